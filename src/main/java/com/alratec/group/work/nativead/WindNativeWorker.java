/*
 * Adapts the Wind (Sigmob) native ad SDK to the worker pipeline and produces one ad view from the
 * first ad returned. startRequest reads the slot and SDK ids from the buyer, checks that the SDK
 * is on the classpath and initialises it, then either schedules handler message 1 after the
 * timeout or calls loadNativeAd at once. loadNativeAd stores the returned ad list and its eCPM,
 * then takes the bidding or non-bidding path. onCompeteSuccess calls showNativeAd to build adView
 * from that list and hands the view to channelCallback. The clicked and selected flags, set by the
 * user-event callbacks, later decide whether handleFailure may remove the view.
 */
package com.alratec.group.work.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alratec.group.constant.AdState;
import com.alratec.group.constant.AdTypeConverter;
import com.alratec.group.manager.AdSdkManager;
import com.alratec.group.manager.AdWorkerListener;
import com.alratec.group.manager.ChannelCallback;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.tool.ClassUtils;
import com.alratec.group.work.BaseAdWorker;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.HashMap;
import java.util.List;

public class WindNativeWorker extends BaseAdWorker implements AdWorkerListener {

    /**
     * Set by the latest onAdLoad; only element 0 is rendered, but destroy releases every non-null
     * element.
     */
    private List<WindNativeAdData> adDataList;
    private WindNativeUnifiedAd nativeUnifiedAd;
    /**
     * Built by showNativeAd; returned by getAdView and passed to onAdClosed and removeView.
     */
    private View adView;
    private final long timeout;
    /**
     * Once clicked or selected is true, handleFailure skips failures, so a view the user has
     * interacted with is never removed by it.
     */
    private boolean clicked = false;
    private boolean selected = false;

    public WindNativeWorker(Context context,
                            long timeout,
                            AdSlotsBean.BuyerBean buyerBean,
                            AdSlotsBean.ForwardBean forwardBean,
                            ChannelCallback channelCallback) {
        this.context = context;
        this.timeout = timeout;
        this.buyer = buyerBean;
        this.channelCallback = channelCallback;
        this.forward = forwardBean;
        // init() runs after every field is assigned, so it already sees the context, buyer,
        // callback and forward bean.
        init();
    }

    private void showNativeAd() {
        // An empty list fails with -991, the same code onAdLoad uses for a null list, because
        // onAdLoad lets an empty list through.
        if (adDataList == null || adDataList.size() == 0) {
            onLoadFailed(-991);
            return;
        }

        WindNativeAdData windNativeAdData = adDataList.get(0);

        // The event listener keeps its own exposed flag, so the first-exposure bookkeeping is tied
        // to this view instance.
        adView = new WindNativeViewBuilder().createAdView(context, windNativeAdData, new NativeADEventListener() {
            private boolean exposed;

            @Override
            public void onAdError(WindAdError windAdError) {
                Log.d("OctopusGroup", "showWindNativeAd Callback --> onAdFailed: " + windAdError.getMessage());
                handleError(windAdError.getMessage(), windAdError.getErrorCode());
            }

            @Override
            public void onAdClicked() {
                Log.d("OctopusGroup", "showWindNativeAd Callback --> onAdClick");
                // Channel notification is skipped while the callback's load status is 2, but the
                // one-time click bookkeeping below still runs.
                if (channelCallback != null && channelCallback.getLoadStatus() != 2) {
                    if (shouldReportClick()) {
                        channelCallback.onAdClicked(getChannelName());
                    }
                }
                // Repeated clicks may each reach the channel, subject to shouldReportClick, but
                // recordClick and reportClick run only on the first click.
                if (!clicked) {
                    clicked = true;
                    recordClick();
                    reportClick();
                }
            }

            @Override
            public void onAdDetailDismiss() {
                Log.d("OctopusGroup", "showWindNativeAd Callback --> onAdDetailDismiss");

            }

            @Override
            public void onAdDetailShow() {
                Log.d("OctopusGroup", "showWindNativeAd Callback --> onAdDetailShow");

            }

            @Override
            public void onAdExposed() {
                Log.d("OctopusGroup", "showWindNativeAd Callback --> onADExposed()");
                // adState becomes ADSHOW on every exposure; the exposed flag limits recordShow
                // through trackShow to the first one.
                adState = AdState.ADSHOW;
                if (channelCallback != null && channelCallback.getLoadStatus() != 2) {
                    channelCallback.onAdShown(getChannelName());
                }
                if (!exposed) {
                    exposed = true;
                    recordShow();
                    notifyShow();
                    trackExposure();
                    trackShow();
                }
            }
        }, new WindNativeAdData.NativeADMediaListener() {
            @Override
            public void onVideoCompleted() {
                Log.d("windSDK", "----------onVideoCompleted----------");

            }

            @Override
            public void onVideoError(WindAdError windAdError) {
                Log.d("windSDK", "----------onVideoError----------:" + windAdError.toString());

            }

            @Override
            public void onVideoLoad() {
                Log.d("windSDK", "----------onVideoLoad----------");

            }

            @Override
            public void onVideoPause() {
                Log.d("windSDK", "----------onVideoPause----------");

            }

            @Override
            public void onVideoResume() {
                Log.d("windSDK", "----------onVideoResume----------");

            }

            @Override
            public void onVideoStart() {
                Log.d("windSDK", "----------onVideoStart----------");
            }
        });

        // The dislike callback needs an Activity, so with any other context the view is still
        // built but dislike selection is not wired.
        if (!(context instanceof Activity)) {
            return;
        }
        windNativeAdData.setDislikeInteractionCallback(((Activity) context), new WindNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.d("windSDK", "onShow");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                Log.d("OctopusGroup", "showWindNativeAd Callback --> onSelected()");
                if (channelCallback != null && channelCallback.getLoadStatus() != 2) {
                    // The channel receives adView on close; setting selected then stops
                    // handleFailure from removing the view afterwards.
                    channelCallback.onAdClosed(getChannelName(), adView);
                }
                recordSelected();
                selected = true;
            }

            @Override
            public void onCancel() {
                Log.d("windSDK", "onCancel");
            }
        });
    }

    private void logChannelMap(){
        if(channelCallback == null){
            return;
        }
        // The channel map is only logged here; reportLoadResult runs after it on the bidding path.
        Log.d("OctopusGroup", getChannelName()+" NativeAdWorker:" + channelCallback.getChannelMap().toString());
        reportLoadResult();
    }

    @Override
    protected void refreshIfReady() {
        // Shows only when the base class reports ready and a load has stored data.
        if(isAdReady()&& adDataList!=null){
            showAfterLoad();
        }
    }

    @Override
    public void onCompeteSuccess() {
        super.onCompeteSuccess();
        Log.d("OctopusGroup", "channels:WindNativeAd competeSuccessAndLoad");
        showNativeAd();
        // showNativeAd can leave adView null, for example when the list is empty, so that case is
        // reported as 90152 instead of a loaded view.
        if (adDataList == null || adView == null) {
            channelCallback.onAdFailed(90152);
            return;
        }
        channelCallback.onAdLoaded(getChannelId(), adView);
    }

    @Override
    public void startRequest() {
        if (channelCallback == null) {
            return;
        }
        slotId = buyer.getSlotId();
        sdkId = buyer.getSdkId();
        // The ad type is derived from the buyer id and selects which config the manager returns.
        adType = AdTypeConverter.fromBuyerId(buyer.getId());
        if(adManager!=null){
            adConfig = adManager.getConfigManager().getConfig(adType);
            if(adConfig!=null){
                prepareRequest();
                // When the SDK classes are absent, failure 90151 is posted 10 ms later through the
                // handler, so it reaches the callback after startRequest has returned.
                if (!ClassUtils.isClassPresent("com.sigmob.windad.WindAds")) {
                    onSdkMissing();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLoadFailed(90151);
                        }
                    }, 10);
                    Log.e("OctopusGroup", "Wind sdk not import , will do nothing");
                    return;
                }
                prepareSdk();
                AdSdkManager.initSdk(context, sdkId);
                onSdkReady();
            }
        }
        Log.d("OctopusGroup", getChannelName()+":requestAd:" + sdkId + "====" + slotId + "===" + timeout);
        // With a positive timeout, for example 3000, handler message 1 fires after 3000 ms; with
        // zero or less the ad loads immediately, but only if nothing has filled yet and the load
        // status is not 2.
        if (timeout > 0) {
            handler.sendEmptyMessageDelayed(1, timeout);
        } else {
            if (channelCallback != null && channelCallback.getFillCount() < 1 && channelCallback.getLoadStatus() != 2) {
                loadNativeAd();
            }
        }
    }



    @Override
    public void onRelease() {
    }

    @Override
    public String getChannelName() {
        return "WIND";
    }

    @Override
    protected void handleFailure(int errorCode) {
        // Failures before any view exists still reach the channel; only a built view is removed.
        if (!selected && !clicked) {
            super.handleFailure(errorCode);
            if (adView != null) {
                removeView(adView);
            }
        }
    }

    @Override
    public AdState getAdState() {
        return adState;
    }

    @Override
    public AdSlotsBean.BuyerBean getBuyer() {
        return buyer;
    }


    /**
     * 加载原生广告，填充数据
     */
    @Override
    protected void loadNativeAd() {
        beginLoad();
        markLoadStart();
        HashMap<String, Object> options = new HashMap<>();
        // The request carries only the slot id; the second argument is null and the options map is
        // empty.
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(slotId, null, options);
        nativeUnifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
        nativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String placementId) {
                Log.d("OctopusGroup", "showWindNativeAd Callback --> onAdLoaded()");
                if (list == null) {
                    onLoadFailed(-991);
                    return;
                }
                adState = AdState.ADLOAD;
                adDataList = list;
                // The eCPM is read from the unified ad object, not from any single ad in the list.
                setEcpm(nativeUnifiedAd.getEcpm());
                onLoaded();
                // Bidding loads only log and report the result; non-bidding loads go to
                // handleNotBidding.
                if(isBidding()){
                    logChannelMap();
                }else {
                    handleNotBidding();
                }
            }

            @Override
            public void onAdError(WindAdError windAdError, String placementId) {
                Log.d("OctopusGroup", "showWindNativeAd Callback --> onAdFailed: " + windAdError.getMessage());
                handleError(windAdError.getMessage(), windAdError.getErrorCode());

            }
        });
        nativeUnifiedAd.loadAd();
    }


    @Override
    public void destroy() {

        // Each ad data object is destroyed before the unified ad that loaded it.
        if (null != adDataList && adDataList.size() > 0) {
            for (WindNativeAdData nativeADDataRef : adDataList) {
                if (null != nativeADDataRef) {
                    nativeADDataRef.destroy();
                }
            }
        }
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }
}
