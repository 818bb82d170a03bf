// Stand-in backend: the grab centre (Scramble/...).
package stubserver;

class ScrambleApi {
    private final Store store;

    ScrambleApi(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.api("Scramble/IWANTYOU", this::iWantYou);
    }

    /** {Token, OrderId}: the first worker to ask gets the order. Body: null (a String endpoint). */
    private Object iWantYou(Call call) {
        Store.Worker worker = call.worker();
        String orderId = call.string("OrderId");
        if (!store.orders.containsKey(orderId)) {
            throw new ApiError(9802, "订单不存在或已取消");
        }
        if (store.takenBy.containsKey(orderId)) {
            throw new ApiError(9801, "慢了一步，订单已经被抢啦");
        }
        store.takenBy.put(orderId, worker.phone);
        call.message = "抢单成功";
        return null;
    }
}
