/*
 * Starts the SDK of each channel in the server's init list: the channel's Budget is found by its
 * identifier and its init runs with the INIT label. A channel that can't be found or fails to start
 * is logged and skipped.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;

import com.symetia.sdk.net.model.AdsRequestResponse;
import com.symetia.utils.LogUtils;

import java.util.List;

public class InitAdsHelper {
    public static InitAdsHelper instance;

    public static InitAdsHelper getInstance() {
        if (instance == null) {
            instance = new InitAdsHelper();
        }
        return instance;
    }

    public void init(Context context, List<AdsRequestResponse.ItemChannel> list) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        for (AdsRequestResponse.ItemChannel item : list) {
            AdInfo2 adInfo = new AdInfo2("", item.getIdentifier(), item.getUnit_id(), item.getThird_app_id(),
                    item.getThird_ads_id(), item.getThird_ext(), "", 5000L, "", "");
            adInfo.setThirdAppKey(item.getThird_app_key());
            adInfo.setThirdAppSecret(item.getThird_app_secret());
            try {
                Class<?> clazz = ClassLoaderHelper.loader.findChannelClass(item.getIdentifier());
                ((ChannelAdapter<?>) clazz.getDeclaredConstructor().newInstance())
                        .init(null, activity, AdType.INIT.label, adInfo);
            } catch (ReflectiveOperationException | RuntimeException e) {
                LogUtils.e("channel " + item.getIdentifier() + " init error " + e);
            }
        }
    }
}
