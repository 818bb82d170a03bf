// Stand-in backend: one API request as a handler sees it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

public class Call {
    /** The request JSON (the body, or the json_data part of a multipart request). */
    public final JsonObject json;
    /** The DeviceId header. */
    public final String deviceId;
    /** The Host header, to build absolute links to this server. */
    public final String host;
    /** All parts of a multipart request by part name, or null for a JSON request. */
    public final Map<String, List<Multipart.Part>> parts;
    /** The worker whose token the request sent; null when it sent none. */
    Store.Worker worker;
    /** Meta.ErrorMsg on success. */
    public String message = "";

    Call(JsonObject json, String deviceId, String host, Map<String, List<Multipart.Part>> parts) {
        this.json = json;
        this.deviceId = deviceId;
        this.host = host;
        this.parts = parts;
    }

    /** A field of the request as a string, or null. */
    public String string(String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The logged-in worker, for endpoints that need a token. */
    public Store.Worker worker() {
        if (worker == null) {
            throw new ApiError(2004, "登录已失效，请重新登录");
        }
        return worker;
    }

    /** Turns a path on this server ("/html/x.htm") into an absolute URL as the client reached it. */
    public String url(String path) {
        return "http://" + host + path;
    }

    /** A copy of seed data in which every string that starts with "/html/" became such a URL. */
    public JsonElement links(JsonElement value) {
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), links(e.getValue()));
            }
            return copy;
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                copy.add(links(e));
            }
            return copy;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("/html/")) {
            return new JsonPrimitive(url(value.getAsString()));
        }
        return value;
    }
}
