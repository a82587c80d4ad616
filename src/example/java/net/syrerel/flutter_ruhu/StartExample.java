/*
 * The start: runs the app under Robolectric against the stand-in ad server, drives the plugin as
 * Dart would and calls the SDK API, printing each result and every channel event.
 * Slot ids come from -Dslots=splash=...,interstitial=...,reward=...,feed=...,draw=...,
 * fullscreen_reward=...,fullscreen=...,content=...,cpu=...,banner=...,native=... (see README).
 */
package net.syrerel.flutter_ruhu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ad.sdk.lib.AdFormat;
import com.alratec.group.manager.ChannelCallback;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.work.nativead.WindNativeWorker;
import com.ad.sdk.lib.AdInitializer;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTestSupport;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.AdType;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.BaseLoader;
import com.ad.sdk.lib.DrawAdManager;
import com.ad.sdk.lib.FeedAdBuilder;
import com.ad.sdk.lib.FullScreenAdLoader;
import com.ad.sdk.lib.RewardAdManager;
import com.jalrilor.app.MainActivity;
import com.symetia.sdk.adlistener.DrawAdListener;
import com.symetia.sdk.adlistener.FeedAdListener;
import com.symetia.sdk.adlistener.FullScreenAdListener;
import com.symetia.sdk.adlistener.InitAdListener;
import com.symetia.sdk.adlistener.RewardAdListener;
import com.symetia.sdk.corelistener.SdkBannerListener;
import com.symetia.sdk.corelistener.SdkContentListener;
import com.symetia.sdk.corelistener.SdkCpuListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import adserver.StubAdServer;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.LocalBinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;
import net.syrerel.flutter_ruhu.view.SplashAdActivity;

/**
 * Runs under Robolectric, so the Android classes, the main looper and the started-activity intents
 * are simulated inside the JVM. That is why every step below waits through idle() instead of a
 * real UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Placement ids keyed by the names in the slots property, such as splash or feed. A key that
     * is not given yields null, and that null is passed on as the slotId.
     */
    final Map<String, String> slots = new HashMap<>();
    /**
     * The MainActivity built in start(). run() and the proxies below set its content view and
     * start activities from it.
     */
    Activity activity;

    @Test
    public void start() throws Exception {
        // Each comma-separated pair is split at its first '=' only, so a value may itself contain
        // '='. A pair with no '=' gives one piece and is skipped, and so does the empty default.
        // For example, "feed=123, draw=456" gives feed→123 and draw→456 after trimming.
        for (String pair : System.getProperty("slots", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) slots.put(kv[0].trim(), kv[1].trim());
        }
        // The server is started before any call, so the SDK's requests have somewhere to go. It is
        // stopped only at the very end, after its reports list has been read.
        StubAdServer server = StubAdServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalBinaryMessenger messenger = new LocalBinaryMessenger();
        // Every event the plugin sends back over the messenger is printed as it arrives.
        messenger.setListener(event -> print("event " + event));
        PlatformViewRegistry registry = new PlatformViewRegistry();
        FlutterRuhuPlugin plugin = new FlutterRuhuPlugin();
        // Engine attach comes before activity attach, the order a Flutter host uses. The plugin
        // therefore has its channel and view registry before it receives the activity.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), messenger, registry));
        plugin.onAttachedToActivity(new ActivityPluginBinding(activity));

        // initSDK goes first so the later show calls run against an initialised SDK.
        call(messenger, "initSDK", null);
        call(messenger, "requestNecessaryPermissions", null);
        call(messenger, "showSplashAd", slots.get("splash"));
        // Robolectric only records started activities, so the intent that showSplashAd is expected
        // to start is taken from the shadow's queue. When there is one, SplashAdActivity is built
        // from it by hand.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        if (splash != null) {
            print("started " + splash.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(SplashAdActivity.class, splash).setup().get();
            idle();
            print("tap Skip " + AdTestSupport.tap(shown, "Skip"));
        }
        idle();
        call(messenger, "showInterstitialAd", slots.get("interstitial"));
        // Closes the interstitial by tapping the control labelled Close on the host activity and
        // prints what tap reports.
        print("tap Close " + AdTestSupport.tap(activity, "Close"));
        idle();
        call(messenger, "showRewardAd", slots.get("reward"));
        Map<String, Object> args = new HashMap<>();
        args.put("slotId", slots.get("feed"));
        // Builds the feed platform view the way Flutter would: through the factory registered
        // under this view type, with view id 1 and the feed slot as its creation argument.
        View feedView = registry.getFactory("flutter_ruhu_feed_ad").create(activity, 1, args).getView();
        activity.setContentView(feedView);
        print("feed view " + feedView);
        idle();

        // From here on the SDK API is called directly, and each listener is a printing proxy from
        // printer().
        FeedAdBuilder feed = new FeedAdBuilder();
        feed.loadAd(activity, slots.get("feed"), printer(FeedAdListener.class, "feed"));
        DrawAdManager.getInstance().load(activity, new FrameLayout(activity), slots.get("draw"), printer(DrawAdListener.class, "draw"));
        idle();
        // setPosId is chained before each load to pick the slot that load uses on the shared
        // manager instance.
        RewardAdManager.getInstance().setPosId(slots.get("reward")).loadRewardAd(activity, null, printer(RewardAdListener.class, "reward"));
        idle();
        RewardAdManager.getInstance().setPosId(slots.get("fullscreen_reward"))
                .loadFullScreenRewardAd(activity, null, printer(RewardAdListener.class, "full-screen reward"));
        idle();
        new FullScreenAdLoader().loadFullScreenAd(activity, slots.get("fullscreen"), printer(FullScreenAdListener.class, "full screen"));
        new AdInitializer().initSdk(activity, printer(InitAdListener.class, "init"));
        idle();
        run("content", AdFormat.CONTENT, AdType.CONTENTAD, SdkContentListener.class);
        run("cpu", AdFormat.CPU, AdType.CPUAD, SdkCpuListener.class);
        // The cpu placement may start an activity. The next queued intent is printed, or "nothing"
        // when none was started.
        Intent cpu = shadowOf(activity).getNextStartedActivity();
        print("cpu started " + (cpu == null ? "nothing" : cpu));
        run("banner", AdFormat.BANNER, AdType.BANNERAD, SdkBannerListener.class);
        // A dynamic proxy acts as the native worker's host. It prints each callback and puts the
        // view passed as the second argument of onAdLoaded on screen. It returns 0 for
        // int-returning methods because a proxy returning null there would throw when unboxed.
        ChannelCallback host = (ChannelCallback) Proxy.newProxyInstance(ChannelCallback.class.getClassLoader(),
                new Class<?>[]{ChannelCallback.class}, (proxy, method, arguments) -> {
                    print("native " + method.getName() + " " + (arguments == null ? "" : Arrays.toString(arguments)));
                    if (method.getName().equals("onAdLoaded")) activity.setContentView((View) arguments[1]);
                    return method.getReturnType() == int.class ? 0 : null;
                });
        // The channel worker is built directly, with index 0 and a buyer entry for wind_native
        // under demo_app using the native slot.
        new WindNativeWorker(activity, 0, new AdSlotsBean.BuyerBean("wind_native", "demo_app", slots.get("native"), false),
                new AdSlotsBean.ForwardBean(), host).startRequest();
        idle();
        // Counts the event reports the server received over the whole run.
        print("reports received by the server: " + server.reports.size());
        server.stop();
    }

    /**
     * Sends one method call over the channel named flutter_ruhu with fixed appId and appKey and
     * the given slot, which may be null. It prints whichever of the three result paths the plugin
     * takes.
     */
    void call(LocalBinaryMessenger messenger, String method, String slotId) {
        Map<String, Object> args = new HashMap<>();
        args.put("slotId", slotId);
        args.put("appId", "demo_app");
        args.put("appKey", "demo_key");
        messenger.send("flutter_ruhu", new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object result) { print(method + " -> " + result); }
            public void error(String code, String message, Object details) { print(method + " error " + code + " " + message); }
            public void notImplemented() { print(method + " not implemented"); }
        });
        // Idles after each call so replies and events are printed before the next call starts.
        idle();
    }

    /** A core placement run through the SDK's own BaseLoader, its channel listener printing. */
    void run(String key, AdFormat format, AdType type, Class<?> listenerType) {
        // An empty anonymous subclass supplies a loader for the listener proxy below.
        BaseLoader<Object> loader = new BaseLoader<Object>() { };
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The proxy implements the given listener type and prints every callback. onExec is looped
        // back into loader.exec with the proxy itself as the listener, the same wiring AdApi uses,
        // so the channels actually run.
        AdListener listener = (AdListener) Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, arguments) -> {
                    print(key + " " + method.getName() + " " + (arguments == null ? "" : Arrays.toString(arguments)));
                    if (method.getName().equals("onExec")) {
                        loader.exec((AdTask) arguments[0], (AdInfo2) arguments[1], activity, container, type.label, (AdListener) proxy);
                    }
                    return null;
                });
        // The slot is looked up with the same key that prefixes the printouts.
        loader.run(activity, container, slots.get(key), format, type.label, listener);
        idle();
        // The child count shows whether any channel added its view to the container.
        print(key + " container views: " + container.getChildCount());
    }

    @SuppressWarnings("unchecked")
    <T> T printer(Class<T> type, String name) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, arguments) -> {
            print(name + " " + method.getName() + " " + (arguments == null ? "" : Arrays.toString(arguments)));
            return null;
        });
    }

    /** Lets the server answer and the main looper deliver the callbacks. */
    static void idle() {
        // Runs up to 100 rounds of 30 ms on the simulated clock plus 30 ms of real sleep, about 3
        // s in total. This gives the server's worker threads time to answer and their main-looper
        // posts time to run. An interrupt ends the wait early.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static void print(String line) {
        System.out.println("[start] " + line);
    }
}
