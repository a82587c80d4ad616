/*
 * Sends a request through the AdRequestManager singleton and adapts its callbacks to a typed
 * ResultCallback. Errors and timeouts pass straight through. On success, the callback's own
 * generic type argument is found by reflection, and JsonParser turns the response body into an
 * instance of that class.
 */
package com.ad.sdk.lib;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class RequestHelper {
    /**
     * A null callback makes every outcome a no-op. Only JSONException is caught during parsing, so
     * reflection failures in getGenericClass propagate out of onSuccess.
     */
    public static <T> void request(String url, Map<String, Object> param, final Map<String, Object> headers, final ResultCallback<T> callback) {
        AdRequestManager.getInstance().request(url, param, headers, new AdRequestManager.RequestCallback() {
            @Override
            public void onError(String posId, int errorCode, String message) {
                if (callback != null) {
                    callback.onError(posId, errorCode, message);
                }
            }

            @Override
            public void onTimeOut(String posId, int time, String message) {
                if (callback != null) {
                    callback.onTimeOut(posId, time, message);
                }
            }

            @Override
            public void onSuccess(String posId, AdResponse response) {
                Class<?> finalClass;
                if (callback != null) {

                    try {
                        JsonParser parser = JsonParser.getInstance();
                        // The callback's class must directly implement a parameterized interface
                        // as its first interface, as an anonymous new ResultCallback<Foo>() {}
                        // does. A lambda or raw implementation fails the ParameterizedType cast.
                        finalClass = getGenericClass(callback, 0);
                        Object result = parser.parse(response.getBody(), finalClass);
                        // Both the parsed object and the raw body are handed over, so callers can
                        // still reach fields that the target class lacks.
                        callback.onSuccess(posId, result, response.getBody());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            // A parse failure becomes an error with code -1, reusing the posId from
                            // the request callback.
                            callback.onError(posId, -1, e.getMessage());
                        }
                    }
                }

            }
        });
    }

    /**
     * flag is used both as the interface index and as the type-argument index. Flag 1 therefore
     * reads the second type argument of the second interface.
     */
    public static Class<?> getGenericClass(Object object, int flag) {
        Type genericInterface = object.getClass().getGenericInterfaces()[flag];
        Type typeArgument = ((ParameterizedType) genericInterface).getActualTypeArguments()[flag];
        return resolveClass(typeArgument, flag);
    }


    /**
     * A ParameterizedType is unwrapped recursively through the argument at flag, so with flag 0 a
     * callback typed List<Foo> resolves to Foo, not List. Wildcards, type variables and generic
     * arrays throw IllegalArgumentException.
     */
    public static Class<?> resolveClass(Type type, int flag) {

        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            type = parameterizedType.getActualTypeArguments()[flag];
            return resolveClass(type, flag);
        } else {
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, "
                    + "but <" + type + "> is of type " + className);
        }
    }
}
