// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2;

/**
 * The Builder's values go into public final fields; both arrays start empty rather than null, and
 * an array handed to a varargs setter is kept as is, not copied.
 */
public class GMPangleOption {
    public final boolean isPaid, allowShowNotify, allowShowPageWhenScreenLock, useTextureView;
    public final int titleBarTheme;
    public final int[] directDownloadNetworkType;
    public final String[] needClearTaskReset;
    public final String keywords;

    GMPangleOption(Builder builder) {
        isPaid = builder.isPaid;
        allowShowNotify = builder.allowShowNotify;
        allowShowPageWhenScreenLock = builder.allowShowPageWhenScreenLock;
        useTextureView = builder.useTextureView;
        titleBarTheme = builder.titleBarTheme;
        directDownloadNetworkType = builder.directDownloadNetworkType;
        needClearTaskReset = builder.needClearTaskReset;
        keywords = builder.keywords;
    }

    public static class Builder {
        private boolean isPaid, allowShowNotify, allowShowPageWhenScreenLock, useTextureView;
        private int titleBarTheme;
        private int[] directDownloadNetworkType = new int[0];
        private String[] needClearTaskReset = new String[0];
        private String keywords;

        public Builder setIsPaid(boolean isPaid) { this.isPaid = isPaid; return this; }

        public Builder setTitleBarTheme(int titleBarTheme) { this.titleBarTheme = titleBarTheme; return this; }

        public Builder setAllowShowNotify(boolean allowShowNotify) { this.allowShowNotify = allowShowNotify; return this; }

        public Builder setAllowShowPageWhenScreenLock(boolean allowShowPageWhenScreenLock) { this.allowShowPageWhenScreenLock = allowShowPageWhenScreenLock; return this; }

        public Builder setDirectDownloadNetworkType(int... directDownloadNetworkType) { this.directDownloadNetworkType = directDownloadNetworkType; return this; }

        public Builder setIsUseTextureView(boolean useTextureView) { this.useTextureView = useTextureView; return this; }

        public Builder setNeedClearTaskReset(String... needClearTaskReset) { this.needClearTaskReset = needClearTaskReset; return this; }

        public Builder setKeywords(String keywords) { this.keywords = keywords; return this; }

        public GMPangleOption build() { return new GMPangleOption(this); }
    }
}
