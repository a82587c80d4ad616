/*
 * Shows a content (CPU) placement that CpuAdLoader opens. The intent carries the placement as
 * "adBean" and whether reading it earns a reward as "isReward"; the reward is reported to the
 * listener CpuAdLoader sets once the page has been shown.
 */
package com.symetia.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ad.sdk.lib.AdInfo2;
import com.symetia.sdk.corelistener.SdkCpuListener;

public class CpuH5Activity extends Activity {
    private static SdkCpuListener rewardListener;

    public static void setRewardListener(SdkCpuListener listener) {
        rewardListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInfo2 adBean = (AdInfo2) getIntent().getSerializableExtra("adBean");
        TextView content = new TextView(this);
        content.setText("Content " + (adBean != null ? adBean.getAdId() : ""));
        setContentView(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra("isReward", false) && rewardListener != null) {
            rewardListener.onReward((AdInfo2) getIntent().getSerializableExtra("adBean"));
            getIntent().removeExtra("isReward");
        }
    }
}
