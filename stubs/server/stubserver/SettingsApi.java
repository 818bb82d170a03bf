// Stand-in backend: password, logout, push device ids and the app update offer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class SettingsApi {
    /** The version offered by helper/AndroidUpdate; file is the package under html/. */
    static class Update {
        int version;
        int forceUpdate;
        String file;
    }

    /** A push registration: the JPush id, the device type and the DeviceId header of the phone that sent it. */
    private static class Push {
        String pushDeviceId;
        String deviceType;
        String device;
    }

    private final Store store;
    private final ProfileApi profile;
    /** Push registrations by worker phone. */
    private final Map<String, Push> pushes = new HashMap<>();

    SettingsApi(Store store, ProfileApi profile) {
        this.store = store;
        this.profile = profile;
    }

    void addTo(StubServer server) {
        server.api("workerinfo/CheckPassword", this::checkPassword);
        server.api("workerinfo/ModifyPassword", this::modifyPassword);
        server.api("WorkerInfo/Logout", this::logout);
        server.api("WorkerInfo/UpdatePushDeviceID", this::updatePushDeviceId);
        server.api("WorkerInfo/ClearPushDeviceID", this::clearPushDeviceId);
        server.api("helper/AndroidUpdate", this::androidUpdate);
    }

    /** {Token, Password} -> {} when it is the worker's password. */
    private Object checkPassword(Call call) {
        if (!call.worker().password.equals(call.string("Password"))) {
            throw new ApiError(2002, "原密码错误");
        }
        return new JsonObject();
    }

    /** {Token, OldPassword, NewPassword} -> {}; the new one (6 to 12 letters or digits) is the login password from now on. */
    private Object modifyPassword(Call call) {
        Store.Worker worker = call.worker();
        String password = call.string("NewPassword");
        if (!worker.password.equals(call.string("OldPassword"))) {
            throw new ApiError(2002, "原密码错误");
        }
        if (password == null || !password.matches("[A-Za-z0-9]{6,12}")) {
            throw new ApiError(1001, "请输入6到12位数字或字母作为密码");
        }
        worker.password = password;
        call.message = "密码修改成功";
        return new JsonObject();
    }

    /** {Token} -> {}; the token stops working. */
    private Object logout(Call call) {
        call.worker();
        store.tokens.remove(call.string("Token"));
        call.message = "已退出登录";
        return new JsonObject();
    }

    /** {DeviceType, Token, PushDeviceId}: the id pushes go to; an empty id means none. Body: null (a String endpoint). */
    private Object updatePushDeviceId(Call call) {
        Store.Worker worker = call.worker();
        String id = call.string("PushDeviceId");
        if (id == null || id.isEmpty()) {
            pushes.remove(worker.phone);
            return null;
        }
        Push push = new Push();
        push.pushDeviceId = id;
        push.deviceType = call.string("DeviceType");
        push.device = call.deviceId;
        pushes.put(worker.phone, push);
        return null;
    }

    /**
     * {Token}: no more pushes. The app sends it after logging out, when its token is gone: without a
     * token, the registrations made from the same device (DeviceId header) are cleared. Body: null.
     */
    private Object clearPushDeviceId(Call call) {
        if (call.worker != null) {
            pushes.remove(call.worker.phone);
        } else if (call.deviceId != null) {
            Iterator<Push> it = pushes.values().iterator();
            while (it.hasNext()) {
                if (call.deviceId.equals(it.next().device)) {
                    it.remove();
                }
            }
        }
        return null;
    }

    /** {} -> {UpdateInfo: {Version, ForceUpdate, Url, Md5}}: the package served under html/ and its md5. */
    private Object androidUpdate(Call call) {
        Update update = profile.data.update;
        JsonObject info = new JsonObject();
        info.addProperty("Version", update.version);
        info.addProperty("ForceUpdate", update.forceUpdate);
        info.addProperty("Url", call.url("/html/" + update.file));
        info.addProperty("Md5", md5(new File(profile.htmlDir, update.file)));
        JsonObject body = new JsonObject();
        body.add("UpdateInfo", info);
        return body;
    }

    private static String md5(File file) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stub: the push id stored for the worker (404 when there is none). */
    String pushId(Store.Worker worker) {
        Push push = pushes.get(worker.phone);
        if (push == null) {
            throw new ApiError(404, "none");
        }
        return push.pushDeviceId + " (DeviceType " + push.deviceType + ", from device " + push.device + ")";
    }

    /** Stub: changes the offered version and/or forced flag (force=1 forced, 0 not); answers the offer. */
    String offer(String version, String force) {
        Update update = profile.data.update;
        if ((version != null && !version.matches("\\d+")) || (force != null && !force.matches("[01]"))) {
            throw new ApiError(400, "version must be a number and force 0 or 1");
        }
        if (version != null) {
            update.version = Integer.parseInt(version);
        }
        if (force != null) {
            update.forceUpdate = Integer.parseInt(force);
        }
        return new Gson().toJson(update);
    }
}
