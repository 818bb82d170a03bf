// Stand-in backend: the worker's messages with their read flags (WorkerMessage/...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MessageApi {
    private final ProfileApi profile;

    MessageApi(ProfileApi profile) {
        this.profile = profile;
    }

    void addTo(StubServer server) {
        server.api("WorkerMessage/MessageList", this::list);
        server.api("WorkerMessage/UnreadCount", this::unreadCount);
        server.api("WorkerMessage/SetRead", this::setRead);
        server.api("WorkerMessage/Delete", this::delete);
    }

    /** {Token} -> {Messages: [{Id, Title, Content, Date, IsRead "1"/"0", MessageType, JumpCode, JumpParam}]}, newest first. */
    private Object list(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject m : profile.of(call.worker()).messages) {
            list.add(call.links(m));
        }
        JsonObject body = new JsonObject();
        body.add("Messages", list);
        return body;
    }

    /** {Token} -> {UnreadCount} */
    private Object unreadCount(Call call) {
        int count = 0;
        for (JsonObject m : profile.of(call.worker()).messages) {
            if ("0".equals(ProfileApi.str(m, "IsRead"))) {
                count++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("UnreadCount", count);
        return body;
    }

    /** The worker's messages named by the request's Ids; an id that is not the worker's is an error. */
    private List<JsonObject> named(Call call) {
        List<JsonObject> mine = profile.of(call.worker()).messages;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : call.json.has("Ids") ? call.json.getAsJsonArray("Ids") : new JsonArray()) {
            JsonObject message = null;
            for (JsonObject m : mine) {
                if (ProfileApi.str(m, "Id").equals(id.getAsString())) {
                    message = m;
                }
            }
            if (message == null) {
                throw new ApiError(1001, "消息不存在");
            }
            found.add(message);
        }
        if (found.isEmpty()) {
            throw new ApiError(1001, "请选择消息");
        }
        return found;
    }

    /** {Token, Ids} -> {} */
    private Object setRead(Call call) {
        for (JsonObject m : named(call)) {
            m.addProperty("IsRead", "1");
        }
        return new JsonObject();
    }

    /** {Token, Ids} -> {} */
    private Object delete(Call call) {
        List<JsonObject> found = named(call);
        profile.of(call.worker()).messages.removeAll(found);
        call.message = "删除成功";
        return new JsonObject();
    }

    /** Stub: the platform sends the worker an unread message; answers its Id. type is a MessageType (default 1). */
    String send(Store.Worker worker, String title, String content, String type) {
        if (title == null || title.isEmpty() || content == null || content.isEmpty()) {
            throw new ApiError(400, "title and content are needed");
        }
        String messageType = type == null || type.isEmpty() ? "1" : type;
        if (!messageType.matches("\\d+")) {
            throw new ApiError(400, "type must be a number");
        }
        JsonObject m = new JsonObject();
        m.addProperty("Id", profile.newId());
        m.addProperty("Title", title);
        m.addProperty("Content", content);
        m.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        m.addProperty("IsRead", "0");
        m.addProperty("MessageType", messageType);
        m.addProperty("JumpCode", "");
        m.addProperty("JumpParam", "");
        profile.of(worker).messages.add(0, m);
        return ProfileApi.str(m, "Id");
    }
}
