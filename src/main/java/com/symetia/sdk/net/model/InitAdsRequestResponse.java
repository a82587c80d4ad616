/*
 * The server's init list: the channels whose SDKs InitAdsHelper starts.
 */
package com.symetia.sdk.net.model;

import java.util.List;

public class InitAdsRequestResponse {
    public List<AdsRequestResponse.ItemChannel> list;

    public List<AdsRequestResponse.ItemChannel> getList() { return list; }
}
