/*
 * Holds one mutable on/off flag with accessors; new instances start disabled.
 */
package com.ad.sdk.lib;

public class SwitchState {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SwitchState(){
        this.enabled = false;
    }
}
