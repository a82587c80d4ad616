/*
 * Posts a request's parameters as JSON to the ad server on a worker thread and answers on the
 * main thread, where the channels build their views. The answer {"code":0,"msg":..,"data":{..}}
 * gives onSuccess with the data object; another code gives onError with that code; no answer in
 * time gives onTimeOut.
 */
package com.ad.sdk.lib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AdRequestManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static AdRequestManager instance;
    /**
     * Milliseconds used for both the connect and read timeouts, and also the value passed to
     * onTimeOut.
     */
    public int timeout = 5000;
    public final Handler main = new Handler(Looper.getMainLooper());

    public interface RequestCallback {
        void onSuccess(String posId, AdResponse response);

        void onError(String posId, int errorCode, String message);

        void onTimeOut(String posId, int time, String message);
    }

    public static AdRequestManager getInstance() {
        if (instance == null) {
            instance = new AdRequestManager();
        }
        return instance;
    }

    public void request(String url, Map<String, Object> param, Map<String, Object> headers, RequestCallback callback) {
        // Read before the thread starts. If param has no pos_id, String.valueOf turns the missing
        // value into the text "null".
        String posId = param == null ? null : String.valueOf(param.get("pos_id"));
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                if (headers != null) {
                    for (Map.Entry<String, Object> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    // A null param is posted as "{}".
                    out.write(new JSONObject(param == null ? Map.of() : param).toString().getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // A status of 400 or above reads the error stream, so the server's JSON error body
                // is still parsed. If that stream is null the body stays empty, JSON parsing
                // throws, and the request ends in onError with -1.
                try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    if (in != null) in.transferTo(body);
                }
                JSONObject answer = new JSONObject(body.toString("UTF-8"));
                // An answer without a code gives -1 and so goes to onError.
                int code = answer.optInt("code", -1);
                JSONObject data = answer.optJSONObject("data");
                // The outcome is posted to the main looper because channels build their views in
                // these callbacks.
                main.post(() -> {
                    if (code == 0) {
                        // A missing data object is passed as "{}".
                        callback.onSuccess(posId, new AdResponse(data == null ? "{}" : data.toString()));
                    } else {
                        callback.onError(posId, code, answer.optString("msg"));
                    }
                });
            } catch (SocketTimeoutException e) {
                // A connect or read timeout gives onTimeOut with the configured timeout. Any other
                // exception, parse failures included, gives onError with -1.
                main.post(() -> callback.onTimeOut(posId, timeout, e.getMessage()));
            } catch (Exception e) {
                main.post(() -> callback.onError(posId, -1, String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
