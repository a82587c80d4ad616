// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public final boolean isPaid, allowShowNotify, allowShowPageWhenScreenLock, useTextureView;
    public final int titleBarTheme;
    public final int[] directDownloadNetworkType;
    public final String[] needClearTaskReset;
    public final String keywords;

    GMPangleOption(Builder b) {
        isPaid = b.isPaid;
        allowShowNotify = b.allowShowNotify;
        allowShowPageWhenScreenLock = b.allowShowPageWhenScreenLock;
        useTextureView = b.useTextureView;
        titleBarTheme = b.titleBarTheme;
        directDownloadNetworkType = b.directDownloadNetworkType;
        needClearTaskReset = b.needClearTaskReset;
        keywords = b.keywords;
    }

    public static class Builder {
        private boolean isPaid, allowShowNotify, allowShowPageWhenScreenLock, useTextureView;
        private int titleBarTheme;
        private int[] directDownloadNetworkType = new int[0];
        private String[] needClearTaskReset = new String[0];
        private String keywords;

        public Builder setIsPaid(boolean v) { isPaid = v; return this; }

        public Builder setTitleBarTheme(int v) { titleBarTheme = v; return this; }

        public Builder setAllowShowNotify(boolean v) { allowShowNotify = v; return this; }

        public Builder setAllowShowPageWhenScreenLock(boolean v) { allowShowPageWhenScreenLock = v; return this; }

        public Builder setDirectDownloadNetworkType(int... v) { directDownloadNetworkType = v; return this; }

        public Builder setIsUseTextureView(boolean v) { useTextureView = v; return this; }

        public Builder setNeedClearTaskReset(String... v) { needClearTaskReset = v; return this; }

        public Builder setKeywords(String v) { keywords = v; return this; }

        public GMPangleOption build() { return new GMPangleOption(this); }
    }
}
