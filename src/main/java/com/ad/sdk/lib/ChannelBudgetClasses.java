/*
 * Lists the per-channel Budget classes bundled with the SDK. Each class is exposed as its own
 * constant, and the same classes can also be fetched as one list that is built on demand.
 */
package com.ad.sdk.lib;

import com.symetia.sdk.channel.wc1.Budget;

import java.util.ArrayList;
import java.util.List;

public class ChannelBudgetClasses {

    /**
     * Only wc1's Budget is imported. The rest share the simple name Budget, so Java requires their
     * fully qualified names.
     */
    public static final Class<?> wc1Budget = Budget.class;
    public static final Class<?> wc2Budget = com.symetia.sdk.channel.wc2.Budget.class;
    public static final Class<?> wc3Budget = com.symetia.sdk.channel.wc3.Budget.class;
    public static final Class<?> wc4Budget = com.symetia.sdk.channel.wc4.Budget.class;
    public static final Class<?> wc6Budget = com.symetia.sdk.channel.wc6.Budget.class;
    public static final Class<?> wc7Budget = com.symetia.sdk.channel.wc7.Budget.class;
    public static final Class<?> wc11Budget = com.symetia.sdk.channel.wc11.Budget.class;
    public static final Class<?> wc12Budget = com.symetia.sdk.channel.wc12.Budget.class;
    public static final Class<?> wc13Budget = com.symetia.sdk.channel.wc13.Budget.class;
    public static final Class<?> wc14Budget = com.symetia.sdk.channel.wc14.Budget.class;
    public static final Class<?> wc15Budget = com.symetia.sdk.channel.wc15.Budget.class;
    public static final Class<?> wc20Budget = com.symetia.sdk.channel.wc20.Budget.class;

    /**
     * 返回渠道预算类集合
     */
    public static List<Class<?>> getBudgetClasses() {
        // A fresh list is built on each call, so a caller may add to it or remove from it without
        // changing what later callers get. It holds 12 classes, in ascending order of their wc
        // package number.
        List<Class<?>> channelClasses = new ArrayList<>();
        channelClasses.add(wc1Budget);
        channelClasses.add(wc2Budget);
        channelClasses.add(wc3Budget);
        channelClasses.add(wc4Budget);
        channelClasses.add(wc6Budget);
        channelClasses.add(wc7Budget);
        channelClasses.add(wc11Budget);
        channelClasses.add(wc12Budget);
        channelClasses.add(wc13Budget);
        channelClasses.add(wc14Budget);
        channelClasses.add(wc15Budget);
        channelClasses.add(wc20Budget);
        return channelClasses;
    }
}
