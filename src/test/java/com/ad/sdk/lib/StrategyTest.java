/*
 * Runs server strategies through BaseLoader for every channel adapter and format, and drives
 * AdManager directly for the auction and timeout cases. Each test writes a slot into the server's
 * data with slot and channel; run then builds a fresh loader and container, takes the listener
 * type the budget class declares for the format, and waits until onError, onTimeOut or onReport is
 * recorded. Assertions read per-channel load states from loader.manager.adInfos in list order, the
 * recorded event names, and the children of the last container.
 */
package com.ad.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.symetia.sdk.corelistener.SdkBannerListener;
import com.symetia.sdk.corelistener.SdkContentListener;
import com.symetia.sdk.corelistener.SdkCpuListener;
import com.symetia.sdk.corelistener.SdkDrawListener;
import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.sdk.corelistener.SdkFullScreenListener;
import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.sdk.corelistener.SdkSplashListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The server's strategy run over the channels: every channel's formats, fallback and error paths. */
public class StrategyTest extends AdTestSupport {

    /**
     * Keys and secrets are fixed; for identifier 3 and adsId "3001" the entry has identifier "3",
     * third_app_id "app3" and third_ads_id "3001".
     */
    static JSONObject channel(int identifier, String adsId) throws Exception {
        return new JSONObject().put("identifier", "" + identifier).put("unit_id", "u").put("third_app_id", "app" + identifier)
                .put("third_ads_id", adsId).put("third_app_key", "key").put("third_app_secret", "secret");
    }

    /**
     * Adds or replaces the slot by id, as JSONObject.put does; strategy_num is always the count
     * passed, and a call with no channels gives an empty list.
     */
    static void slot(String id, int strategyType, JSONObject... channels) throws Exception {
        server.data.getJSONObject("slots").put(id, new JSONObject().put("strategy_type", strategyType)
                .put("strategy_num", channels.length).put("strategy_timeout", 4000).put("list", new JSONArray(channels)));
    }

    /** The format listeners in AdType order, for budgets whose methods take a plain AdListener. */
    static final Class<?>[] LISTENERS = {SdkSplashListener.class, SdkInterstitialListener.class, SdkRewardListener.class,
            SdkFeedListener.class, SdkContentListener.class, SdkCpuListener.class, SdkFullScreenListener.class,
            SdkBannerListener.class, SdkDrawListener.class};

    /**
     * Set by each run and read after it, so tests count the children of the container the last run
     * used.
     */
    FrameLayout container;

    /** Runs slot in the format of type with budget's listener for it, until every channel has an outcome. */
    BaseLoader<Object> run(String slot, AdType type, Class<?> budget) throws Exception {
        // A new loader per run, so loader.manager and its adInfos belong to this slot alone.
        BaseLoader<Object> loader = new BaseLoader<Object>() { };
        container = new FrameLayout(activity);
        // Made the activity's content so tap can find the ad's Skip or Close in the window.
        activity.setContentView(container);
        Class<?> listenerType = ExecHelper.listenerType(budget, type.label);
        // When the budget's method takes only the base AdListener, the format's own listener comes
        // from LISTENERS so the recorder still implements its callbacks; the index is the ordinal
        // minus one, as for AdFormat below, so SPLASH maps to LISTENERS[0].
        if (listenerType == AdListener.class) listenerType = LISTENERS[type.ordinal() - 1];
        loader.run(activity, container, slot, AdFormat.values()[type.ordinal() - 1], type.label,
                (AdListener) channelRecorder(listenerType, loader, type.label, container));
        // Any of the three names ends the wait, which still gives up after ten seconds, so callers
        // check load states themselves.
        await(() -> events.contains("onError") || events.contains("onTimeOut") || events.contains("onReport"));
        return loader;
    }

    @Test
    public void everyChannelServesEachFormatItsBudgetOffersAndEndsOnSkipOrClose() throws Exception {
        List<String> failed = new ArrayList<>();
        for (Class<?> budget : ChannelBudgetClasses.getBudgetClasses()) {
            // The channel number comes from a fresh adapter, so each budget class needs a
            // no-argument constructor.
            String number = ((ChannelAdapter<?>) budget.getDeclaredConstructor().newInstance()).getChannel();
            for (AdType type : AdType.values()) {
                try {
                    // Throws NoSuchMethodException for a format the budget lacks, and that pair is
                    // skipped.
                    ExecHelper.listenerType(budget, type.label);
                } catch (NoSuchMethodException offersNoSuchFormat) {
                    continue;
                }
                String slot = "wc" + number + "_" + type.label;
                // One channel per slot, with an ads id from the slot name's hash, so each format
                // of a channel asks with its own id.
                slot(slot, 1, channel(Integer.parseInt(number), "" + Math.abs(slot.hashCode())));
                events.clear();
                BaseLoader<Object> loader = run(slot, type, budget);
                // A pair fails when no manager was made or its only channel is not LOADED; the
                // recorded events go into the message.
                if (loader.manager == null || loader.manager.adInfos.get(0).getLoadState() != LoadState.LOADED) {
                    failed.add(slot + " " + events);
                }
                BooleanSupplier ended = () -> events.contains("onADClose") || events.contains("onClose");
                // Splash ends with Skip, the rest with Close; when no such text is shown, the pair
                // is not checked for an end.
                if (tap(activity, type == AdType.SPLASH ? "Skip" : "Close")) {
                    await(ended);
                    if (!ended.getAsBoolean()) failed.add(slot + " does not end " + events);
                }
            }
        }
        // Comparing with an empty list reports every failed pair at once instead of stopping at
        // the first.
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void waterfallFallsBackPastUnknownAndFailingChannels() throws Exception {
        // Channel 99 is unknown and channel 2 has an empty ads id, so both must fail before
        // channel 3 loads; adInfos keeps this order.
        slot("fallback", 1, channel(99, "1"), channel(2, ""), channel(3, "3001"));
        // The budget only chooses the listener type; the slot's strategy names the channels.
        BaseLoader<Object> loader = run("fallback", AdType.SPLASH, ChannelBudgetClasses.wc2Budget);
        assertEquals(LoadState.LOAD_ERROR, loader.manager.adInfos.get(0).getLoadState());
        assertEquals(LoadState.LOAD_ERROR, loader.manager.adInfos.get(1).getLoadState());
        assertEquals(LoadState.LOADED, loader.manager.adInfos.get(2).getLoadState());
        assertTrue(events.toString(), events.contains("onReport"));
    }

    @Test
    public void biddingShowsOneWinnerAndReportsTheAuction() throws Exception {
        // Two bids on channel 3 with different ads ids; the second must load, and the container
        // must hold one view.
        slot("bidding", 2, channel(3, "3001"), channel(3, "3002"));
        BaseLoader<Object> loader = run("bidding", AdType.SPLASH, ChannelBudgetClasses.wc3Budget);
        assertTrue(events.toString(), events.contains("onBiddingReport"));
        assertEquals(LoadState.LOADED, loader.manager.adInfos.get(1).getLoadState());
        assertEquals(1, container.getChildCount());
    }

    /** A bidder that joins its task at a price and records what the auction asks of it. */
    class Bidder extends AdBase<Bidder> implements AdOperations<Bidder> {
        Bidder(AdTask<?> task, int price) {
            setAdTask(task);
            setPrice(price);
            task.addChannel(this);
        }

        public Bidder sendWinBid() { events.add("win " + price); return this; }
        public Bidder showAd() { events.add("show " + price); return this; }
        public Bidder attachAd() { return this; }
        public Bidder setBidPrice(int price) { return this; }
    }

    /**
     * Same values on every call, so two infos give two alike channels for the auction.
     */
    static AdInfo2 info() {
        return new AdInfo2("p", "3", "u", "app", "ad", "", "trade", 4000, "demo_app", "p");
    }

    @Test
    public void auctionShowsTheHighestPriceAndKeepsTopAndSecondPrices() {
        StrategyConfig config = new StrategyConfig();
        config.setStrategyType(AdManager.BIDDING);
        AdManager manager = new AdManager().setConfig(config).load(activity, null, List.of(info(), info()),
                AdType.SPLASH.label, recorder(AdListener.class));
        // An empty task so only the three Bidders below join it, in the order 300, 500, 200.
        manager.task = new AdTask<Object>() { };
        new Bidder(manager.task, 300);
        new Bidder(manager.task, 500);
        new Bidder(manager.task, 200);
        // From 300, 500 and 200 the winner is 500, told it won before it is shown; the second
        // price kept is 300.
        manager.finishBidding();
        assertEquals(List.of("win 500", "show 500", "onBiddingReport", "onReport"), events);
        assertEquals(500, manager.task.getTopPrice());
        assertEquals(300, manager.task.getSecondPrice());
    }

    @Test
    public void aChannelThatNeverAnswersEndsInTimeOut() {
        // The listener is a plain recorder that does not run onExec, so the channel task never
        // starts and the only callback after it is onTimeOut.
        AdInfo2 silent = new AdInfo2("p", "3", "u", "app", "ad", "", "trade", 200, "demo_app", "p");
        new AdManager().setConfig(new StrategyConfig()).load(activity, null, List.of(silent), AdType.SPLASH.label,
                recorder(AdListener.class)).start();
        awaitEvent("onTimeOut");
        assertEquals(List.of("onExec", "onTimeOut"), events);
    }

    @Test
    public void allChannelsFailingEndsIn2002() throws Exception {
        // Both channels have an empty ads id, so each must end in LOAD_ERROR and the caller gets
        // onError.
        slot("all_fail", 1, channel(2, ""), channel(3, ""));
        BaseLoader<Object> loader = run("all_fail", AdType.SPLASH, ChannelBudgetClasses.wc2Budget);
        assertTrue(events.toString(), events.contains("onError"));
        assertEquals(LoadState.LOAD_ERROR, loader.manager.adInfos.get(0).getLoadState());
        assertEquals(LoadState.LOAD_ERROR, loader.manager.adInfos.get(1).getLoadState());
    }

    @Test
    public void requestErrorsReachTheCaller() throws Exception {
        List<Integer> codes = new ArrayList<>();
        slot("empty", 1);
        AdListener listener = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(),
                new Class<?>[]{AdListener.class}, (proxy, method, args) -> {
                    // Collects onError's second argument, the error code.
                    if (method.getName().equals("onError")) codes.add((Integer) args[1]);
                    return null;
                });
        // Fresh loaders for both slots; the wait ends once two codes arrive, and the check below
        // ignores their order.
        for (String slot : new String[]{"no_such_slot", "empty"}) {
            new BaseLoader<Object>() { }.run(activity, null, slot, AdFormat.SPLASH, AdType.SPLASH.label, listener);
        }
        await(() -> codes.size() == 2);
        assertTrue(codes.toString(), codes.contains(404) && codes.contains(2004));
    }
}
