/*
 * Loads a content-feed page from an ad SDK reached at runtime by reflection, and relays the page's
 * lifecycle and video events to an SdkContentListener. The constructor wraps the single
 * pageListener object as both the SDK's page-listener and video-listener types. initLoadManager
 * then fetches the SDK load manager. load builds a scene from the ad id, loads the page, attaches
 * both wrappers and hands the page to the listener. Every outcome is written into the shared
 * AdInfo2, which callers read for load state, error and event records.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkContentListener;
import com.symetia.sdk.net.model.methodproxy.Invoker;
import com.symetia.sdk.net.model.methodproxy.InvokerKsContentListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.rh.sdk.model.itemData.ContentItem;
import com.rh.sdk.model.itemData.ContentPage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ContentAdLoader extends AdBase<ContentAdLoader> {
    /**
     * Both are filled by reflection and typed Object, so this class needs no compile-time SDK
     * types. loadManager is set by initLoadManager, and contentPageObject by a load that gets past
     * loadContentPage.
     */
    public Object loadManager, contentPageObject;
    public AdInfo2 adData;
    public String sdkPackage = "";
    public SdkContentListener contentListener;
    /**
     * Handed out through onLoaded on each load. Each page callback with a listener present
     * replaces its content item with the page most recently reported.
     */
    public ContentPage contentPage = new ContentPage();
    /**
     * Listener wrappers made once in the constructor and attached on every load. They stay null if
     * either SDK listener interface cannot be found.
     */
    public Object pageListenerProxy;
    public Object videoListenerProxy;

    public ContentAdLoader(Activity activity, String sdkPackage, String adId, AdInfo2 adData, SdkContentListener contentListener) {
        this.sdkPackage = sdkPackage;
        this.adData = adData;
        this.contentListener = contentListener;
        try {
            // pageListener is already set here because instance field initializers run before the
            // constructor body, even though the field is declared further down. Both wrappers take
            // that same object, which implements the page and the video callbacks alike.
            pageListenerProxy = new Invoker().getInstance(
                    Class.forName("com.kwad.sdk.api.KsContentPage$PageListener"),
                    pageListener);
            videoListenerProxy = new Invoker().getInstance(
                    Class.forName("com.kwad.sdk.api.KsContentPage$VideoListener"),
                    pageListener);
        } catch (ClassNotFoundException cnfe) {
            // A missing interface only marks adData as failed with code 2001. The constructor
            // still completes, so callers must check the load state.
            cnfe.printStackTrace();
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "ks api not content " + cnfe.getMessage()));
        }
    }

    public ContentAdLoader initLoadManager() {
        // The lookup runs once; after a success, later calls return at once. A failure leaves
        // loadManager null, which load then reports as error 1004.
        if (loadManager == null) {
            try {
                // Static method on the SDK entry class, hence the null receiver. With sdkPackage
                // "p", the class looked up is "p.api.KsAdSDK".
                loadManager = findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"),
                        "getLoadManager").invoke(null);
            } catch (NoSuchMethodException e) {
                // Every failure here uses code 2001 and differs only in its message text. None of
                // these handlers rethrows, so the caller gets this back for chaining either way.
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    public ContentAdLoader load() {
        // Checked first, so an empty or null id fails with 2002 before any reflection runs. Unlike
        // the other failure paths, this branch appends no event record.
        if (TextUtils.isEmpty(adData.getAdId())) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
        } else if (loadManager != null) {
            try {
                // The builder class name is built from sdkPackage, while the manager and page
                // lookups below use fixed fully-qualified names. sdkPackage must therefore name
                // that same package, or the built scene will not match the loadContentPage
                // parameter type.
                String sceneName = String.format("%s.%s", sdkPackage, "api.KsScene$Builder");
                Constructor constructor = findConstructor(sceneName, long.class);
                // The ad id must parse as a decimal long; for example, "123" gives 123L. A
                // non-numeric id throws NumberFormatException, which is recorded as an unknown
                // error.
                Object sceneBuilder = constructor.newInstance(Long.valueOf(adData.getAdId()));
                Method build = findMethod(sceneName, "build");
                Object scene = build.invoke(sceneBuilder);
                // onRequest fires before the page is requested, so the listener sees a request
                // even when a later step fails.
                if (contentListener != null) {
                    contentListener.onRequest(adData);
                }
                Method loadContentPage = findMethod("com.kwad.sdk.api.KsLoadManager", "loadContentPage", Class.forName("com.kwad.sdk.api.KsScene"));
                // The page object comes back directly from this call and is kept so that the
                // listener setters below can target it.
                contentPageObject = loadContentPage.invoke(loadManager, scene);

                // Both wrappers are attached before onLoaded hands the page to the caller.
                Method setPageListener = findMethod("com.kwad.sdk.api.KsContentPage", "setPageListener", Class.forName("com.kwad.sdk.api.KsContentPage$PageListener"));
                setPageListener.invoke(contentPageObject, pageListenerProxy);

                Method setVideoListener = findMethod("com.kwad.sdk.api.KsContentPage", "setVideoListener", Class.forName("com.kwad.sdk.api.KsContentPage$VideoListener"));
                setVideoListener.invoke(contentPageObject, videoListenerProxy);

                // Fills the shared contentPage with the raw SDK page object; the same contentPage
                // instance is reused on every load.
                contentPage.setType(1);
                contentPage.setItem(contentPageObject);

                // onLoaded runs before the state becomes LOADED, so a listener reading adData
                // inside it still sees the earlier state.
                if (contentListener != null) {
                    contentListener.onLoaded(adData, contentPage);
                }
                adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
                adData.setLoadState(LoadState.LOADED);
            } catch (NoSuchMethodException e) {
                // Each reflective failure sets LOAD_ERROR, appends event 5 and stores code 2001
                // with a message naming the failure kind. The listener gets no callback from these
                // paths.
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + String.format(" No channel package at present, %d, %s", 2001, e.getMessage())));
            } catch (ClassNotFoundException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + String.format(" Channel interface error, %d, %s", 2001, e.getMessage())));
            } catch (IllegalAccessException | InvocationTargetException | NumberFormatException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + String.format(" unknown error, %d, %s", 2001, e.getMessage())));
            } catch (InstantiationException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "api init error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + String.format(" api init error, %d, %s", 2001, e.getMessage())));
            }
        } else {
            // Reached when initLoadManager was never called or failed, leaving loadManager null.
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adData.getChannelId() + String.format(" ad api object null, %d, %s", 2001, "")));
        }
        return this;
    }

    /**
     * Copies four known fields, matched by name, from the runtime class of object into a new
     * ContentItem; other fields are ignored. Only fields declared on that class itself are read,
     * not inherited ones. object must be non-null, since getClass runs outside the try.
     */
    public final ContentItem toContentItem(Object object) {
        ContentItem item = new ContentItem();
        for (Field field : object.getClass().getDeclaredFields()) {
            // A failure on any one field, such as an inaccessible field or a value of another
            // type, is printed and skipped, leaving that property unset.
            try {
                Object value = field.get(object);
                if ("id".equals(field.getName())) {
                    item.setId((String) value);
                } else if ("materialType".equals(field.getName())) {
                    item.setMaterialType((Integer) value);
                } else if ("position".equals(field.getName())) {
                    item.setPosition((Integer) value);
                } else if ("videoDuration".equals(field.getName())) {
                    item.setVideoDuration((Long) value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    /**
     * One object serves as both the page wrapper and the video wrapper. Each callback logs; then,
     * only when a listener exists, it converts the SDK page into a ContentItem, stores it as
     * contentPage's current item and forwards it with adData.
     */
    public final InvokerKsContentListener pageListener = new InvokerKsContentListener() {
        @Override
        public void onPageEnter(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onPageEnter");
            reporter.tryAcquire();
            if (contentListener != null) {
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onPageEnter(adData, item);
            }
        }

        @Override
        public void onPageLeave(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onPageLeave");
            if (contentListener != null) {
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onPageLeave(adData, item);
            }
        }

        @Override
        public void onPagePause(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onPagePause");
            if (contentListener != null) {
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onPagePause(adData, item);
            }
        }

        @Override
        public void onPageResume(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onPageResume");
            if (contentListener != null) {
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onPageResume(adData, item);
            }
        }

        @Override
        public void onVideoPlayCompleted(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onVideoPlayCompleted");
            if (contentListener != null) {
                // Conversion happens on every event, so each callback yields a fresh ContentItem
                // rather than reusing the one built on page entry.
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onVideoPlayCompleted(adData, item);
            }
        }

        @Override
        public void onVideoPlayError(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onVideoPlayError");
            if (contentListener != null) {
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onVideoPlayError(adData, item);
            }
        }

        @Override
        public void onVideoPlayPaused(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onVideoPlayPaused");
            if (contentListener != null) {
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onVideoPlayPaused(adData, item);
            }
        }

        @Override
        public void onVideoPlayResume(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onVideoPlayResume");
            if (contentListener != null) {
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onVideoPlayResume(adData, item);
            }
        }

        @Override
        public void onVideoPlayStart(Object page) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CONTENTAD.label + " onVideoPlayStart");
            if (contentListener != null) {
                ContentItem item = toContentItem(page);
                contentPage.setContentItem(item);
                contentListener.onVideoPlayStart(adData, item);
            }
        }
    };

    /**
     * Only returns this, keeping the chained call style of the other steps.
     */
    @Override
    public ContentAdLoader setOption(int option) {
        return this;
    }

    @Override
    public ContentAdLoader show() {
        return this;
    }

    @Override
    public ContentAdLoader destroy() {
        return this;
    }
}
