// Stand-in backend: the service categories and prices, the registration application and password recovery.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RegisterApi {
    private static final String PASSWORD_RULE = "^[a-zA-Z0-9]{6,12}$";

    private final Store store;
    /** The category tree as SystemService/InfoListEx answers it. */
    private final JsonArray services;
    /** Price entries (ServicePrice without ServiceId and ServiceName) by the id of a selectable service. */
    private final JsonObject prices;
    /** The workerinfo/Index fields a new worker starts with. */
    private final JsonObject newWorker;
    /** Names of the services a worker can choose, by id: third-level entries and second-level ones without children. */
    private final Map<String, String> choosable = new LinkedHashMap<>();
    /** The price entries of the sub-units (a service's Children), by id; the app sends their prices one by one. */
    private final Map<String, JsonObject> units = new LinkedHashMap<>();
    /** The service each sub-unit belongs to, by the sub-unit's id. */
    private final Map<String, String> unitOf = new LinkedHashMap<>();

    RegisterApi(Store store, File seed) throws IOException {
        this.store = store;
        JsonObject data;
        try (Reader in = Files.newBufferedReader(new File(seed.getParentFile(), "register.json").toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        services = data.getAsJsonArray("services");
        prices = data.getAsJsonObject("prices");
        newWorker = data.getAsJsonObject("newWorker");
        for (JsonElement top : services) {
            for (JsonElement second : children(top.getAsJsonObject())) {
                JsonArray third = children(second.getAsJsonObject());
                for (JsonElement service : third.size() == 0 ? single(second) : third) {
                    choosable.put(string(service.getAsJsonObject(), "ServiceId"), string(service.getAsJsonObject(), "ServiceName"));
                }
            }
        }
        for (Map.Entry<String, JsonElement> price : prices.entrySet()) {
            JsonObject entry = price.getValue().getAsJsonObject();
            for (JsonElement unit : entry.has("Children") ? entry.getAsJsonArray("Children") : new JsonArray()) {
                units.put(string(unit.getAsJsonObject(), "ServiceId"), unit.getAsJsonObject());
                unitOf.put(string(unit.getAsJsonObject(), "ServiceId"), price.getKey());
            }
        }
    }

    void addTo(StubServer server) {
        server.api("SystemService/InfoListEx", this::infoList);
        server.api("SystemService/GetServiceUnitList", this::serviceUnitList);
        server.api("WorkerInfo/AddWorker", this::addWorker);
        server.api("WorkerInfo/CheckCaptcha", this::checkCaptcha);
        server.api("WorkerInfo/ResetPassword", this::resetPassword);
    }

    /** {} -> {Services: [{ServiceId, ServiceName, Child: [...]}]}, three levels. */
    private Object infoList(Call call) {
        JsonObject body = new JsonObject();
        body.add("Services", services);
        return body;
    }

    /** {ServiceIds: [id, ""]} -> {ServiceUnitList: [ServicePrice]}, one entry per id given; blank ids are skipped. */
    private Object serviceUnitList(Call call) {
        JsonArray list = new JsonArray();
        JsonArray ids = call.json.has("ServiceIds") ? call.json.getAsJsonArray("ServiceIds") : new JsonArray();
        for (JsonElement e : ids) {
            String id = e.isJsonNull() ? "" : e.getAsString();
            if (id.isEmpty()) {
                continue;
            }
            JsonObject entry = priceEntry(id).deepCopy();
            entry.addProperty("ServiceId", id);
            entry.addProperty("ServiceName", choosable.get(id));
            list.add(entry);
        }
        if (list.size() == 0) {
            throw new ApiError(1001, "请选择服务类型");
        }
        JsonObject body = new JsonObject();
        body.add("ServiceUnitList", list);
        return body;
    }

    /**
     * Multipart: json_data is a RegisterParam (a service with sub-units comes as one ServiceType per
     * sub-unit), the photos come as parts HeadPortrait (1), IdPhotos
     * (front, back) and LifePhotos (1 to 8). Needs a registration code still valid for the phone (the
     * app checked it with WorkerInfo/CheckRegInfo and doesn't send it again); the code is used up and
     * the worker waits for review. Body: {}.
     */
    private Object addWorker(Call call) {
        String phone = call.string("PhoneNumber");
        if (phone == null || phone.isEmpty()) {
            throw new ApiError(1001, "手机号不能为空");
        }
        Store.Worker old = store.workers.get(phone);
        if (old != null && !Store.REJECTED.equals(old.status)) {
            throw new ApiError(2006, "该手机号已注册");
        }
        if (!store.smsCodes.containsKey(Store.smsKey(phone, WorkerApi.REGISTER))) {
            throw new ApiError(2005, "验证码已失效，请重新获取验证码");
        }
        String password = call.string("Password");
        if (password == null || !password.matches(PASSWORD_RULE)) {
            throw new ApiError(1001, "请输入6到12位数字或字母作为密码");
        }
        JsonArray types = call.json.has("ServiceTypes") ? call.json.getAsJsonArray("ServiceTypes") : new JsonArray();
        require(types.size() > 0, "请选择服务类型");
        require(!isBlank(call.string("WorkingYears")), "请填写从业年限");
        require(!isBlank(call.string("Address")) && !isBlank(call.string("Latitude")) && !isBlank(call.string("Longitude")), "请选择服务地区");
        require(!isBlank(call.string("WorkerName")), "请填写姓名");
        require(call.string("IdCode") != null && call.string("IdCode").trim().length() >= 15, "请填写有效的身份证号码");
        require(files(call, "IdPhotos").size() >= 1, "请选择身份证正面照片");
        require(files(call, "IdPhotos").size() >= 2, "请选择身份证背面照片");
        require(files(call, "HeadPortrait").size() == 1, "请选择头像");
        require(!files(call, "LifePhotos").isEmpty(), "请选择全身照或者工作照");
        require(files(call, "LifePhotos").size() <= 8, "最多上传8张照片");

        JsonArray names = new JsonArray();
        String wage = "";
        boolean negotiable = false;
        for (JsonElement e : types) {
            JsonObject type = e.getAsJsonObject();
            String id = string(type, "ServiceTypeId");
            // A sub-unit counts for the service it belongs to.
            boolean subUnit = units.containsKey(id);
            String service = subUnit ? unitOf.get(id) : id;
            JsonObject entry = subUnit ? units.get(id) : priceEntry(id);
            String price = string(type, "Price");
            if ("0".equals(string(type, "PriceType"))) {
                negotiable = true;
            } else if (!isBlank(price)) {
                checkRange(subUnit ? string(entry, "ServiceName") : choosable.get(id), entry, price);
                if (wage.isEmpty()) {
                    wage = price + "元/" + string(entry, "Unit");
                }
            }
            if (!names.contains(new JsonPrimitive(choosable.get(service)))) {
                names.add(choosable.get(service));
            }
        }

        JsonObject application = new JsonObject();
        for (String key : new String[]{"IdCode", "Latitude", "Longitude", "RecommendCode"}) {
            application.addProperty(key, call.string(key));
        }
        application.add("ServiceTypes", types);
        JsonObject photos = new JsonObject();
        for (String group : new String[]{"HeadPortrait", "IdPhotos", "LifePhotos"}) {
            JsonArray list = new JsonArray();
            for (Multipart.Part part : files(call, group)) {
                JsonObject file = new JsonObject();
                file.addProperty("Name", part.filename);
                file.addProperty("Size", part.data.length);
                list.add(file);
            }
            photos.add(group, list);
        }
        application.add("Photos", photos);

        JsonObject info = newWorker.deepCopy();
        info.addProperty("Name", call.string("WorkerName").trim());
        info.addProperty("Address", call.string("Address"));
        info.addProperty("ServiceScope", call.string("Address"));
        info.addProperty("WorkingYears", call.string("WorkingYears"));
        JsonObject serviceNames = new JsonObject();
        serviceNames.add("ServiceTypeList", names);
        info.add("Services", serviceNames);
        info.addProperty("Wage", wage.isEmpty() && negotiable ? "面议" : wage);
        info.addProperty("IsRecommended", isBlank(call.string("RecommendCode")) ? "0" : "1");
        // Kept for the back office's review; the app reads none of it.
        info.add("Application", application);

        Store.Worker worker = new Store.Worker();
        worker.phone = phone;
        worker.password = password;
        worker.status = Store.REVIEW;
        worker.info = info;
        store.workers.put(phone, worker);
        store.useSms(phone, WorkerApi.REGISTER);
        System.out.println("[register] " + phone + " waits for review, photos " + photos);
        call.message = "提交成功，请等待审核";
        return new JsonObject();
    }

    /** {PhoneNumber, Captcha} -> {}: checks the password-recovery code; it stays valid for ResetPassword. */
    private Object checkCaptcha(Call call) {
        String phone = call.string("PhoneNumber");
        if (!store.workers.containsKey(phone)) {
            throw new ApiError(2001, "该手机号尚未注册");
        }
        if (!store.checkSms(phone, WorkerApi.RETRIEVE_PWD_TYPE, call.string("Captcha"))) {
            throw new ApiError(2005, "验证码错误");
        }
        return new JsonObject();
    }

    /** {PhoneNumber, Captcha, Password} -> {}: sets the new password and uses the code up. */
    private Object resetPassword(Call call) {
        String phone = call.string("PhoneNumber");
        Store.Worker worker = store.workers.get(phone);
        if (worker == null) {
            throw new ApiError(2001, "该手机号尚未注册");
        }
        if (!store.checkSms(phone, WorkerApi.RETRIEVE_PWD_TYPE, call.string("Captcha"))) {
            throw new ApiError(2005, "验证码错误或已失效，请重新获取验证码");
        }
        String password = call.string("Password");
        if (password == null || !password.matches(PASSWORD_RULE)) {
            throw new ApiError(1001, "密码须为6-12位字母或数字");
        }
        worker.password = password;
        store.useSms(phone, WorkerApi.RETRIEVE_PWD_TYPE);
        call.message = "密码重置成功";
        return new JsonObject();
    }

    /** The price entry of a service the worker can choose. */
    private JsonObject priceEntry(String id) {
        if (id == null || !choosable.containsKey(id) || !prices.has(id)) {
            throw new ApiError(1001, "服务类型不存在");
        }
        return prices.getAsJsonObject(id);
    }

    /** A price given for a service must lie in the service's range (bounds included) when it has one. */
    private static void checkRange(String name, JsonObject entry, String price) {
        String min = string(entry, "MinPrice");
        String max = string(entry, "MaxPrice");
        double value;
        try {
            value = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            throw new ApiError(1001, "请填写服务价格");
        }
        if (!isBlank(min) && !isBlank(max) && (value < Double.parseDouble(min) || value > Double.parseDouble(max))) {
            throw new ApiError(1001, name + "请输入" + min + "-" + max + "的数值");
        }
    }

    private static List<Multipart.Part> files(Call call, String name) {
        List<Multipart.Part> list = call.parts == null ? null : call.parts.get(name);
        return list == null ? new ArrayList<>() : list;
    }

    private static JsonArray children(JsonObject service) {
        return service.has("Child") ? service.getAsJsonArray("Child") : new JsonArray();
    }

    private static JsonArray single(JsonElement e) {
        JsonArray array = new JsonArray();
        array.add(e);
        return array;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void require(boolean ok, String message) {
        if (!ok) {
            throw new ApiError(1001, message);
        }
    }
}
