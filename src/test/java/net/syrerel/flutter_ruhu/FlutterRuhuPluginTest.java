/*
 * Exercises FlutterRuhuPlugin through a LocalBinaryMessenger and PlatformViewRegistry, with the
 * plugin attached afresh before each test to the activity inherited from AdTestSupport. The call
 * helper sends one MethodCall on channel "flutter_ruhu" and collects each answer in results, while
 * the messenger's listener adds every event to the inherited events list as "channel method".
 * Tests then assert on both lists, awaiting whichever answer or event comes later.
 */
package net.syrerel.flutter_ruhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdTestSupport;
import com.symetia.sdk.config.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.LocalBinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;
import net.syrerel.flutter_ruhu.view.SplashAdActivity;

/** The plugin's methods, driven through the stand-in engine as Dart drives them. */
public class FlutterRuhuPluginTest extends AdTestSupport {
    LocalBinaryMessenger messenger = new LocalBinaryMessenger();
    PlatformViewRegistry registry = new PlatformViewRegistry();
    /**
     * One list for every kind of answer: a success value, an error's code or "notImplemented", so
     * an error shows up in the failing assertEquals.
     */
    final List<Object> results = new CopyOnWriteArrayList<>();

    @Before
    public void attach() {
        // Set before the plugin attaches, so no event sent during attach or later is missed.
        messenger.setListener(event -> events.add(event.channel + " " + event.method));
        FlutterRuhuPlugin plugin = new FlutterRuhuPlugin();
        // Engine binding comes before the activity binding, matching the order the plugin expects;
        // calls that open screens or ask for permissions use that activity.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), messenger, registry));
        plugin.onAttachedToActivity(new ActivityPluginBinding(activity));
    }

    /**
     * slotId may be null for calls that need no slot; appId and appKey are the same for every
     * call.
     */
    void call(String method, String slotId) {
        Map<String, Object> args = new HashMap<>();
        args.put("slotId", slotId);
        args.put("appId", "demo_app");
        args.put("appKey", "demo_key");
        messenger.send("flutter_ruhu", new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object result) { results.add(result); }
            public void error(String code, String message, Object details) { results.add(code); }
            public void notImplemented() { results.add("notImplemented"); }
        });
    }

    /** A user's tap on the ad's word: the pending call answers true and the ad's channel sends onADClose. */
    void endsTrueOnTap(Activity on, String word, String channel) {
        assertTrue(tap(on, word));
        // The tap's answer arrives later, so results is polled until something lands.
        await(() -> !results.isEmpty());
        // Exactly one answer, and it is true.
        assertEquals(List.of(true), results);
        assertTrue(events.contains(channel + " onADClose"));
    }

    @Test
    public void initSdkConfiguresTheSdk() {
        call("initSDK", null);
        // Checked with no await, so the answer must arrive before send returns.
        assertEquals(List.of(true), results);
        assertEquals("demo_key", AdConfig.config().getAppKey());
    }

    @Test
    public void permissionsAreRequested() {
        call("requestNecessaryPermissions", null);
        assertEquals(List.of(true), results);
        // The requested permissions array is wrapped in a List only so contains can be used.
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void splashOpensItsActivityFallsBackToTheNextChannelAndEndsTrueOnSkip() {
        call("showSplashAd", "splash_1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch a started activity, so the test builds SplashAdActivity
        // itself from the recorded intent.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        awaitEvent("flutter_ruhu_splash_ad onADExposure");
        assertTrue(events.toString(), events.contains("flutter_ruhu_splash_ad onADLoaded"));
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        assertTrue(container.getChildCount() > 0);
        // The call stays pending while the splash shows; it answers only when the ad ends.
        assertTrue(results.isEmpty());
        endsTrueOnTap(splash, "Skip", "flutter_ruhu_splash_ad");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeItEndsAnswersFalse() {
        call("showSplashAd", "splash_1");
        // Destroying the activity before any skip makes the pending call answer false with no
        // await.
        Robolectric.buildActivity(SplashAdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().destroy();
        assertEquals(List.of(false), results);
    }

    @Test
    public void interstitialReportsItsEventsAndEndsTrueOnClose() {
        call("showInterstitialAd", "interstitial_1");
        awaitEvent("flutter_ruhu_interstitial_ad onADExposure");
        assertTrue(results.isEmpty());
        endsTrueOnTap(activity, "Close", "flutter_ruhu_interstitial_ad");
    }

    @Test
    public void rewardAnswersTrueOnCloseAndFalseForAnUnknownSlot() {
        call("showRewardAd", "reward_1");
        // No tap is made here; the reward call ends true by itself, with onADClose among the
        // events.
        await(() -> results.contains(true));
        assertTrue(events.toString(), events.containsAll(List.of("flutter_ruhu_reward_ad onADLoaded",
                "flutter_ruhu_reward_ad onADShow", "flutter_ruhu_reward_ad onADClose")));
        call("showRewardAd", "no_such_slot");
        await(() -> results.contains(false));
        // The second answer is appended after the first, so the order proves which call got false.
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void feedPlatformViewLoadsAndRenders() {
        Map<String, Object> args = new HashMap<>();
        args.put("slotId", "feed_1");
        // The view id 7 becomes part of the view's channel name, giving each feed view its own
        // channel.
        PlatformView view = registry.getFactory("flutter_ruhu_feed_ad").create(activity, 7, args);
        // Render success is awaited first; onADLoaded is only checked afterwards because it is
        // sent earlier.
        awaitEvent("flutter_ruhu_feed_ad/7 onAdRenderSuccess");
        assertTrue(events.contains("flutter_ruhu_feed_ad/7 onADLoaded"));
        View shown = view.getView();
        assertTrue(((ViewGroup) shown).getChildCount() > 0);
    }
}
