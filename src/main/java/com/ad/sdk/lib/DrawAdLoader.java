/*
 * Loads draw-format video ads through the KsAdSDK library and passes load results and per-ad
 * playback events to an optional SdkDrawListener, recording state on an AdInfo2. Calls must go in
 * order: construct, then initSdk() to fetch the KsLoadManager reflectively and initialise the SDK,
 * then loadAd(), which builds a KsScene and hands drawAdListener to the manager. Results arrive
 * asynchronously in drawAdListener. A failure sets LOAD_ERROR, adds an event record and stores an
 * error string on adData. A non-empty result list is wrapped as DrawData items and reported once
 * through onLoaded.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkDrawListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.rh.sdk.model.DrawData;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class DrawAdLoader extends AdBase<DrawAdLoader> {
    public Activity activity;
    /**
     * Shared status record for this placement: each failure path writes LOAD_ERROR and an error
     * string here, and the same object is passed back in every listener callback.
     */
    public AdInfo2 adData;
    /**
     * Package prefix used to build reflective class names; for example "com.kwad.sdk" resolves to
     * "com.kwad.sdk.api.KsScene$Builder" in loadAd and "com.kwad.sdk.api.KsAdSDK" in initSdk.
     */
    public String sdkPackage = "";
    /**
     * Within this class, only initSdk assigns this field; loadAd makes no request while it is
     * null.
     */
    public KsLoadManager loadManager;
    /**
     * Requested ad count; loadAd clamps it in place to the range 1 to 5 before building the scene.
     */
    public int adNum = 1;
    /**
     * Optional caller callback; every use below is guarded by a null check.
     */
    public SdkDrawListener drawListener;

    /**
     * One callback object serves every loadDrawAd request made by this loader, and both of its
     * branches write into the shared adData.
     */
    public KsLoadManager.DrawAdListener drawAdListener = new KsLoadManager.DrawAdListener() {
        @Override
        public void onDrawAdLoad(final List<KsDrawAd> list) {
            // A null or empty list is treated as a failed load, using the fixed code 20003 for
            // both the stored error and the log, because the SDK supplies no code on this path.
            if (list == null || list.isEmpty()) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                adData.setError(ErrorString.error(adData.getChannelId() + "", 20003, "拉取失败"));
                LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" onError: on ad error, %d, %s", 20003, "拉取失败")));
            } else {
                adData.setLoadState(LoadState.LOADED);
                adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
                // Wrapping and forwarding happen only when reporter.tryAcquire() returns true;
                // otherwise this callback makes no listener calls.
                if (reporter.tryAcquire()) {
                    final List<DrawData> drawDataList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        final KsDrawAd drawAd = list.get(i);
                        DrawData<KsDrawAd> drawData = new DrawData<>();
                        // Each wrapper gets type 2, the KsDrawAd itself and a 1-based position, so
                        // a three-ad result yields positions 1, 2 and 3 in list order.
                        drawData.setType(2);
                        drawData.setItem(drawAd);
                        drawData.setPosition(i + 1);
                        drawDataList.add(drawData);

                        // Each ad gets its own listener that captures its own drawData, so click,
                        // exposure and playback callbacks identify which item fired; onAdShow is
                        // forwarded as onExposure.
                        drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                if (drawListener != null) {
                                    drawListener.onClick(drawData, adData);
                                }
                            }

                            @Override
                            public void onVideoPlayError() {
                                if (drawListener != null) {
                                    drawListener.onVideoPlayError(drawData, adData);
                                }
                            }

                            @Override
                            public void onVideoPlayResume() {
                                if (drawListener != null) {
                                    drawListener.onVideoPlayResume(drawData, adData);
                                }
                            }

                            @Override
                            public void onVideoPlayStart() {
                                if (drawListener != null) {
                                    drawListener.onVideoPlayStart(drawData, adData);
                                }
                            }

                            @Override
                            public void onAdShow() {
                                if (drawListener != null) {
                                    drawListener.onExposure(drawData, adData);
                                }
                            }

                            @Override
                            public void onVideoPlayPause() {
                                if (drawListener != null) {
                                    drawListener.onVideoPlayPause(drawData, adData);
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                if (drawListener != null) {
                                    drawListener.onVideoPlayEnd(drawData, adData);
                                }
                            }
                        });
                    }

                    // The list is delivered once, after every ad already has its interaction
                    // listener attached, so events from any ad can be forwarded as soon as the
                    // caller receives it.
                    if (drawListener != null) {
                        drawListener.onLoaded(drawDataList, adData);
                    }


                }
            }
        }

        @Override
        public void onError(int code, String message) {
            // SDK load failure: records event 5 with the current time and stores the SDK's own
            // code and message on adData; the log entry uses the fixed code 2002.
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" onError: on ad error, %d, %s", code, message)));
        }
    };

    /**
     * Only stores references and does no SDK work; initSdk and then loadAd must follow before any
     * ad is requested.
     */
    public DrawAdLoader(Activity activity, String sdkPackage, String placementId, AdInfo2 adData, int adNum, SdkDrawListener drawListener) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.adData = adData;
        this.adNum = adNum;
        this.drawListener = drawListener;
    }

    public DrawAdLoader loadAd() {
        // A null or empty ad id fails at once with 2002, before any reflective lookup or listener
        // call.
        if (TextUtils.isEmpty(this.adData.getAdId())) {
            this.adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
        } else {
            // A null loadManager means initSdk has not set it, and this is reported as 1004.
            if (loadManager != null) {
                try {

                    // Clamps the count into 1 to 5: 0 or -2 becomes 1, 8 becomes 5, and 3 stays 3.
                    // The clamped value is written back to the field.
                    if (adNum <= 0) {
                        adNum = 1;
                    }
                    if (adNum > 5) {
                        adNum = 5;
                    }

                    // The builder is created reflectively from sdkPackage with the ad id as a
                    // long. Long.valueOf needs a decimal id; its NumberFormatException is recorded
                    // as an unknown error.
                    KsScene.Builder builder = (KsScene.Builder) findConstructor(String.format("%s.%s", sdkPackage, "api.KsScene$Builder"), long.class).newInstance(Long.valueOf(this.adData.getAdId()));
                    builder.adNum(adNum);
                    KsScene scene = builder.build();
                    // onRequest fires only after the scene is built, so a reflection failure above
                    // produces no request callback.
                    if (drawListener != null) {
                        drawListener.onRequest(adData);
                    }
                    // Asynchronous: the outcome arrives later in drawAdListener, not in this
                    // method's return value.
                    loadManager.loadDrawAd(scene, drawAdListener);
                } catch (NoSuchMethodException e) {
                    adData.setLoadState(LoadState.LOAD_ERROR);
                    this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                    LogUtils.e(new CommonException(2001, adData.getChannelId() + " Channel interface error " + e.getMessage()));
                } catch (ClassNotFoundException e) {
                    adData.setLoadState(LoadState.LOAD_ERROR);
                    this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                    LogUtils.e(new CommonException(2001, adData.getChannelId() + " No channel package at present " + e.getMessage()));
                } catch (IllegalAccessException | InvocationTargetException | NumberFormatException e) {
                    adData.setLoadState(LoadState.LOAD_ERROR);
                    this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                    LogUtils.e(new CommonException(2001, adData.getChannelId() + " unknown error " + e.getMessage()));
                } catch (InstantiationException e) {
                    adData.setLoadState(LoadState.LOAD_ERROR);
                    this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                    LogUtils.e(new CommonException(2001, adData.getChannelId() + " class init error " + e.getMessage()));
                }
            } else {
                this.adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 1004, "ad api object null"));
                LogUtils.e(new CommonException(1004, adData.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }

    @Override
    public DrawAdLoader show() {
        return null;
    }

    @Override
    public DrawAdLoader destroy() {
        return null;
    }


    @Override
    public DrawAdLoader setTimeout(int timeout) {
        return null;
    }

    public DrawAdLoader initSdk() {
        try {
            // getLoadManager is invoked statically (null receiver) on the class named from
            // sdkPackage; if this lookup throws, KsAdSDK.init below is skipped too.
            loadManager = (KsLoadManager) findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager").invoke(null);
            // Initialises the SDK with the app id from adData and with notification and debug
            // flags on; both init callbacks have empty bodies, so the init outcome does not reach
            // adData.
            KsAdSDK.init(activity, new SdkConfig.Builder()
                    .appId(adData.getAppId())
                    .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                    .showNotification(true)
                    .debug(true)
                    .setInitCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    })
                    .build());

        } catch (NoSuchMethodException e) {
            // Unlike loadAd, these handlers store the error on adData without writing a log entry.
            adData.setLoadState(LoadState.LOAD_ERROR);
            this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
        } catch (ClassNotFoundException e) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
        }
        return this;
    }
}
