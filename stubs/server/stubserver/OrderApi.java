// Stand-in backend: the worker's orders and the clients' refunds (Order/..., Refund/...), and the customer side's stub actions.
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every order lives in store.orders in the keys of the app's OrderEntity, plus WorkerPhone (whose order
 * it is; none while it waits in the grab centre), AcceptTime and CancelTime. store.takenBy holds the
 * orders a worker accepted or grabbed.
 */
class OrderApi {
    /** OrderStatus codes as the app reads them. */
    static final String TO_ACCEPT = "10";
    static final String TO_CONFIRM = "20";
    static final String SERVICE_DONE = "30";
    static final String FINISHED = "40";
    static final String CANCELLED = "50";
    /** OrderType of an order grabbed in the grab centre: while negotiable and unpriced it may be cancelled. */
    static final String GRABBED = "1";
    /** Minutes a worker has to agree a price after taking a negotiable order (CountdownOfNegotiable). */
    private static final int NEGOTIATION_MINUTES = 30;
    /** The Type of a client's refund request, sent back with the audit. */
    private static final String CLIENT_REFUND = "1";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    private static final Pattern SEED_TIME = Pattern.compile("([+-]\\d+) (\\d\\d:\\d\\d)");
    static final List<String> STUBS = Arrays.asList("order", "pay", "refund", "confirm", "notices");

    /** A client's refund request; result is null until the worker audits it. */
    private static class Refund {
        String id;
        String type;
        String orderId;
        String time;
        String amount;
        String reason;
        String remark;
        String result;
    }

    /** The shape of orders.json. */
    private static class Data {
        List<JsonObject> refundReasons;
        List<JsonObject> orders;
        List<Refund> refunds;
    }

    private final Store store;
    /** {Name, Value} as Refund/GetRefundReasonEnum answers them. */
    private final List<JsonObject> reasons;
    private final List<Refund> refunds;
    /** The payment code each client's app shows, by the client's phone; a scan uses it up. */
    private final Map<String, String> payCodes = new HashMap<>();
    /** The pay reminders each order's client got. */
    private final Map<String, List<String>> notices = new HashMap<>();
    private final Random random = new Random();

    /** Loads orders.json from the seed's folder; seed times "-N HH:mm" / "+N HH:mm" count from today. */
    OrderApi(Store store, File seed) throws IOException {
        this.store = store;
        Data data;
        File file = new File(seed.getAbsoluteFile().getParentFile(), "orders.json");
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        }
        reasons = data.refundReasons;
        refunds = data.refunds;
        for (Refund r : refunds) {
            r.time = seedTime(r.time);
        }
        String start = now();
        for (JsonObject order : data.orders) {
            for (String key : Arrays.asList("CreateTime", "ServiceStartAt", "AcceptTime", "CompleteTime", "CancelTime")) {
                if (order.has(key)) {
                    order.addProperty(key, seedTime(str(order, key)));
                }
            }
            if (order.has("RefundList")) {
                for (JsonElement r : order.getAsJsonArray("RefundList")) {
                    r.getAsJsonObject().addProperty("RefundTime", seedTime(str(r.getAsJsonObject(), "RefundTime")));
                }
            }
            normalize(order);
            // A seeded order that a worker took and that gives no AcceptTime was taken when the server started.
            if (worker(order) != null && !TO_ACCEPT.equals(str(order, "OrderStatus"))) {
                if (!order.has("AcceptTime")) {
                    order.addProperty("AcceptTime", start);
                }
                store.takenBy.put(str(order, "OrderId"), worker(order));
            }
            store.orders.put(str(order, "OrderId"), order);
        }
    }

    OrderApi addTo(StubServer server) {
        server.api("Order/GetAllOrders", this::allOrders);
        server.api("Order/GetOrderDetail", this::orderDetail);
        server.api("Order/AcceptOrder", this::accept);
        server.api("Order/ChangePrice", this::changePrice);
        server.api("Order/CancelOrder", this::cancel);
        server.api("Order/FinishServiceEx", this::finishService);
        server.api("Order/NotifyClientPay", this::notifyClientPay);
        server.api("Order/ScanCodePay", this::scanCodePay);
        server.api("Order/ConfirmPayOff", this::confirmPayOff);
        server.api("Order/GetHistoryOrders", this::historyOrders);
        server.api("Refund/GetRefundReasonEnum", call -> reasons);
        server.api("Refund/ApplyRefund", this::applyRefund);
        server.api("Refund/GetRefundAuditList", this::refundAuditList);
        server.api("Refund/AuditRefund", this::auditRefund);
        server.api("Refund/GetRefundHistoryList", this::refundHistoryList);
        return this;
    }

    // ---- Order/...

    /** {Token} -> {Rank, AcceptCount, OrderList}: all the worker's orders, newest first. */
    private Object allOrders(Call call) {
        Store.Worker worker = call.worker();
        JsonArray list = new JsonArray();
        int toAccept = 0;
        for (JsonObject order : ordersOf(worker.phone)) {
            list.add(call.links(order));
            if (TO_ACCEPT.equals(str(order, "OrderStatus"))) {
                toAccept++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("Rank", rank(worker.phone));
        body.addProperty("AcceptCount", String.valueOf(toAccept));
        body.add("OrderList", list);
        return body;
    }

    /** The share of workers (in %) who took at least as many orders as this one: "33.33" is the top third. */
    private String rank(String phone) {
        int mine = taken(phone);
        int ahead = 0;
        for (String other : store.workers.keySet()) {
            if (!other.equals(phone) && taken(other) >= mine) {
                ahead++;
            }
        }
        return String.format(Locale.ROOT, "%.2f", 100.0 * (ahead + 1) / store.workers.size());
    }

    private int taken(String phone) {
        return Collections.frequency(store.takenBy.values(), phone);
    }

    /**
     * {Token, OrderId} -> {"Order": ...}: the order with what only the detail shows. An order still in
     * the grab centre answers OrderStatus "0" (待指派).
     */
    private Object orderDetail(Call call) {
        Store.Worker worker = call.worker();
        JsonObject order = store.orders.get(call.string("OrderId"));
        if (order == null || worker(order) != null && !worker(order).equals(worker.phone)) {
            throw new ApiError(3001, "订单不存在");
        }
        JsonObject detail = call.links(order).getAsJsonObject();
        JsonObject service = detail.getAsJsonObject("Service");
        if (worker(order) == null) {
            detail.addProperty("OrderStatus", "0");
        }
        detail.addProperty("ServiceType", str(service, "ServiceName"));
        detail.addProperty("ServiceContent", str(service, "Content"));
        detail.addProperty("ClientPhone", str(order, "PhoneNumber"));
        JsonArray pictures = new JsonArray();
        for (JsonElement p : service.getAsJsonArray("Pictures")) {
            pictures.add(p.getAsJsonObject().get("HqPic"));
        }
        detail.add("OrderPictureList", pictures);
        detail.addProperty("CanRefund", refundable(order).signum() > 0 ? "1" : "0");
        detail.addProperty("CountdownOfNegotiable", String.valueOf(countdown(order)));
        JsonArray messages = new JsonArray();
        message(messages, "订单号:", str(order, "OrderCode"));
        message(messages, "下单时间:", str(order, "CreateTime"));
        message(messages, "接单时间:", str(order, "AcceptTime"));
        if (paid(order)) {
            message(messages, "付款方式:", "1".equals(str(order, "IsPayOffline")) ? "线下支付" : "在线支付");
        }
        message(messages, "完成时间:", str(order, "CompleteTime"));
        message(messages, "取消时间:", str(order, "CancelTime"));
        detail.add("OrderMessage", messages);
        JsonObject body = new JsonObject();
        body.add("Order", detail);
        return body;
    }

    private static void message(JsonArray messages, String name, String content) {
        if (content != null && !content.isEmpty()) {
            JsonObject m = new JsonObject();
            m.addProperty("MessageName", name);
            m.addProperty("MessageContent", content);
            messages.add(m);
        }
    }

    /** Whole minutes left to agree the price of a negotiable order taken without one; 0 when none apply. */
    private static long countdown(JsonObject order) {
        if (!negotiable(order) || !TO_CONFIRM.equals(str(order, "OrderStatus")) || priced(order) || !order.has("AcceptTime")) {
            return 0;
        }
        LocalDateTime end = LocalDateTime.parse(str(order, "AcceptTime"), TIME).plusMinutes(NEGOTIATION_MINUTES);
        return Math.max(0, Duration.between(LocalDateTime.now(), end).toMinutes());
    }

    /** {Token, OrderId, Price}: a fixed-price order sends its TotalPrice, a negotiable one "" (or none). */
    private Object accept(Call call) {
        JsonObject order = own(call);
        if (!TO_ACCEPT.equals(str(order, "OrderStatus"))) {
            throw new ApiError(3002, "订单状态已变化，请刷新后重试");
        }
        String price = call.string("Price");
        if (negotiable(order)) {
            if (price != null && !price.isEmpty()) {
                throw new ApiError(3003, "面议订单请在接单后与客户协商服务价格");
            }
        } else if (price != null && !same(money(price), money(str(order, "TotalPrice")))) {
            throw new ApiError(3003, "订单价格已变化，请刷新后重试");
        }
        order.addProperty("OrderStatus", TO_CONFIRM);
        order.addProperty("AcceptTime", now());
        store.takenBy.put(str(order, "OrderId"), call.worker().phone);
        call.message = "接单成功";
        return null;
    }

    /**
     * {Token, OrderId, NewPrice}: the service price of a negotiable order, not below its starting price,
     * until the client is asked to pay or pays.
     */
    private Object changePrice(Call call) {
        JsonObject order = own(call);
        if (!negotiable(order)) {
            throw new ApiError(3002, "定价订单不能修改价格");
        }
        if (!TO_CONFIRM.equals(str(order, "OrderStatus"))) {
            throw new ApiError(3002, "订单当前状态不能修改价格");
        }
        if (paid(order)) {
            throw new ApiError(3002, "客户已付款，不能修改价格");
        }
        if (priced(order) && "0".equals(str(order, "CanChangePrice"))) {
            throw new ApiError(3002, "已通知客户付款，不能再修改价格");
        }
        BigDecimal price = money(call.string("NewPrice"));
        if (price == null || price.signum() <= 0) {
            throw new ApiError(3003, "请填写正确的服务价格");
        }
        BigDecimal starting = money(str(order, "StartingPrice"));
        if (starting != null && price.compareTo(starting) < 0) {
            throw new ApiError(3003, "服务价格不能低于起步价" + plain(starting) + "元");
        }
        order.addProperty("TotalPrice", plain(price));
        call.message = "价格修改成功";
        return null;
    }

    /** {Token, OrderId} -> {}: a negotiable order from the grab centre, before its price is set. */
    private Object cancel(Call call) {
        JsonObject order = own(call);
        if (!negotiable(order) || !TO_CONFIRM.equals(str(order, "OrderStatus")) || !GRABBED.equals(str(order, "OrderType"))) {
            throw new ApiError(3002, "该订单不能取消");
        }
        if (priced(order)) {
            throw new ApiError(3002, "已填写服务价格的订单不能取消");
        }
        order.addProperty("OrderStatus", CANCELLED);
        order.addProperty("CancelTime", now());
        call.message = "取消订单成功";
        return new JsonObject();
    }

    /**
     * {Token, OrderId}: the service of a paid order is done (30, the client confirms it later). Money paid
     * online, less refunds, reaches the worker's bills now, frozen for the ledger's freezing period.
     */
    private Object finishService(Call call) {
        JsonObject order = own(call);
        if (!TO_CONFIRM.equals(str(order, "OrderStatus"))) {
            throw new ApiError(3002, "订单当前状态不能确认完成");
        }
        if (!priced(order)) {
            throw new ApiError(3002, "请先填写服务价格");
        }
        if (!paid(order)) {
            throw new ApiError(3002, "客户尚未付款，请先收款");
        }
        order.addProperty("OrderStatus", SERVICE_DONE);
        order.addProperty("CompleteTime", now());
        BigDecimal income = money(str(order, "TotalPrice")).subtract(refunded(order));
        if (!"1".equals(str(order, "IsPayOffline")) && income.signum() > 0) {
            store.ledger.settle(worker(order), "订单收入", income.doubleValue(), false, Ledger.FROZEN, str(order, "OrderId"));
        }
        call.message = "订单已完成";
        return null;
    }

    /** {OrderId} -> {}: reminds the client to pay (GET /stub/notices shows it); the price is then fixed. */
    private Object notifyClientPay(Call call) {
        JsonObject order = store.orders.get(call.string("OrderId"));
        if (order == null || worker(order) == null) {
            throw new ApiError(3001, "订单不存在");
        }
        checkUnpaid(order);
        String notice = now() + " 师傅提醒您支付订单" + str(order, "OrderCode") + "的服务费" + str(order, "TotalPrice") + "元";
        notices.computeIfAbsent(str(order, "OrderId"), k -> new ArrayList<>()).add(notice);
        System.out.println("[notice] to " + str(order, "PhoneNumber") + ": " + notice);
        order.addProperty("CanChangePrice", "0");
        call.message = "已通知客户付款";
        return new JsonObject();
    }

    /** {ScanCode, Token, OrderId} -> {}: the code must be the one the order's client shows (GET /stub/pay?mode=code). */
    private Object scanCodePay(Call call) {
        JsonObject order = own(call);
        checkUnpaid(order);
        String client = str(order, "PhoneNumber");
        String code = call.string("ScanCode");
        if (code == null || !code.equals(payCodes.get(client))) {
            throw new ApiError(3004, "付款码无效，请让客户刷新付款码后重试");
        }
        payCodes.remove(client);
        pay(order, false);
        call.message = "扫码收款成功";
        return new JsonObject();
    }

    /** {Token, OrderId} -> {}: the client paid the worker offline. */
    private Object confirmPayOff(Call call) {
        JsonObject order = own(call);
        checkUnpaid(order);
        pay(order, true);
        call.message = "客户确定线下支付";
        return new JsonObject();
    }

    /** {Token, PageIndex, PageSize} -> {OrderList}: the worker's finished or cancelled orders, newest first. */
    private Object historyOrders(Call call) {
        Store.Worker worker = call.worker();
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject order : ordersOf(worker.phone)) {
            if (Arrays.asList(SERVICE_DONE, FINISHED, CANCELLED).contains(str(order, "OrderStatus"))) {
                done.add(order);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : page(done, call.string("PageIndex"), call.string("PageSize"))) {
            list.add(call.links(order));
        }
        JsonObject body = new JsonObject();
        body.add("OrderList", list);
        return body;
    }

    // ---- Refund/...

    /** {Token, OrderId, Reason (a reason's Value), RefundAmount, Remark}: the worker refunds the client at once. */
    private Object applyRefund(Call call) {
        JsonObject order = own(call);
        boolean known = false;
        for (JsonObject reason : reasons) {
            known |= str(reason, "Value").equals(call.string("Reason"));
        }
        if (!known) {
            throw new ApiError(3003, "请选择退款原因");
        }
        BigDecimal amount = money(call.string("RefundAmount"));
        checkRefund(order, amount, BigDecimal.ZERO);
        refund(order, amount);
        call.message = "退款成功";
        return null;
    }

    /** {Token} -> {Count, RefundAuditItemList}: the clients' refund requests on the worker's orders that wait, newest first. */
    private Object refundAuditList(Call call) {
        Store.Worker worker = call.worker();
        JsonArray list = new JsonArray();
        for (Refund r : refundsOf(worker.phone, false)) {
            JsonObject item = item(r);
            item.addProperty("Id", r.id);
            item.addProperty("Type", r.type);
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("Count", String.valueOf(list.size()));
        body.add("RefundAuditItemList", list);
        return body;
    }

    /** {Token, ReCode (the request's Id), Result "1" approve / "0" reject, Type} -> {}. */
    private Object auditRefund(Call call) {
        Store.Worker worker = call.worker();
        Refund request = null;
        for (Refund r : refundsOf(worker.phone, false)) {
            if (r.id.equals(call.string("ReCode"))) {
                request = r;
            }
        }
        if (request == null) {
            throw new ApiError(3001, "退款申请不存在或已审核");
        }
        if (!request.type.equals(call.string("Type"))) {
            throw new ApiError(3003, "退款申请类型不符");
        }
        String result = call.string("Result");
        if ("1".equals(result)) {
            JsonObject order = store.orders.get(request.orderId);
            BigDecimal amount = money(request.amount);
            checkRefund(order, amount, BigDecimal.ZERO);
            refund(order, amount);
            request.result = "审核通过";
        } else if ("0".equals(result)) {
            request.result = "审核不通过";
        } else {
            throw new ApiError(3003, "审核结果无效");
        }
        call.message = request.result;
        return new JsonObject();
    }

    /** {Token, PageIndex, PageSize} -> {RefundHistoryItemList}: the audited requests, newest first. */
    private Object refundHistoryList(Call call) {
        Store.Worker worker = call.worker();
        JsonArray list = new JsonArray();
        for (Refund r : page(refundsOf(worker.phone, true), call.string("PageIndex"), call.string("PageSize"))) {
            JsonObject item = item(r);
            item.addProperty("Result", r.result);
            list.add(item);
        }
        JsonObject body = new JsonObject();
        // A page with no items comes without its list.
        if (list.size() > 0) {
            body.add("RefundHistoryItemList", list);
        }
        return body;
    }

    private JsonObject item(Refund r) {
        JsonObject item = new JsonObject();
        item.addProperty("Time", r.time);
        item.addProperty("Amount", r.amount);
        item.addProperty("OrderCode", str(store.orders.get(r.orderId), "OrderCode"));
        item.addProperty("Reason", r.reason);
        item.addProperty("Remark", r.remark);
        return item;
    }

    /** The requests on the worker's orders, audited or waiting, newest first. */
    private List<Refund> refundsOf(String phone, boolean audited) {
        List<Refund> list = new ArrayList<>();
        for (Refund r : refunds) {
            if (phone.equals(worker(store.orders.get(r.orderId))) && (r.result != null) == audited) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((Refund r) -> r.time).reversed());
        return list;
    }

    /** Money can go back to the client of an order paid online, up to what is left of it less what is already asked for. */
    private void checkRefund(JsonObject order, BigDecimal amount, BigDecimal asked) {
        if (amount == null || amount.signum() <= 0) {
            throw new ApiError(3003, "请填写正确的退款金额");
        }
        if (!paid(order)) {
            throw new ApiError(3002, "订单未付款，不能退款");
        }
        if ("1".equals(str(order, "IsPayOffline"))) {
            throw new ApiError(3002, "线下支付的订单不能在线退款");
        }
        BigDecimal left = refundable(order).subtract(asked);
        if (left.signum() <= 0) {
            throw new ApiError(3002, "订单当前状态不能退款");
        }
        if (amount.compareTo(left) > 0) {
            throw new ApiError(3003, "退款金额不能超过" + plain(left) + "元");
        }
    }

    /**
     * Adds the refund to the order. Money that already reached the worker's bills goes back out of them;
     * an order refunded in full before its service is done is cancelled.
     */
    private void refund(JsonObject order, BigDecimal amount) {
        JsonObject r = new JsonObject();
        r.addProperty("RefundTime", now());
        r.addProperty("Money", plain(amount));
        order.getAsJsonArray("RefundList").add(r);
        order.addProperty("RefundMoney", plain(refunded(order)));
        String status = str(order, "OrderStatus");
        if (SERVICE_DONE.equals(status) || FINISHED.equals(status)) {
            store.ledger.settle(worker(order), "订单退款", amount.doubleValue(), true, null, str(order, "OrderId"));
        } else if (refundable(order).signum() == 0) {
            order.addProperty("OrderStatus", CANCELLED);
            order.addProperty("CancelTime", now());
        }
    }

    /** What can still go back to the client: an order paid online, taken and not cancelled. */
    private static BigDecimal refundable(JsonObject order) {
        String status = str(order, "OrderStatus");
        if (!paid(order) || "1".equals(str(order, "IsPayOffline")) || worker(order) == null
                || !Arrays.asList(TO_CONFIRM, SERVICE_DONE, FINISHED).contains(status)) {
            return BigDecimal.ZERO;
        }
        return money(str(order, "TotalPrice")).subtract(refunded(order));
    }

    private static BigDecimal refunded(JsonObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement r : order.getAsJsonArray("RefundList")) {
            sum = sum.add(money(str(r.getAsJsonObject(), "Money")));
        }
        return sum;
    }

    // ---- the order's state

    /** The order named by the request's OrderId, which must be the calling worker's. */
    private JsonObject own(Call call) {
        Store.Worker worker = call.worker();
        JsonObject order = store.orders.get(call.string("OrderId"));
        if (order == null || !worker.phone.equals(worker(order))) {
            throw new ApiError(3001, "订单不存在");
        }
        return order;
    }

    /** The worker's orders, newest first. */
    private List<JsonObject> ordersOf(String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : store.orders.values()) {
            if (phone.equals(worker(order))) {
                list.add(order);
            }
        }
        list.sort(NEWEST_FIRST);
        return list;
    }

    static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparing((JsonObject o) -> str(o, "CreateTime")).thenComparing(o -> str(o, "OrderId")).reversed();

    /** A taken order whose price is set and that is not paid yet can be paid. */
    private static void checkUnpaid(JsonObject order) {
        if (!TO_CONFIRM.equals(str(order, "OrderStatus"))) {
            throw new ApiError(3002, "订单当前状态不能收款");
        }
        if (!priced(order)) {
            throw new ApiError(3002, "请先填写服务价格");
        }
        if (paid(order)) {
            throw new ApiError(3002, "客户已付款");
        }
    }

    private static void pay(JsonObject order, boolean offline) {
        order.addProperty("IsPayOff", "1");
        order.addProperty("IsPayOffline", offline ? "1" : "0");
    }

    static String worker(JsonObject order) {
        return str(order, "WorkerPhone");
    }

    static boolean negotiable(JsonObject order) {
        return "1".equals(str(order, "IsNegotiable"));
    }

    private static boolean priced(JsonObject order) {
        return money(str(order, "TotalPrice")) != null;
    }

    private static boolean paid(JsonObject order) {
        return "1".equals(str(order, "IsPayOff"));
    }

    /** Gives an order every key the app reads (flags "0"/"1", money as text, lists never null). */
    static void normalize(JsonObject order) {
        String[][] defaults = {{"OrderStatus", TO_ACCEPT}, {"IsPayOff", "0"}, {"IsPayOffline", "0"},
                {"CanChangePrice", "1"}, {"OrderType", "0"}, {"Price", ""}, {"Total", ""}, {"TotalPrice", ""},
                {"StartingPrice", ""}, {"ServiceAddress2", ""}, {"ServiceStartAt", ""}};
        for (String[] d : defaults) {
            if (!order.has(d[0])) {
                order.addProperty(d[0], d[1]);
            }
        }
        // The client who placed the order is its contact, unless the seed names another one.
        if (!order.has("ClientName")) {
            order.addProperty("ClientName", str(order, "Contact"));
        }
        if (!order.has("OrderCode")) {
            order.addProperty("OrderCode", "SL" + str(order, "CreateTime").substring(0, 10).replace("-", "")
                    + str(order, "OrderId"));
        }
        for (String list : Arrays.asList("RefundList", "Notes")) {
            if (!order.has(list)) {
                order.add(list, new JsonArray());
            }
        }
        JsonObject service = order.getAsJsonObject("Service");
        if (!service.has("Pictures")) {
            service.add("Pictures", new JsonArray());
        }
        BigDecimal refunded = refunded(order);
        order.addProperty("RefundMoney", refunded.signum() > 0 ? plain(refunded) : "");
    }

    // ---- stub-only actions of the customer side

    /** Answers one of STUBS as plain text; an ApiError's code is the HTTP status. */
    void stub(String action, Map<String, String> query, HttpExchange ex) throws IOException {
        int status = 200;
        String answer;
        try {
            switch (action) {
                case "order":
                    answer = placeOrder(query);
                    break;
                case "pay":
                    answer = clientPay(query);
                    break;
                case "refund":
                    answer = askRefund(query);
                    break;
                case "confirm":
                    answer = confirm(query);
                    break;
                default:
                    answer = String.join("\n", notices.getOrDefault(stubOrder(query).get("OrderId").getAsString(),
                            Collections.emptyList()));
                    break;
            }
        } catch (ApiError e) {
            status = e.code;
            answer = e.getMessage();
        }
        byte[] data = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /**
     * A client places an order for the worker phone (status 10), or into the grab centre when no phone is
     * given. Answers the new OrderId. A fixed-price order is paid online unless paid=0; a negotiable one
     * is priced and paid later.
     */
    private String placeOrder(Map<String, String> q) {
        String phone = q.get("phone");
        if (phone != null && !store.workers.containsKey(phone)) {
            throw new ApiError(404, "no such worker");
        }
        boolean negotiable = "1".equals(q.get("negotiable"));
        BigDecimal price = money(q.getOrDefault("price", "50"));
        BigDecimal total = money(q.getOrDefault("total", "1"));
        if (price == null || price.signum() <= 0 || total == null || total.signum() <= 0) {
            throw new ApiError(400, "price and total must be positive numbers");
        }
        int id = 0;
        for (String key : store.orders.keySet()) {
            id = Math.max(id, Integer.parseInt(key));
        }
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", String.valueOf(id + 1));
        order.addProperty("WorkerPhone", phone);
        order.addProperty("IsNegotiable", negotiable ? "1" : "0");
        if (negotiable) {
            order.addProperty("StartingPrice", plain(price));
        } else {
            order.addProperty("Price", plain(price));
            order.addProperty("UnitName", q.get("unit"));
            order.addProperty("Total", plain(total));
            order.addProperty("TotalPrice", plain(price.multiply(total)));
            order.addProperty("IsPayOff", "0".equals(q.get("paid")) ? "0" : "1");
            order.addProperty("ServicePrice", q.getOrDefault("serviceprice", plain(price)));
        }
        JsonObject service = new JsonObject();
        service.addProperty("ServiceName", q.getOrDefault("service", "日常保洁"));
        service.addProperty("Content", q.getOrDefault("memo", ""));
        // pictures=N: the client attaches N photos (the stand-in's photo.png).
        JsonArray pictures = new JsonArray();
        for (int i = 1; i <= Integer.parseInt(q.getOrDefault("pictures", "0")); i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("PictureId", String.valueOf(i));
            picture.addProperty("SmallPic", "/html/photo.png");
            picture.addProperty("HqPic", "/html/photo.png");
            pictures.add(picture);
        }
        service.add("Pictures", pictures);
        order.add("Service", service);
        order.addProperty("CreateTime", now());
        order.addProperty("ServiceStartAt", q.getOrDefault("time",
                LocalDate.now().plusDays(1).atTime(9, 0).format(TIME)));
        order.addProperty("Contact", q.getOrDefault("contact", "刘女士"));
        order.addProperty("PhoneNumber", q.getOrDefault("client", "13900000001"));
        order.addProperty("ServiceAddress1", q.getOrDefault("address", "成都市武侯区天府大道北段"));
        order.addProperty("ServiceAddress2", q.getOrDefault("detail", "1700号3栋2单元1203"));
        order.addProperty("ServiceAddress1_Lat", q.getOrDefault("lat", "30.5820"));
        order.addProperty("ServiceAddress1_Lng", q.getOrDefault("lng", "104.0660"));
        order.addProperty("Distance", q.getOrDefault("distance", "3km"));
        normalize(order);
        store.orders.put(str(order, "OrderId"), order);
        return str(order, "OrderId");
    }

    /**
     * The order's client pays it online in the client app (mode=online, the default), or opens the
     * payment code the worker scans (mode=code: answers the code that Order/ScanCodePay accepts once).
     */
    private String clientPay(Map<String, String> q) {
        JsonObject order = stubOrder(q);
        if (!Arrays.asList(TO_ACCEPT, TO_CONFIRM).contains(str(order, "OrderStatus"))) {
            throw new ApiError(409, "订单当前状态不能付款");
        }
        if (!priced(order)) {
            throw new ApiError(409, "师傅尚未填写服务价格");
        }
        if (paid(order)) {
            throw new ApiError(409, "订单已付款");
        }
        if ("code".equals(q.get("mode"))) {
            String code = "28" + String.format(Locale.ROOT, "%08d%08d", random.nextInt(100000000), random.nextInt(100000000));
            payCodes.put(str(order, "PhoneNumber"), code);
            return code;
        }
        pay(order, false);
        return "paid";
    }

    /** The order's client asks for money back (reason: the client's own words); answers the request's Id. */
    private String askRefund(Map<String, String> q) {
        JsonObject order = stubOrder(q);
        BigDecimal asked = BigDecimal.ZERO;
        int id = 0;
        for (Refund r : refunds) {
            id = Math.max(id, Integer.parseInt(r.id));
            if (r.result == null && r.orderId.equals(str(order, "OrderId"))) {
                asked = asked.add(money(r.amount));
            }
        }
        BigDecimal amount = money(q.get("amount"));
        try {
            checkRefund(order, amount, asked);
        } catch (ApiError e) {
            throw new ApiError(409, e.getMessage());
        }
        Refund r = new Refund();
        r.id = String.valueOf(id + 1);
        r.type = CLIENT_REFUND;
        r.orderId = str(order, "OrderId");
        r.time = now();
        r.amount = plain(amount);
        r.reason = q.getOrDefault("reason", "其他");
        r.remark = q.getOrDefault("remark", "");
        refunds.add(r);
        return r.id;
    }

    /** The order's client confirms the service (30 -> 40). */
    private String confirm(Map<String, String> q) {
        JsonObject order = stubOrder(q);
        if (!SERVICE_DONE.equals(str(order, "OrderStatus"))) {
            throw new ApiError(409, "订单不在待客户确认状态");
        }
        order.addProperty("OrderStatus", FINISHED);
        return FINISHED;
    }

    private JsonObject stubOrder(Map<String, String> q) {
        JsonObject order = q.get("order") == null ? null : store.orders.get(q.get("order"));
        if (order == null) {
            throw new ApiError(404, "no such order");
        }
        return order;
    }

    // ---- values

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** An amount in yuan, or null when empty or not a number. */
    static BigDecimal money(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "120", "99.5". */
    static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    private static boolean same(BigDecimal a, BigDecimal b) {
        return a != null && b != null && a.compareTo(b) == 0;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String seedTime(String time) {
        Matcher m = time == null ? null : SEED_TIME.matcher(time);
        if (m == null || !m.matches()) {
            return time;
        }
        return LocalDate.now().plusDays(Integer.parseInt(m.group(1))).atTime(LocalTime.parse(m.group(2))).format(TIME);
    }

    /** One page (PageIndex from 1, PageSize 10 when not given) of a list. */
    static <T> List<T> page(List<T> all, String pageIndex, String pageSize) {
        int index;
        int size;
        try {
            index = pageIndex == null ? 1 : Integer.parseInt(pageIndex);
            size = pageSize == null ? 10 : Integer.parseInt(pageSize);
        } catch (NumberFormatException e) {
            throw new ApiError(1001, "分页参数错误");
        }
        if (index < 1 || size < 1) {
            throw new ApiError(1001, "分页参数错误");
        }
        int from = (index - 1) * size;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }
}
