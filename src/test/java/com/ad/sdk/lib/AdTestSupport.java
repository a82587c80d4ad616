package com.ad.sdk.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalrilor.app.MainActivity;
import com.symetia.sdk.config.AdConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        new AdConfig.Builder().appId("demo_app").appKey("demo_key").build();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void awaitEvent(String event) {
        await(() -> events.contains(event));
    }
}
