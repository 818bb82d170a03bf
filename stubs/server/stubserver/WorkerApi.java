// Stand-in backend: login, SMS codes, registration checks and the worker's info (WorkerInfo/...).
package stubserver;

import com.google.gson.JsonObject;

class WorkerApi {
    /** common.CaptchaType codes. */
    static final String REGISTER = "1";
    static final String RETRIEVE_PWD_TYPE = "2";
    static final String LOGIN_TYPE = "3";
    static final String MODIFY_PHONENUMBER = "4";

    private final Store store;

    WorkerApi(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.api("WorkerInfo/Login", this::login);
        server.api("WorkerInfo/SendCaptcha", this::sendCaptcha);
        server.api("WorkerInfo/CheckRegInfo", this::checkRegInfo);
        server.api("workerinfo/Index", this::index);
    }

    /**
     * {PhoneNumber, Password, Captcha, DeviceId} -> {Token}. A device this worker has not used before
     * needs an SMS code of purpose LOGIN_TYPE; after that the device is trusted.
     */
    private Object login(Call call) {
        String phone = call.string("PhoneNumber");
        Store.Worker worker = store.workers.get(phone);
        if (worker == null) {
            throw new ApiError(2001, "该手机号尚未注册");
        }
        if (!worker.password.equals(call.string("Password"))) {
            throw new ApiError(2002, "密码错误");
        }
        if (Store.REVIEW.equals(worker.status)) {
            throw new ApiError(2016, "您的注册信息正在审核中，请耐心等待");
        }
        if (Store.REJECTED.equals(worker.status)) {
            throw new ApiError(2017, "很遗憾，您的注册信息没有通过审核");
        }
        String device = call.string("DeviceId") != null ? call.string("DeviceId") : call.deviceId;
        if (!worker.devices.contains(device)) {
            String captcha = call.string("Captcha");
            if (captcha == null || captcha.isEmpty()) {
                throw new ApiError(2003, "您正在新设备上登录，请输入短信验证码");
            }
            if (!store.checkSms(phone, LOGIN_TYPE, captcha)) {
                throw new ApiError(2003, "验证码错误，请重新输入");
            }
            store.useSms(phone, LOGIN_TYPE);
            worker.devices.add(device);
        }
        JsonObject body = new JsonObject();
        body.addProperty("Token", store.newToken(worker));
        call.message = "登录成功";
        return body;
    }

    /** {PhoneNumber, Type} (a CaptchaType code) -> {}. */
    private Object sendCaptcha(Call call) {
        String phone = call.string("PhoneNumber");
        String type = call.string("Type");
        if (phone == null || phone.isEmpty()) {
            throw new ApiError(1001, "手机号不能为空");
        }
        if (REGISTER.equals(type)) {
            checkNotRegistered(phone);
        } else if (RETRIEVE_PWD_TYPE.equals(type) || LOGIN_TYPE.equals(type)) {
            if (!store.workers.containsKey(phone)) {
                throw new ApiError(2001, "该手机号尚未注册");
            }
        } else if (!MODIFY_PHONENUMBER.equals(type)) {
            throw new ApiError(1001, "验证码类型错误");
        }
        store.sendSms(phone, type);
        call.message = "验证码已发送";
        return new JsonObject();
    }

    /** A phone whose registration was rejected may register again. */
    private void checkNotRegistered(String phone) {
        Store.Worker worker = store.workers.get(phone);
        if (worker != null && !Store.REJECTED.equals(worker.status)) {
            throw new ApiError(2006, "该手机号已注册");
        }
    }

    /** {PhoneNumber, Captcha} -> {}: checks the registration code (it stays valid for the submission). */
    private Object checkRegInfo(Call call) {
        if (!store.checkSms(call.string("PhoneNumber"), REGISTER, call.string("Captcha"))) {
            throw new ApiError(2005, "验证码错误");
        }
        return new JsonObject();
    }

    /** {Token} -> {"Worker": ...} with the keys of WorkerInfoEntity. */
    private Object index(Call call) {
        Store.Worker worker = call.worker();
        // Links in the seed are paths on this server; the app gets them as absolute URLs.
        JsonObject info = call.links(worker.info).getAsJsonObject();
        info.addProperty("PhoneNumber", worker.phone);
        int orders = 0;
        for (String phone : store.takenBy.values()) {
            if (phone.equals(worker.phone)) {
                orders++;
            }
        }
        info.addProperty("OrderCount", String.valueOf(orders));
        JsonObject body = new JsonObject();
        body.add("Worker", info);
        return body;
    }
}
