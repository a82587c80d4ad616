package com.ad.sdk.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrilor.app.MainActivity;
import com.symetia.sdk.config.AdConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import adserver.StubAdServer;

/** Starts the stand-in ad server for a test class and gives each test an app activity and config. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestSupport {
    public static StubAdServer server;
    public Activity activity;
    public final List<String> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubAdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new AdConfig.Builder().appId("demo_app").appKey("demo_key").build().loader(activity);
    }

    /** Runs the main looper, its clock kept with real time, until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listener of any of the SDK's interfaces that records each callback's name in events. */
    @SuppressWarnings("unchecked")
    public <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName());
            return null;
        });
    }

    /** A channel listener that records its callbacks and runs each channel the strategy names. */
    @SuppressWarnings("unchecked")
    public <T> T channelRecorder(Class<T> type, BaseLoader<?> loader, String label, ViewGroup container) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName());
            if (method.getName().equals("onExec")) {
                loader.exec((AdTask) args[0], (AdInfo2) args[1], activity, container, label, (AdListener) proxy);
            }
            return null;
        });
    }

    /** Taps the text reading word (a stand-in ad's Skip or Close) in on's window, as a user would; false when there is none. */
    public static boolean tap(Activity on, String word) {
        List<View> views = new ArrayList<>(List.of(on.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return true;
            }
            for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
                views.add(((ViewGroup) view).getChildAt(c));
            }
        }
        return false;
    }

    public void awaitEvent(String event) {
        await(() -> events.contains(event));
    }
}
