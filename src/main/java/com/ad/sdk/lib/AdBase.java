/*
 * Base of every channel loader: the AdTask it reports to (reporter), its bidding price, and
 * reflective lookups of SDK classes. The lifecycle steps do nothing unless a loader overrides them.
 */
package com.ad.sdk.lib;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class AdBase<T> {
    /**
     * AdInfo2.getBiddingType() takes this value when the channel joins a price auction.
     */
    public int biddingType = 1;
    public int adType = 1;
    public int price;
    public AdTask reporter;

    @SuppressWarnings("unchecked")
    public T self() {
        return (T) this;
    }

    public T setAdTask(AdTask task) {
        this.reporter = task;
        return self();
    }

    public int getPrice() { return price; }

    public void setPrice(int price) { this.price = price; }

    public Constructor<?> findConstructor(String className, Class<?>... params) throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getConstructor(params);
    }

    public Method findMethod(String className, String methodName, Class<?>... params) throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getMethod(methodName, params);
    }

    public T setTimeout(int timeout) { return self(); }

    public T setTime(int time) { return self(); }

    public T setOption(int option) { return self(); }

    public T prepare() { return self(); }

    public T start() { return self(); }

    public T show() { return self(); }

    public T destroy() { return self(); }

    public T finish() { return self(); }
}
