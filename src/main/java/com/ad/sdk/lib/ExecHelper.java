/*
 * Runs one channel: creates its Budget, calls init(task, activity, label, adInfo), then the Budget
 * method named by the ad type's label with the format's listener. A missing channel class or
 * format marks the channel LOAD_ERROR so the strategy moves on.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExecHelper {
    public static void exec(AdTask task, Class<?> clazz, Activity activity, String label, ViewGroup container,
                            AdInfo2 adInfo, AdListener listener) {
        try {
            if (clazz == null) {
                throw new ClassNotFoundException("channel " + adInfo.getChannelId());
            }
            ChannelAdapter<?> budget = (ChannelAdapter<?>) clazz.getDeclaredConstructor().newInstance();
            budget.init(task, activity, label, adInfo);
            Method method = clazz.getMethod(label, AdTask.class, Activity.class, ViewGroup.class, String.class,
                    AdInfo2.class, listenerType(clazz, label));
            method.invoke(budget, task, activity, container, adInfo.getAdId(), adInfo, listener);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "channel exec error " + cause));
            LogUtils.e("channel exec error " + cause);
        }
    }

    public static Class<?> listenerType(Class<?> clazz, String label) throws NoSuchMethodException {
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals(label) && m.getParameterCount() == 6) {
                return m.getParameterTypes()[5];
            }
        }
        throw new NoSuchMethodException(label);
    }
}
