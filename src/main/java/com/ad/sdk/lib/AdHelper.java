/*
 * The SDK's server calls: a placement's strategy, the init list, and event reports. The server's
 * address is a setting: the system property ad.server.url.
 */
package com.ad.sdk.lib;

import android.content.Context;

import com.symetia.sdk.config.AdConfig;
import com.symetia.sdk.net.model.AdsRequestResponse;
import com.symetia.sdk.net.model.InitAdsRequestResponse;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdHelper {

    /**
     * Empty when the property is unset, and then the endpoints below are bare paths such as
     * "/strategy".
     */
    public static String serverUrl() {
        return System.getProperty("ad.server.url", "");
    }

    /**
     * Builds the fields every request shares. Each group is added only when its source is
     * non-null, so pos_id, the app credentials, the device fields and lng/lat may each be absent.
     * lng is taken from the point's x and lat from its y.
     */
    public static Map<String, Object> baseParams(String posId) {
        Map<String, Object> params = new HashMap<>();
        AdConfig config = AdConfig.config();
        if (config != null) {
            params.put("app_id", config.getAppId());
            params.put("app_key", config.getAppKey());
        }
        if (posId != null) params.put("pos_id", posId);
        DeviceInfo device = AdConfig.deviceInfo;
        if (device != null) {
            params.put("android_id", device.getAndroidId());
            params.put("app_name", device.getAppName());
        }
        Point location = LocationHelper.getInstance().getLocation();
        if (location != null) {
            params.put("lng", location.getX());
            params.put("lat", location.getY());
        }
        return params;
    }

    /**
     * Posts the placement id and the format number, as ad_type, to /strategy. The callback
     * receives posId instead of the id RequestHelper passes, so answers can be matched to their
     * placement.
     */
    public static void request(Context context, String posId, int format, RequestCallback<AdsRequestResponse> callback) {
        Map<String, Object> params = baseParams(posId);
        params.put("ad_type", format);
        // Each call names its response class in an anonymous ResultCallback, which RequestHelper
        // reads by reflection; a shared generic adapter would hide it.
        RequestHelper.request(serverUrl() + "/strategy", params, null, new ResultCallback<AdsRequestResponse>() {
            @Override
            public void onSuccess(String id, Object response, String body) {
                callback.onSuccess(posId, (AdsRequestResponse) response, body);
            }

            @Override
            public void onError(String id, int errorCode, String errorMessage) {
                callback.onError(posId, errorCode, errorMessage);
            }

            @Override
            public void onTimeOut(String id, int time, String message) {
                callback.onTimeOut(posId, time, message);
            }
        });
    }

    /**
     * Works like request but without a placement: baseParams(null) leaves out pos_id, and the id
     * from RequestHelper is passed through unchanged.
     */
    public static void requestInit(Context context, RequestCallback<InitAdsRequestResponse> callback) {
        RequestHelper.request(serverUrl() + "/init", baseParams(null), null, new ResultCallback<InitAdsRequestResponse>() {
            @Override
            public void onSuccess(String id, Object response, String body) {
                callback.onSuccess(id, (InitAdsRequestResponse) response, body);
            }

            @Override
            public void onError(String id, int errorCode, String errorMessage) {
                callback.onError(id, errorCode, errorMessage);
            }

            @Override
            public void onTimeOut(String id, int time, String message) {
                callback.onTimeOut(id, time, message);
            }
        });
    }

    /**
     * Sends one event report with a null callback, so its outcome is never heard. identifier
     * carries the channel number only when adInfo is given, and manager is not read here.
     */
    public static void report(String requestId, AdManager manager, List<EventRecord> events, int type, boolean bidding,
                              String posId, String tradeNumber, AdInfo2 adInfo) {
        Map<String, Object> params = reportParams(requestId, events, type, bidding, posId, tradeNumber);
        if (adInfo != null) params.put("identifier", adInfo.getChannelId());
        RequestHelper.request(serverUrl() + "/report", params, null, null);
    }

    /**
     * Adds every channel as "channelId:loadState", for example "3:LOADED". A null list sends an
     * empty channels array.
     */
    public static void reportChannels(String requestId, AdManager manager, List<EventRecord> events, boolean bidding,
                                      String posId, String tradeNumber, int type, List<AdInfo2> adInfoList) {
        Map<String, Object> params = reportParams(requestId, events, type, bidding, posId, tradeNumber);
        JSONArray channels = new JSONArray();
        if (adInfoList != null) {
            for (AdInfo2 info : adInfoList) {
                channels.put(info.getChannelId() + ":" + info.getLoadState());
            }
        }
        params.put("channels", channels);
        RequestHelper.request(serverUrl() + "/report", params, null, null);
    }

    /**
     * Adds the report fields on top of baseParams. Each event is encoded as "type@timestamp", and
     * null events give an empty events array.
     */
    public static Map<String, Object> reportParams(String requestId, List<EventRecord> events, int type, boolean bidding,
                                                   String posId, String tradeNumber) {
        Map<String, Object> params = baseParams(posId);
        params.put("request_id", requestId);
        params.put("trade_number", tradeNumber);
        params.put("type", type);
        params.put("bidding", bidding);
        JSONArray records = new JSONArray();
        if (events != null) {
            for (EventRecord record : events) {
                records.put(record.getType() + "@" + record.getTimestamp());
            }
        }
        params.put("events", records);
        return params;
    }
}
