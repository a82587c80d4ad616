/*
 * Wraps a target as an instance of an interface found at run time: each call on the proxy goes to
 * the target's public method of the same name and parameter count.
 */
package com.symetia.sdk.net.model.methodproxy;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class Invoker {
    public Object getInstance(Class<?> type, Object target) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            int count = args == null ? 0 : args.length;
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(method.getName()) && m.getParameterCount() == count) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
            return null;
        });
    }
}
