/*
 * Process-wide initializer that requests initialization ad data. getInstance creates one shared
 * instance on first use. init stores the context and listener and starts AdHelper.requestInit. On
 * success with a non-empty list, the list goes to InitAdsHelper with the stored context and the
 * listener hears onADLoaded; errors reach it as 2002 and timeouts are ignored. init must run
 * before loadInitAds, because the request reads the stored context.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.symetia.sdk.adlistener.InitAdListener;
import com.symetia.sdk.net.model.InitAdsRequestResponse;
import com.symetia.utils.LogUtils;

public class SdkInitializer extends BaseLoader<InitAdListener> {

    public static SdkInitializer instance;
    public InitAdListener listener;
    public Context context;
    public Handler handler;

    public SdkInitializer(){
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Message 1 maps to onADLoaded and message 2 to onADError with code 2002; other
                // codes do nothing.
                switch (message.what){
                    case 1:
                        if (listener != null){
                            listener.onADLoaded();
                        }
                        break;
                    case 2:
                        if (listener != null){
                            listener.onADError(2002,"广告加载失败","广告加载失败");
                        }
                        break;
                }
                return false;
            }
        });
    }

    public static SdkInitializer getInstance(){
        // Created on first call; later calls return the same object.
        if (instance == null){
            instance = new SdkInitializer();
        }
        return instance;
    }

    public void init(Context context,InitAdListener listener){
        this.context = context;
        this.listener = listener;
        // The activity, container and posId arguments are all null on this path.
        initAds(null,null,null,listener);
    }

    public void initAds(Activity activity, ViewGroup container, String posId,InitAdListener listener){
        loadInitAds();
    }

    public final void loadInitAds() {
        AdHelper.requestInit(context, new RequestCallback<InitAdsRequestResponse>() {
            @Override
            public void onSuccess(String posId, InitAdsRequestResponse response,String message) {
                // A null response or an empty list leaves InitAdsHelper untouched and the listener
                // unanswered; a list starts the channels and then the listener hears onADLoaded.
                if (response != null) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        InitAdsHelper.getInstance().init(context, response.getList());
                        handler.sendEmptyMessage(1);
                    }
                }

            }

            @Override
            public void onError(String posId, int code, String message) {

                // Failures are logged and passed to the listener as error 2002.
                LogUtils.d(message);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onTimeOut(String posId, int time, String message) {


            }
        });
    }
}
