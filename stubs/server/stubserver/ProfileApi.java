// Stand-in backend: the worker's switches, tags, evaluations, call log and certifications; loads profile.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProfileApi {
    /** The stub-only actions this area answers (see stub). */
    static final List<String> STUBS = Arrays.asList("message", "push", "update", "tag", "certification");

    /** Approved plus pending tags; the app checks the same limit. */
    private static final int MAX_TAGS = 20;
    /** Photos and characters of a certification application; the app checks the same limits. */
    private static final int MAX_PHOTOS = 3;
    private static final int MAX_REMARK = 200;

    /** The shape of profile.json. */
    static class Data {
        SettingsApi.Update update;
        List<String> bloodTypes;
        /** Every certification a worker may hold: {Id, Name}. */
        List<JsonObject> certifications;
        Map<String, WorkerData> workers = new HashMap<>();
    }

    /** One worker's part of this area (the keys of the JsonObjects are the app's). */
    static class WorkerData {
        String callRank = "0";
        List<JsonObject> calls = new ArrayList<>();
        List<JsonObject> evaluations = new ArrayList<>();
        /** Newest first. */
        List<JsonObject> messages = new ArrayList<>();
        List<JsonObject> auditTags = new ArrayList<>();
        List<JsonObject> failTags = new ArrayList<>();
        /** Pending certification applications. */
        List<Application> applications = new ArrayList<>();
    }

    static class Application {
        String formId;
        String typeId;
        String remark;
        /** The photos received, by file name. */
        transient Map<String, byte[]> photos = new LinkedHashMap<>();
    }

    private final Store store;
    final Data data;
    final File htmlDir;
    private final MessageApi messages;
    private final SettingsApi settings;
    private int nextId = 1000;

    ProfileApi(Store store, File seed) throws IOException {
        this.store = store;
        File dir = seed.getAbsoluteFile().getParentFile();
        htmlDir = new File(dir, "html");
        try (Reader in = Files.newBufferedReader(new File(dir, "profile.json").toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        }
        for (Map.Entry<String, WorkerData> e : data.workers.entrySet()) {
            Store.Worker worker = store.workers.get(e.getKey());
            if (worker != null) {
                // The call count on the dashboard is the number of calls in the log.
                worker.info.addProperty("PhoneCount", String.valueOf(e.getValue().calls.size()));
            }
        }
        messages = new MessageApi(this);
        settings = new SettingsApi(store, this);
    }

    ProfileApi addTo(StubServer server) {
        server.api("Worker/AcceptOrder", call -> toggle(call, "AllowAcceptOrder", "AcceptOrder", "已开启接单", "已关闭接单"));
        server.api("Worker/IsCall", call -> toggle(call, "IsCall", "IsCall", "已开启接听电话", "已关闭接听电话"));
        server.api("WorkerInfo/GetSuccessTags", call -> tags(successTags(call.worker())));
        server.api("WorkerInfo/GetAuditTags", call -> tags(of(call.worker()).auditTags));
        server.api("WorkerInfo/GetFailTags", call -> tags(of(call.worker()).failTags));
        server.api("WorkerInfo/AddTags", this::addTags);
        server.api("WorkerInfo/DelTags", this::delTags);
        server.api("WorkerInfo/OrderByTags", this::orderByTags);
        server.api("WorkerInfo/MyEvaluations", this::myEvaluations);
        server.api("Call/GetCallRecord", this::callRecord);
        server.api("Enum/GetBloodTypeEnum", this::bloodTypes);
        server.api("workerinfo/GetCertificationInfo", this::certificationInfo);
        server.api("workerinfo/ApplyCertification", this::applyCertification);
        server.api("workerinfo/CertificationRepeal", this::certificationRepeal);
        messages.addTo(server);
        settings.addTo(server);
        return this;
    }

    /** This area's data of a worker; a worker the data file does not name starts empty. */
    WorkerData of(Store.Worker worker) {
        WorkerData d = data.workers.get(worker.phone);
        if (d == null) {
            d = new WorkerData();
            data.workers.put(worker.phone, d);
        }
        return d;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Flips a "1"/"0" flag of the worker's info (as workerinfo/Index shows it) and answers the new value. */
    private Object toggle(Call call, String infoKey, String answerKey, String onMessage, String offMessage) {
        JsonObject info = call.worker().info;
        String value = "1".equals(str(info, infoKey)) ? "0" : "1";
        info.addProperty(infoKey, value);
        call.message = "1".equals(value) ? onMessage : offMessage;
        JsonObject body = new JsonObject();
        body.addProperty(answerKey, value);
        return body;
    }

    /** The approved tags are the worker's TagEntities, as workerinfo/Index shows them. */
    private List<JsonObject> successTags(Store.Worker worker) {
        if (!worker.info.has("TagEntities")) {
            worker.info.add("TagEntities", new JsonArray());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : worker.info.getAsJsonArray("TagEntities")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private void setSuccessTags(Store.Worker worker, List<JsonObject> tags) {
        JsonArray array = new JsonArray();
        for (JsonObject t : tags) {
            array.add(t);
        }
        worker.info.add("TagEntities", array);
    }

    /** {Count, TagList} */
    private Object tags(List<JsonObject> list) {
        JsonObject body = new JsonObject();
        body.addProperty("Count", String.valueOf(list.size()));
        JsonArray array = new JsonArray();
        for (JsonObject t : list) {
            array.add(t);
        }
        body.add("TagList", array);
        return body;
    }

    private static JsonObject findTag(List<JsonObject> list, String key, String value) {
        for (JsonObject t : list) {
            if (value.equals(str(t, key))) {
                return t;
            }
        }
        return null;
    }

    /** {Token, TagName}: the new tag waits for review. Body: null (a String endpoint). */
    private Object addTags(Call call) {
        Store.Worker worker = call.worker();
        WorkerData d = of(worker);
        String name = call.string("TagName") == null ? "" : call.string("TagName").trim();
        List<JsonObject> success = successTags(worker);
        if (name.isEmpty()) {
            throw new ApiError(1001, "请输入标签");
        }
        if (success.size() + d.auditTags.size() >= MAX_TAGS) {
            throw new ApiError(1001, "最多设置20个标签");
        }
        if (findTag(success, "TagName", name) != null || findTag(d.auditTags, "TagName", name) != null) {
            throw new ApiError(1001, "已经添加过该标签");
        }
        // A name refused before may be asked for again.
        d.failTags.remove(findTag(d.failTags, "TagName", name));
        JsonObject tag = new JsonObject();
        tag.addProperty("Id", newId());
        tag.addProperty("TagName", name);
        d.auditTags.add(tag);
        call.message = "标签已提交，请等待审核";
        return null;
    }

    /** {Token, Ids}: deletes approved, pending or refused tags of the worker. Body: null. */
    private Object delTags(Call call) {
        Store.Worker worker = call.worker();
        WorkerData d = of(worker);
        List<JsonObject> success = successTags(worker);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : call.json.has("Ids") ? call.json.getAsJsonArray("Ids") : new JsonArray()) {
            String id = e.getAsString();
            if (findTag(success, "Id", id) == null && findTag(d.auditTags, "Id", id) == null
                    && findTag(d.failTags, "Id", id) == null) {
                throw new ApiError(1001, "标签不存在");
            }
            ids.add(id);
        }
        if (ids.isEmpty()) {
            throw new ApiError(1001, "请选择要删除的标签");
        }
        for (String id : ids) {
            success.remove(findTag(success, "Id", id));
            d.auditTags.remove(findTag(d.auditTags, "Id", id));
            d.failTags.remove(findTag(d.failTags, "Id", id));
        }
        setSuccessTags(worker, success);
        call.message = "删除成功";
        return null;
    }

    /** {Token, TagOrderByModel: [{Id}, ...]}: puts the approved tags in that order (those not named follow). */
    private Object orderByTags(Call call) {
        Store.Worker worker = call.worker();
        List<JsonObject> rest = successTags(worker);
        List<JsonObject> ordered = new ArrayList<>();
        JsonArray order = call.json.has("TagOrderByModel") ? call.json.getAsJsonArray("TagOrderByModel") : new JsonArray();
        for (JsonElement e : order) {
            JsonObject tag = findTag(rest, "Id", str(e.getAsJsonObject(), "Id"));
            if (tag == null) {
                throw new ApiError(1001, "标签不存在");
            }
            rest.remove(tag);
            ordered.add(tag);
        }
        ordered.addAll(rest);
        setSuccessTags(worker, ordered);
        call.message = "排序成功";
        return null;
    }

    /** {Token, PageIndex (from 1), PageSize} -> {Count, EvaluationList}; a page past the end is empty. */
    private Object myEvaluations(Call call) {
        List<JsonObject> all = of(call.worker()).evaluations;
        int index = Math.max(1, call.json.get("PageIndex").getAsInt());
        int size = Math.max(1, call.json.get("PageSize").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(call.links(all.get(i)));
        }
        JsonObject body = new JsonObject();
        body.addProperty("Count", String.valueOf(all.size()));
        body.add("EvaluationList", page);
        return body;
    }

    /** {Token} -> {CallCount, Rank, CallRecordList} (newest first, Date "yyyy-MM-dd HH:mm:ss"). */
    private Object callRecord(Call call) {
        WorkerData d = of(call.worker());
        JsonArray list = new JsonArray();
        for (JsonObject record : d.calls) {
            list.add(call.links(record));
        }
        JsonObject body = new JsonObject();
        body.addProperty("CallCount", String.valueOf(d.calls.size()));
        body.addProperty("Rank", d.callRank);
        body.add("CallRecordList", list);
        return body;
    }

    /** {} -> {BloodTypeList: [{Value}]} */
    private Object bloodTypes(Call call) {
        JsonArray list = new JsonArray();
        for (String value : data.bloodTypes) {
            JsonObject type = new JsonObject();
            type.addProperty("Value", value);
            list.add(type);
        }
        JsonObject body = new JsonObject();
        body.add("BloodTypeList", list);
        return body;
    }

    /** The certifications the worker holds: SystemCertification of the info, as workerinfo/Index shows it. */
    private static JsonArray held(Store.Worker worker) {
        if (!worker.info.has("SystemCertification")) {
            worker.info.add("SystemCertification", new JsonArray());
        }
        return worker.info.getAsJsonArray("SystemCertification");
    }

    private static boolean holds(Store.Worker worker, String typeId) {
        for (JsonElement e : held(worker)) {
            if (typeId.equals(str(e.getAsJsonObject(), "Id"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject certification(String typeId) {
        for (JsonObject c : data.certifications) {
            if (str(c, "Id").equals(typeId)) {
                return c;
            }
        }
        return null;
    }

    private static Application pendingForm(WorkerData d, String formId) {
        for (Application a : d.applications) {
            if (a.formId.equals(formId)) {
                return a;
            }
        }
        return null;
    }

    private static Application pendingType(WorkerData d, String typeId) {
        for (Application a : d.applications) {
            if (a.typeId.equals(typeId)) {
                return a;
            }
        }
        return null;
    }

    /** {Token} -> {Certifications: [{Id, Name, FormId}]}: those not held yet; FormId names a pending application. */
    private Object certificationInfo(Call call) {
        Store.Worker worker = call.worker();
        WorkerData d = of(worker);
        JsonArray list = new JsonArray();
        for (JsonObject c : data.certifications) {
            String id = str(c, "Id");
            if (!holds(worker, id)) {
                Application a = pendingType(d, id);
                JsonObject item = c.deepCopy();
                item.addProperty("FormId", a == null ? "" : a.formId);
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("Certifications", list);
        return body;
    }

    /**
     * Multipart: json_data {Token, FormId, TypeId, Remark} plus one image part per photo. An empty FormId
     * makes a new application; a FormId replaces that pending application. Body: null (a String endpoint).
     */
    private Object applyCertification(Call call) {
        Store.Worker worker = call.worker();
        WorkerData d = of(worker);
        String typeId = call.string("TypeId");
        String formId = call.string("FormId");
        String remark = call.string("Remark") == null ? "" : call.string("Remark");
        Map<String, byte[]> photos = new LinkedHashMap<>();
        if (call.parts != null) {
            for (List<Multipart.Part> parts : call.parts.values()) {
                for (Multipart.Part part : parts) {
                    if (part.filename != null) {
                        photos.put(part.filename, part.data);
                    }
                }
            }
        }
        if (certification(typeId) == null) {
            throw new ApiError(1001, "该认证不存在");
        }
        if (holds(worker, typeId)) {
            throw new ApiError(1001, "您已通过该认证");
        }
        if (photos.isEmpty() && remark.trim().isEmpty()) {
            throw new ApiError(1001, "请添加照片或描述");
        }
        if (remark.length() > MAX_REMARK) {
            throw new ApiError(1001, "请不要超过200个字");
        }
        if (photos.size() > MAX_PHOTOS) {
            throw new ApiError(1001, "最多上传3张照片");
        }
        Application a;
        if (formId == null || formId.isEmpty()) {
            if (pendingType(d, typeId) != null) {
                throw new ApiError(1001, "该认证的申请正在审核中");
            }
            a = new Application();
            a.formId = newId();
            a.typeId = typeId;
            d.applications.add(a);
        } else {
            a = pendingForm(d, formId);
            if (a == null || !typeId.equals(a.typeId)) {
                throw new ApiError(1001, "申请不存在或已处理");
            }
        }
        a.remark = remark;
        a.photos = photos;
        call.message = "申请已提交";
        return null;
    }

    /** {Token, FormId}: withdraws a pending application. Body: null (the model reads Void). */
    private Object certificationRepeal(Call call) {
        WorkerData d = of(call.worker());
        Application a = pendingForm(d, call.string("FormId"));
        if (a == null) {
            throw new ApiError(1001, "申请不存在或已处理");
        }
        d.applications.remove(a);
        call.message = "申请已经取消";
        return null;
    }

    /** Answers one of STUBS; the state changes are those the back office or the customer side would make. */
    void stub(String action, Map<String, String> query, HttpExchange ex) throws IOException {
        try {
            String answer;
            if ("message".equals(action)) {
                answer = messages.send(worker(query), query.get("title"), query.get("content"), query.get("type"));
            } else if ("push".equals(action)) {
                answer = settings.pushId(worker(query));
            } else if ("update".equals(action)) {
                answer = settings.offer(query.get("version"), query.get("force"));
            } else if ("tag".equals(action)) {
                answer = reviewTag(worker(query), query.get("name"), query.get("result"));
            } else {
                answer = reviewCertification(worker(query), query.get("form"), query.get("result"));
            }
            send(ex, 200, answer);
        } catch (ApiError e) {
            send(ex, e.code, e.getMessage());
        }
    }

    private Store.Worker worker(Map<String, String> query) {
        Store.Worker worker = store.workers.get(query.get("phone"));
        if (worker == null) {
            throw new ApiError(404, "no such worker");
        }
        return worker;
    }

    private static boolean approve(String result) {
        if (!"approve".equals(result) && !"reject".equals(result)) {
            throw new ApiError(400, "result must be approve or reject");
        }
        return "approve".equals(result);
    }

    /** The back office's decision on a pending tag: it becomes approved or refused. */
    private String reviewTag(Store.Worker worker, String name, String result) {
        WorkerData d = of(worker);
        JsonObject tag = findTag(d.auditTags, "TagName", name == null ? "" : name);
        if (tag == null) {
            throw new ApiError(404, "no such pending tag");
        }
        boolean approved = approve(result);
        d.auditTags.remove(tag);
        if (approved) {
            List<JsonObject> success = successTags(worker);
            success.add(tag);
            setSuccessTags(worker, success);
        } else {
            d.failTags.add(tag);
        }
        return approved ? "approved" : "rejected";
    }

    /**
     * Without form: the worker's pending applications with the photos received (name and size). With form
     * and result: the back office's decision; an approved certification joins the ones the worker holds.
     */
    private String reviewCertification(Store.Worker worker, String formId, String result) {
        WorkerData d = of(worker);
        if (formId == null) {
            JsonArray list = new JsonArray();
            for (Application a : d.applications) {
                JsonObject item = new JsonObject();
                item.addProperty("FormId", a.formId);
                item.addProperty("TypeId", a.typeId);
                item.addProperty("Name", str(certification(a.typeId), "Name"));
                item.addProperty("Remark", a.remark);
                JsonObject photos = new JsonObject();
                for (Map.Entry<String, byte[]> p : a.photos.entrySet()) {
                    photos.addProperty(p.getKey(), p.getValue().length);
                }
                item.add("Photos", photos);
                list.add(item);
            }
            return list.toString();
        }
        Application a = pendingForm(d, formId);
        if (a == null) {
            throw new ApiError(404, "no such pending application");
        }
        boolean approved = approve(result);
        d.applications.remove(a);
        if (approved) {
            JsonObject cert = certification(a.typeId).deepCopy();
            cert.addProperty("FormId", "");
            held(worker).add(cert);
        }
        return approved ? "approved" : "rejected";
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
