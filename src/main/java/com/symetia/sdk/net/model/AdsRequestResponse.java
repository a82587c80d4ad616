/*
 * The server's strategy for one placement: trade number, strategy type, count and timeout, and
 * the channel list in waterfall order. JsonParser fills the fields by name.
 */
package com.symetia.sdk.net.model;

import java.util.List;

/**
 * Public fields with getters, and no checks of its own: a response with missing keys leaves those
 * fields at their Java defaults only if the parser skips them.
 */
public class AdsRequestResponse {
    public String trade_number;
    /**
     * The test slots write 1 for the ordered run past failing channels and 2 for the bidding run,
     * and AdManager.BIDDING is what a strategy config uses for the latter.
     */
    public int strategy_type;
    /**
     * The test helper always writes the number of channels in list here, so the two agree in the
     * tests.
     */
    public int strategy_num;
    public long strategy_timeout;
    public String app_id;
    public String ads_id;
    /**
     * May be empty: the tests' "empty" slot sends no channels and the caller then gets an error
     * code through onError.
     */
    public List<ItemChannel> list;

    public String getTrade_number() { return trade_number; }

    public int getStrategy_type() { return strategy_type; }

    public int getStrategy_num() { return strategy_num; }

    public long getStrategy_timeout() { return strategy_timeout; }

    public String getApp_id() { return app_id; }

    public String getAds_id() { return ads_id; }

    public List<ItemChannel> getList() { return list; }

    /**
     * Also the element type of InitAdsRequestResponse's list, so init and strategy answers share
     * these field names.
     */
    public static class ItemChannel {
        /**
         * A channel number sent as a string, for example "3"; the tests also send "99", which no
         * channel serves, and expect the run to pass over it.
         */
        public String identifier;
        public String unit_id;
        public String third_app_id;
        public String third_ads_id;
        public String third_ext;
        public String third_app_key;
        public String third_app_secret;
        public int is_load;
        public int is_third_bidding_report;
        public int price;

        public String getIdentifier() { return identifier; }

        public String getUnit_id() { return unit_id; }

        public String getThird_app_id() { return third_app_id; }

        public String getThird_ads_id() { return third_ads_id; }

        public String getThird_ext() { return third_ext; }

        public String getThird_app_key() { return third_app_key; }

        public String getThird_app_secret() { return third_app_secret; }

        public int getIs_load() { return is_load; }

        public int getIs_third_bidding_report() { return is_third_bidding_report; }

        public int getPrice() { return price; }
    }
}
