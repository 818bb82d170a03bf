// Stand-in backend: the grab centre (Scramble/...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The grab centre holds the orders of store.orders that no worker has (see OrderApi) and that wait (10). */
class ScrambleApi {
    private static final Pattern DISTANCE = Pattern.compile("([0-9.]+)\\s*(km|m)?", Pattern.CASE_INSENSITIVE);

    private final Store store;

    ScrambleApi(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.api("Scramble/GetPendingOrders", this::pendingOrders);
        server.api("Scramble/IWANTYOU", this::iWantYou);
    }

    /**
     * {Token, PageIndex, PageSize, OrderBy} -> {OrderCount, PendingOrderList}. OrderBy as MorePopuWindow
     * numbers it: 0 order time (newest first), 1 price (highest first), 2 distance (nearest first).
     */
    private Object pendingOrders(Call call) {
        call.worker();
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject order : store.orders.values()) {
            if (inPool(order)) {
                pool.add(order);
            }
        }
        if ("1".equals(call.string("OrderBy"))) {
            pool.sort(Comparator.comparing(ScrambleApi::price).reversed().thenComparing(OrderApi.NEWEST_FIRST));
        } else if ("2".equals(call.string("OrderBy"))) {
            pool.sort(Comparator.comparing(ScrambleApi::km).thenComparing(OrderApi.NEWEST_FIRST));
        } else {
            pool.sort(OrderApi.NEWEST_FIRST);
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : OrderApi.page(pool, call.string("PageIndex"), call.string("PageSize"))) {
            list.add(pending(call, order));
        }
        JsonObject body = new JsonObject();
        body.addProperty("OrderCount", String.valueOf(pool.size()));
        body.add("PendingOrderList", list);
        return body;
    }

    /** The order as ScrambleResponse.PendingOrder reads it; the detail address stays hidden. */
    private static JsonObject pending(Call call, JsonObject order) {
        JsonObject service = order.getAsJsonObject("Service");
        JsonObject p = new JsonObject();
        p.add("OrderId", order.get("OrderId"));
        p.add("IsNegotiable", order.get("IsNegotiable"));
        p.add("Distance", order.get("Distance"));
        p.add("ServiceTypeName", service.get("ServiceName"));
        p.add("ServiceTime", order.get("ServiceStartAt"));
        p.add("ServiceAddress1", order.get("ServiceAddress1"));
        p.add("Memo", service.get("Content"));
        JsonArray pictures = new JsonArray();
        for (JsonElement picture : service.getAsJsonArray("Pictures")) {
            pictures.add(call.url(picture.getAsJsonObject().get("HqPic").getAsString()));
        }
        p.add("Pictures", pictures);
        for (String key : new String[]{"StartingPrice", "UnitName", "Price", "Total", "ServicePrice"}) {
            p.add(key, order.get(key));
        }
        return p;
    }

    /** What the client pays: the total of a fixed-price order, the starting price of a negotiable one. */
    private static BigDecimal price(JsonObject order) {
        BigDecimal price = OrderApi.money(OrderApi.str(order, OrderApi.negotiable(order) ? "StartingPrice" : "TotalPrice"));
        return price == null ? BigDecimal.ZERO : price;
    }

    /** Distance text such as "3km" or "800m" in km; unknown distances sort last. */
    private static double km(JsonObject order) {
        String text = OrderApi.str(order, "Distance");
        Matcher m = DISTANCE.matcher(text == null ? "" : text.trim());
        if (!m.matches()) {
            return Double.MAX_VALUE;
        }
        double value = Double.parseDouble(m.group(1));
        return "m".equalsIgnoreCase(m.group(2)) ? value / 1000 : value;
    }

    private static boolean inPool(JsonObject order) {
        return OrderApi.worker(order) == null && OrderApi.TO_ACCEPT.equals(OrderApi.str(order, "OrderStatus"));
    }

    /**
     * {Token, OrderId}: the first worker to ask gets the order; it is then accepted (20) and in the
     * worker's orders. Body: null (a String endpoint).
     */
    private Object iWantYou(Call call) {
        Store.Worker worker = call.worker();
        String orderId = call.string("OrderId");
        JsonObject order = store.orders.get(orderId);
        if (order == null) {
            throw new ApiError(9802, "订单不存在或已取消");
        }
        if (!inPool(order)) {
            throw new ApiError(9801, "慢了一步，订单已经被抢啦");
        }
        order.addProperty("WorkerPhone", worker.phone);
        order.addProperty("OrderType", OrderApi.GRABBED);
        order.addProperty("OrderStatus", OrderApi.TO_CONFIRM);
        order.addProperty("AcceptTime", OrderApi.now());
        store.takenBy.put(orderId, worker.phone);
        call.message = "抢单成功";
        return null;
    }
}
