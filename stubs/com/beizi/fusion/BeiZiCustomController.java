/* Stand-in for the Beizi SDK class BeiZiCustomController: plain in-process replacement, only the members this project calls. */
package com.beizi.fusion;

public abstract class BeiZiCustomController {
    public boolean isCanUseLocation() {
        return true;
    }
}
