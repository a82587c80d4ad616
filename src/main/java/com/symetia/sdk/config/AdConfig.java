/*
 * Holds the process-wide ad settings. Building one through Builder also sets the log level and
 * tag, and the private constructor stores the new object in the static field that config()
 * returns. Each build() therefore replaces the config that adapters read, and before the first
 * build config() logs code 1002 and returns null. loader records a context and runs SdkInitializer
 * once per process, guarded by a static flag.
 */
package com.symetia.sdk.config;

import android.content.Context;
import android.util.Log;

import com.symetia.utils.LogUtils;
import com.ad.sdk.lib.DeviceInfo;
import com.ad.sdk.lib.LocationHelper;
import com.ad.sdk.lib.SdkInitializer;

public class AdConfig {
    private String appId = "";
    /**
     * Appended in brackets to the log tag in build().
     */
    public static String debugTag = "2.1.4.360";
    private String appKey = "";
    /**
     * Overwritten by the constructor from the builder, whose default is false.
     */
    private boolean isDebug = true;
    private static boolean initializeSdk = false;
    /**
     * No code here sets sdkDebug, so sdkDebug() stays true.
     */
    private boolean sdkDebug = true;
    public static DeviceInfo deviceInfo;
    private boolean personalRecommend = true;
    private Context context;
    private static AdConfig config = null;

    public boolean isDebug() {
        return isDebug;
    }

    public boolean sdkDebug() {
        return sdkDebug;
    }

    public static class Builder {
        private String adSdk;
        private String appId;
        private String appKey;
        private boolean isDebug = false;
        private boolean personalRecommend = true;

        public Builder adSdk(String sdk) {
            adSdk = sdk;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder debug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder personalRecommend(boolean personalRecommend) {
            this.personalRecommend = personalRecommend;
            return this;
        }

        public AdConfig build() {
            // Debug turns on verbose logging; otherwise logging is off. The tag is adSdk followed
            // by debugTag in brackets, and if adSdk was never set the tag starts with null.
            LogUtils.setDebugTag(isDebug ? LogUtils.VERBOSE : LogUtils.NOTHING, adSdk + "[" + AdConfig.debugTag + "]");
            return new AdConfig(this);
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
    }

    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public Context getContext() {
        return this.context;
    }

    public void loader(Context context) {
        this.context = context;
        deviceInfo = new DeviceInfo(context);
        LocationHelper.getInstance().setContext(context);
        // The flag is static, so a later loader call, even on another AdConfig, stores its new
        // context but does not run the initializer again.
        if (!AdConfig.initializeSdk) {
            SdkInitializer.getInstance().init(context, null);
            AdConfig.initializeSdk = true;
        }
    }

    public boolean getIsInitializeSkd() {
        return initializeSdk;
    }

    private AdConfig(Builder builder) {
        // Builder fields replace the empty-string defaults, so an appId or appKey never given to
        // the builder becomes null here.
        appId = builder.appId;
        isDebug = builder.isDebug;
        appKey = builder.appKey;
        personalRecommend = builder.personalRecommend;
        // Publishing this during construction is what makes config() return the most recently
        // built instance.
        config = this;
    }

    public static AdConfig config() {
        if (config == null) {
            Log.e("space sdk init", String.format("sdk was not init(%d)", 1002));
            return null;
        }
        return config;
    }

}
