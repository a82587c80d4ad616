/*
 * Connects one ad channel to the AiClkAdManager library. init checks the app id, probes that the
 * channel's package is loadable, and builds a QMConfig whose device identifiers come from
 * AdConfig.deviceInfo. It then starts the manager, replaces the HttpsURLConnection defaults and
 * applies the personal-recommendation setting. Success is kept in a shared flag that the splash,
 * interstitial, reward and feed methods read. When it is false they mark the AdInfo2 as LOAD_ERROR
 * with code 1002; otherwise they wrap the inputs in a matching adapter and start a load, so init
 * has to succeed before any ad call.
 */
package com.symetia.sdk.channel.wc14;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.config.AdConfig;
import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.ChannelAdapter;
import com.ad.sdk.lib.DeviceInfo;
import com.ad.sdk.lib.LoadState;
import com.ad.sdk.lib.QuMengFeedAdapter;
import com.ad.sdk.lib.QuMengInterstitialAdapter;
import com.ad.sdk.lib.QuMengRewardAdapter;
import com.ad.sdk.lib.QuMengSplashAdapter;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * adv 主体内容
 */
public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements QuMengInterface {
    private static final String TAG = BudgetImpl.class.getName();
    /**
     * Set only by init and read by each ad method, possibly across threads, hence volatile. It is
     * false until init succeeds, and a failed init resets it to false.
     */
    private volatile boolean isInit = false; //是否初始化

    /**
     * Installs process-wide defaults for HttpsURLConnection: a TLS socket factory whose trust
     * manager forwards each check to the platform's default X509 trust manager, and a hostname
     * verifier that forwards to the verifier that was default beforehand. An exception from the
     * lookup or the SSLContext setup, such as the first trust manager not being X509, is swallowed
     * and leaves the previous defaults in place. Connections opened after the call use the new
     * defaults.
     */
    private static void handleSSLHandshake() {
        try {
            // 证书与主机名校验交给系统默认实现
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            // Captured before replacement so the new verifier delegates to the old one rather than
            // to itself.
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(certs, authType);
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(certs, authType);
                }
            }};

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return defaultVerifier.verify(hostname, session);
                }
            });
        } catch (Exception ignored) {
        }
    }


    @Override
    public BudgetImpl init(AdTask adTask, Activity context, String adType, AdInfo2 adInfo) {
        // A null adInfo or an empty app id skips setup. adInfo is left untouched here since it may
        // be null, so the failure is visible only in the log and in isInit.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId())) {
            LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
            isInit = false;
        } else {
            try {
                // Probes that the class named by Config.getPackageName() loads; a
                // ClassNotFoundException lands in the catch before the manager is touched. Other
                // exceptions from the calls below are not caught and reach the caller.
                Class.forName(Config.getPackageName());
                // Each override returns the identifier from AdConfig.deviceInfo when that object
                // exists and the value is non-empty; otherwise it falls back to the library
                // default from super. For example, an empty OAID in deviceInfo yields
                // super.getOaid().
                QMConfig.Builder builder = new QMConfig.Builder().customControl(new QMCustomControl() {
                    @Override
                    public String getOaid() {
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getOaid())) {
                            return AdConfig.deviceInfo.getOaid();
                        }
                        return super.getOaid();
                    }

                    @Override
                    public String getAndroidId() {
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getAndroidId())) {
                            return AdConfig.deviceInfo.getAndroidId();
                        }
                        return super.getAndroidId();
                    }

                    @Override
                    public String getDevImei() {
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getImei())) {
                            return AdConfig.deviceInfo.getImei();
                        }
                        return super.getDevImei();
                    }
                });
                QMConfig qmConfig = builder.build(context.getApplicationContext());
                AiClkAdManager.getInstance().init(qmConfig);
                // Runs only after the manager's init returns, and replaces the HttpsURLConnection
                // defaults for the whole process, not just this library.
                handleSSLHandshake();
                // Reads the global AdConfig setting once, at init time; this class does not push
                // later changes to the manager.
                AiClkAdManager.getInstance().setPersonalRecommend(AdConfig.config().isPersonalRecommend());
                adInfo.setSdkVersion(Config.getPackageVersion());
                isInit = true;
            } catch (ClassNotFoundException e) {
                isInit = false;
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }


    @Override
    public void splashAd(AdTask adTask, Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkSplashListener splashListener = null;
        // The cast throws ClassCastException if the listener is of another type; a null listener
        // reaches the adapter as null.
        if (listener != null) splashListener = (SdkSplashListener) listener;
        // adInfo must be non-null here, because the error is recorded on it rather than thrown.
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        } else {

            // Only the splash adapter receives adContainer; loadAd runs on the object that
            // createAd returns.
            QuMengSplashAdapter adapter = new QuMengSplashAdapter(context, getPackageName(), adContainer, adId, adInfo, splashListener);
            adapter.setAdTask(adTask);
            adapter.createAd().loadAd();
        }
    }

    @Override
    public String getSdkName() {
        return Config.getChannelName();
    }

    @Override
    public String getChannel() {
        return Config.getChannelNumber();
    }

    @Override
    public String getPackageName() {
        return Config.getPackageName();
    }

    @Override
    public String getVersion() {
        return Config.getPackageVersion();
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkInterstitialListener interstitialListener = null;
        if (listener != null) interstitialListener = (SdkInterstitialListener) listener;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        } else {
            QuMengInterstitialAdapter adapter = new QuMengInterstitialAdapter(context, getPackageName(), adId, adInfo, interstitialListener);
            adapter.setAdTask(adTask);
            adapter.createAd().loadAd();
        }
    }

    @Override
    public void rewardAd(AdTask adTask, Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkRewardListener rewardListener = null;
        if (listener != null) rewardListener = (SdkRewardListener) listener;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            QuMengRewardAdapter adapter = new QuMengRewardAdapter(context, getPackageName(), adId, adInfo, rewardListener);
            adapter.setAdTask(adTask);
            adapter.createAd().loadAd();
        }
    }

    @Override
    public void feedAd(AdTask adTask, Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkFeedListener feedListener = null;
        if (listener != null) feedListener = (SdkFeedListener) listener;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            // Unlike the other formats, the feed adapter also takes the result of
            // adTask.getStrategy().getAdCount(), evaluated once per call, so adTask and its
            // strategy must be non-null here.
            QuMengFeedAdapter adapter = new QuMengFeedAdapter(context, getPackageName(), adId, adInfo, adTask.getStrategy().getAdCount(), feedListener);
            adapter.setAdTask(adTask);
            adapter.createAd().loadAd();
        }
    }
}
