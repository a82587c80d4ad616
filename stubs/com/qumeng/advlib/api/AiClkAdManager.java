/* Stand-in for the QuMeng SDK class AiClkAdManager: plain in-process replacement, only the members this project calls. */
package com.qumeng.advlib.api;

import com.qumeng.advlib.core.QMConfig;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    private QMConfig config;
    private boolean personalRecommend;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    public void setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
    }
}
