/*
 * Drives each public entry of the SDK against the server the base class starts, one format or
 * helper per test. Each test starts a load, pumps the main looper with await until an expected
 * callback name appears in events, then asserts on events, load state, started activities or the
 * container. The listeners are recorder proxies, so assertions match method names, not payloads.
 * The content, CPU and banner tests share one anonymous loader, whose channel recorder hands each
 * onExec back to that same loader's exec.
 */
package com.ad.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;

import com.alratec.group.manager.ChannelCallback;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.work.nativead.WindNativeWorker;
import com.symetia.sdk.adlistener.DrawAdListener;
import com.symetia.sdk.adlistener.FeedAdListener;
import com.symetia.sdk.adlistener.FullScreenAdListener;
import com.symetia.sdk.adlistener.InitAdListener;
import com.symetia.sdk.adlistener.RewardAdListener;
import com.symetia.sdk.corelistener.SdkBannerListener;
import com.symetia.sdk.corelistener.SdkContentListener;
import com.symetia.sdk.corelistener.SdkCpuListener;
import com.symetia.sdk.config.AdConfig;
import com.symetia.widget.CpuH5Activity;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The SDK API's calls, each from its own entry through a channel served by the stand-in server. */
public class SdkApiTest extends AdTestSupport {
    /**
     * Shared by the content, CPU and banner tests and passed to channelRecorder, so each channel
     * task the strategy names runs on this same loader.
     */
    final BaseLoader<Object> loader = new BaseLoader<Object>() { };

    @Test
    public void feedAdsLoadThroughTheBuilder() {
        FeedAdBuilder builder = new FeedAdBuilder();
        // Two ads are asked for, but only the arrival of onADLoaded is checked, not how many come
        // back.
        builder.setAdCount(2);
        builder.loadAd(activity, "feed_1", recorder(FeedAdListener.class));
        // awaitEvent gives up after ten seconds without failing, so it is the assert below that
        // fails a missing callback.
        awaitEvent("onADLoaded");
        assertTrue(events.toString(), events.contains("onADLoaded"));
    }

    @Test
    public void drawAdsLoadRecordingTheLoadAndAnUnknownSlotFails() {
        DrawAdManager manager = DrawAdManager.getInstance();
        manager.load(activity, new FrameLayout(activity), "draw_1", recorder(DrawAdListener.class));
        awaitEvent("onLoaded");
        assertTrue(events.toString(), events.contains("onLoaded"));
        // The first channel's AdInfo2 holds both its load state and the events the SDK logged for
        // it.
        AdInfo2 drawn = manager.sdkLoader.adInfos.get(0);
        assertEquals(LoadState.LOADED, drawn.getLoadState());
        // Checks the ad's own event log as well as the listener: at least one recorded event must
        // carry type 7.
        assertTrue(drawn.getEvents().stream().anyMatch(event -> event.getType() == 7));
        // The same manager is reused after a good load; events still holds the earlier names, so
        // only the new onError is awaited.
        manager.load(activity, new FrameLayout(activity), "no_such_slot", recorder(DrawAdListener.class));
        awaitEvent("onError");
        assertTrue(events.toString(), events.contains("onError"));
    }

    @Test
    public void rewardAndFullScreenRewardLoad() {
        // setPosId returns the manager, so calls chain; the same singleton is pointed at another
        // slot below.
        RewardAdManager manager = RewardAdManager.getInstance().setPosId("reward_1");
        manager.loadRewardAd(activity, null, recorder(RewardAdListener.class));
        // onADClose is awaited rather than onADLoaded so the reward has arrived too; no tap is
        // made, so reward and close come without user input.
        awaitEvent("onADClose");
        assertTrue(events.toString(), events.containsAll(List.of("onADLoaded", "onADReward", "onADClose")));
        // Cleared so the full-screen reward run is judged only on its own callbacks.
        events.clear();
        manager.setPosId("fullscreen_1").loadFullScreenRewardAd(activity, null, recorder(RewardAdListener.class));
        awaitEvent("onADLoaded");
        assertTrue(events.toString(), events.contains("onADLoaded"));
    }

    @Test
    public void fullScreenAdLoadsAndClosesOnClose() {
        new FullScreenAdLoader().loadFullScreenAd(activity, "fullscreen_1", recorder(FullScreenAdListener.class));
        awaitEvent("onADLoaded");
        assertTrue(events.toString(), events.contains("onADLoaded"));
        // tap returns false when no view reads Close, so this also asserts the ad put its close
        // control into the activity's window.
        assertTrue(tap(activity, "Close"));
        awaitEvent("onADClose");
        assertTrue(events.toString(), events.contains("onADClose"));
    }

    @Test
    public void initAnswersItsListenerAndAFailedRequestWith2002() {
        new AdInitializer().initSdk(activity, recorder(InitAdListener.class));
        awaitEvent("onADLoaded");
        // Equality on the whole list: the init listener must get exactly one callback, onADLoaded,
        // with no error besides it.
        assertEquals(List.of("onADLoaded"), events);
        events.clear();
        // build() alone is enough for the next request to carry the wrong key; setUpApp builds the
        // correct config again before the next test.
        new AdConfig.Builder().appId("demo_app").appKey("wrong_key").build();
        new AdInitializer().initSdk(activity, recorder(InitAdListener.class));
        awaitEvent("onADError");
        // Again exactly one callback, this time onADError and no onADLoaded.
        assertEquals(List.of("onADError"), events);
    }

    @Test
    public void contentLoadsItsPage() {
        FrameLayout container = new FrameLayout(activity);
        // The content listener's onExec passes each channel task to loader.exec with this same
        // container.
        loader.run(activity, container, "content_1", AdFormat.CONTENT, AdType.CONTENTAD.label,
                channelRecorder(SdkContentListener.class, loader, AdType.CONTENTAD.label, container));
        awaitEvent("onLoaded");
        assertTrue(events.toString(), events.contains("onLoaded"));
    }

    @Test
    public void cpuContentOpensItsActivity() {
        loader.run(activity, null, "cpu_1", AdFormat.CPU, AdType.CPUAD.label,
                channelRecorder(SdkCpuListener.class, loader, AdType.CPUAD.label, null));
        // The check is on the started activity rather than on events; peek leaves the intent
        // queued so the next line can take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CpuH5Activity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void bannerShowsInItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        loader.run(activity, container, "banner_1", AdFormat.BANNER, AdType.BANNERAD.label,
                channelRecorder(SdkBannerListener.class, loader, AdType.BANNERAD.label, container));
        awaitEvent("onADLoaded");
        // The banner's view must be added to the container given to run.
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void requestsCarryDeviceDataAndLocationOnlyWithPermissionCachedForTenMinutes() {
        new AdConfig.Builder().appId("demo_app").appKey("demo_key").build().loader(activity);
        // Clears any cached location so this first call shows the state before permission is
        // given: without it, no lat key is added.
        LocationHelper.getInstance().location = null;
        assertFalse(AdHelper.baseParams("p").containsKey("lat"));
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // Marks fine location as both requested and granted in the app's package info.
        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(30.5);
        last.setLongitude(114.25);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Gives the GPS provider a last known fix at 30.5, 114.25, which the next baseParams call
        // should read.
        shadowOf(manager).simulateLocation(last);
        Map<String, Object> params = AdHelper.baseParams("p");
        assertEquals("p", params.get("pos_id"));
        assertTrue(params.containsKey("android_id"));
        assertEquals(30.5, params.get("lat"));
        assertEquals(114.25, params.get("lng"));
        // The fix moves to 31.5, yet the next call still returns 30.5 because the earlier location
        // is cached.
        last.setLatitude(31.5);
        shadowOf(manager).simulateLocation(last);
        assertEquals(30.5, AdHelper.baseParams("p").get("lat"));
        // Moves the last check back by CachingSeconds plus one, so the cache counts as expired and
        // the following call reads 31.5.
        LocationHelper.lastCheckSeconds -= LocationHelper.CachingSeconds + 1;
        assertEquals(31.5, AdHelper.baseParams("p").get("lat"));
    }

    @Test
    public void windNativeWorkerLoadsAndShowsForTheHostAndFailsAnEmptySlot() {
        List<View> views = new ArrayList<>();
        // Records each method name, appending onAdFailed's first argument so the code becomes part
        // of the name, keeps the view onAdLoaded passes, and returns 0 for int-returning methods,
        // since a null return could not be unboxed to int.
        ChannelCallback callback = (ChannelCallback) Proxy.newProxyInstance(ChannelCallback.class.getClassLoader(),
                new Class<?>[]{ChannelCallback.class}, (proxy, method, args) -> {
                    events.add(method.getName() + (method.getName().equals("onAdFailed") ? args[0] : ""));
                    if (method.getName().equals("onAdLoaded")) views.add((View) args[1]);
                    return method.getReturnType() == int.class ? 0 : null;
                });
        new WindNativeWorker(activity, 0, new AdSlotsBean.BuyerBean("wind_native", "app", "native_1", false),
                new AdSlotsBean.ForwardBean(), callback).startRequest();
        awaitEvent("onAdLoaded");
        // onAdShown is awaited only after the loaded view has been made the activity's content.
        activity.setContentView(views.get(0));
        awaitEvent("onAdShown");
        // The same buyer with an empty slot id; its failure must show up as onAdFailed with code
        // 600100.
        new WindNativeWorker(activity, 0, new AdSlotsBean.BuyerBean("wind_native", "app", "", false),
                new AdSlotsBean.ForwardBean(), callback).startRequest();
        awaitEvent("onAdFailed600100");
        assertTrue(events.toString(), events.contains("onAdFailed600100"));
    }
}
