// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.reward;

/** Only passed to onRewardVerify; the project reads nothing from it. */
public interface RewardItem {
}
