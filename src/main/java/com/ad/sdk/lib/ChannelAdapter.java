/*
 * Base for channel adapters: subclasses describe their SDK and build a channel object of type T
 * for a task, activity, ad type and AdInfo2. Reflective helpers find public constructors and
 * methods by class name.
 */
package com.ad.sdk.lib;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class ChannelAdapter<T> {

    public abstract String getSdkName();

    public abstract String getChannel();

    public abstract String getPackageName();

    public abstract String getVersion();

    public abstract T init(AdTask task, Activity activity, String adType, AdInfo2 adInfo);

    public Constructor<?> getInstanceConstructor(String className, Class<?>... params) throws NoSuchMethodException, ClassNotFoundException {
        return Class.forName(className).getConstructor(params);
    }

    public Method findMethod(String className, String methodName,Class<?>... params) throws ClassNotFoundException, NoSuchMethodException {
        // getMethod finds only public methods, inherited ones included.
        return Class.forName(className).getMethod(methodName,params);
    }

}
