/*
 * Stand-in for the ad server, which can't be had: a small HTTP server on 127.0.0.1 that answers the
 * SDK's calls from one JSON data file (stubs/adserver/ads.json by default).
 *   POST /strategy {app_id, app_key, pos_id, ad_type} -> {"code":0,"data":{trade_number, strategy_*,
 *        app_id, ads_id, list:[channels]}}; an app that is not the file's gets code 403, a slot the
 *        file lacks code 404.
 *   POST /init -> {"code":0,"data":{"list":[channels to start]}}
 *   POST /report -> {"code":0}; each report body is kept in reports.
 * start() binds a free port and points the SDK at it through the system property ad.server.url.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubAdServer {
    public final JSONObject data;
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    public HttpServer server;

    public StubAdServer(String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    public static StubAdServer start() throws IOException, JSONException {
        StubAdServer stub = new StubAdServer(System.getProperty("ad.server.data", "stubs/adserver/ads.json"));
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        System.setProperty("ad.server.url", "http://127.0.0.1:" + stub.server.getAddress().getPort());
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(exchange.getRequestURI().getPath(), text.isEmpty() ? new JSONObject() : new JSONObject(text));
        } catch (Exception e) {
            answer = new JSONObject(Map.of("code", 400, "msg", String.valueOf(e.getMessage())));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public JSONObject answer(String path, JSONObject request) throws JSONException {
        JSONObject app = data.getJSONObject("app");
        if (path.equals("/report")) {
            reports.add(request);
            return new JSONObject().put("code", 0);
        }
        if (!app.getString("app_id").equals(request.optString("app_id"))
                || !app.getString("app_key").equals(request.optString("app_key"))) {
            return new JSONObject().put("code", 403).put("msg", "app not registered");
        }
        if (path.equals("/init")) {
            return new JSONObject().put("code", 0).put("data", new JSONObject().put("list", data.getJSONArray("init")));
        }
        JSONObject slot = data.getJSONObject("slots").optJSONObject(request.optString("pos_id"));
        if (!path.equals("/strategy") || slot == null) {
            return new JSONObject().put("code", 404).put("msg", "unknown slot " + request.optString("pos_id"));
        }
        JSONObject strategy = new JSONObject(slot.toString())
                .put("trade_number", UUID.randomUUID().toString())
                .put("app_id", app.getString("app_id"))
                .put("ads_id", request.optString("pos_id"));
        return new JSONObject().put("code", 0).put("data", strategy);
    }
}
