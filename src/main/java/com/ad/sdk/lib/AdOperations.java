/*
 * Bidding steps of a loader that holds its ad until the auction ends.
 */
package com.ad.sdk.lib;

public interface AdOperations<T> {
    T sendWinBid();

    T showAd();

    T attachAd();

    T setBidPrice(int price);
}
