/*
 * Drives the detail screen for one order, fixed by the orderId passed at construction, reporting
 * to an OrderDetailView. get fetches the order with the current token, caches it in orderDetail
 * and renders it. resume calls get, so the screen refreshes each time it returns. The action
 * methods send accept, price-change, finish, cancel, payment-notice, offline-payment and scan-code
 * requests. Most of them call get again on success so the view shows the order's new state. The
 * phone getters read the cached order, so they depend on a successful get first.
 */
package com.fenrorex.slsw.mvp.presenter.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.CancelOrderRequest;
import com.fenrorex.slsw.entity.request.ChangePriceRequest;
import com.fenrorex.slsw.entity.request.ConfirmPayoffRequest;
import com.fenrorex.slsw.entity.request.NotifyClientPayRequest;
import com.fenrorex.slsw.entity.request.OrderDetailRequest;
import com.fenrorex.slsw.entity.request.ScanCodeRequest;
import com.fenrorex.slsw.entity.response.CancelOrderResponse;
import com.fenrorex.slsw.entity.response.ComfirmoffResponse;
import com.fenrorex.slsw.entity.response.NotifyClientPayResponse;
import com.fenrorex.slsw.entity.response.OrderDetailEntity;
import com.fenrorex.slsw.entity.response.ScanCodeResponse;
import com.fenrorex.slsw.mvp.model.CancelOrderModel;
import com.fenrorex.slsw.mvp.model.ComfirmPayoffModel;
import com.fenrorex.slsw.mvp.model.NotifyClientPayRequestModel;
import com.fenrorex.slsw.mvp.model.ScanCodeModel;
import com.fenrorex.slsw.mvp.model.order.AcceptOrderModel;
import com.fenrorex.slsw.mvp.model.order.ChangePriceModel;
import com.fenrorex.slsw.mvp.model.order.FinishOrderModel;
import com.fenrorex.slsw.mvp.model.order.OrderDetailModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.order.OrderDetailView;
import com.fenrorex.slsw.util.TokenManager;

public class OrderDetailPresenter implements Presenter {
    private OrderDetailView view;
    /**
     * Built once by get with a fixed callback and reused for every refresh.
     */
    private OrderDetailModel model;
    /**
     * This model and the two below are created lazily on first use and reused afterwards; the
     * ModelTemplate-based actions instead create a new model on each call.
     */
    private AcceptOrderModel acceptOrderModel;
    private FinishOrderModel completeModel;
    private ChangePriceModel changePriceModel;
    /**
     * The last order returned by get; null until the first successful fetch.
     */
    private OrderDetailEntity.Order orderDetail;

    private String orderId;

    public OrderDetailPresenter(OrderDetailView view, String orderId) {
        this.view = view;
        this.orderId = orderId;
    }

    @Override
    public void resume() {
        get();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * On success the view handles the finished order itself, rather than this presenter fetching
     * the order again.
     */
    public void finish() {
        if (completeModel == null) {
            completeModel = new FinishOrderModel();
        }
        completeModel.finish(orderId, new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                view.showMessage("订单已完成");
                view.handleOrderFinish();
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }

    public void accept(String price) {
        if (acceptOrderModel == null) {
            acceptOrderModel = new AcceptOrderModel();
        }
        // The price is sent along with the order id, and on success the detail is fetched again to
        // show the accepted state.
        acceptOrderModel.acceptOrder(orderId, price, new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                view.showMessage("接单成功");
                get();
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });

    }
    public void changePrice(String price){
        if (changePriceModel==null){
            changePriceModel =new ChangePriceModel();
        }
        // ChangePriceRequest carries the token read at send time, the order id and the new price;
        // on success the order is fetched again.
        changePriceModel.changePrice(new ChangePriceRequest(TokenManager.getToken(),orderId,price), new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                view.showMessage("价格修改成功");
                get();

            }

            @Override
            public void onError(Throwable t) {
               view.showError(t);
            }
        });

    }
    public void cancelOrder(){
        ModelTemplate.request(
                new CancelOrderModel(new ModelProtocol.Callback<CancelOrderResponse>() {
                    @Override
                    public void onSucceed(CancelOrderResponse cancelOrderResponse) {
                   view.showMessage("取消订单成功");
                        // After a successful cancel the screen is left instead of refreshed.
                        view.backOnBackPressed();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }), new CancelOrderRequest(TokenManager.getToken(),orderId));
    }
    public void notifyClientPay(){
        // The request carries only the order id, without the token that the other requests
        // include.
        ModelTemplate.request(
                new NotifyClientPayRequestModel(new ModelProtocol.Callback<NotifyClientPayResponse>() {
                    @Override
                    public void onSucceed(NotifyClientPayResponse notifyClientPayResponse) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }), new NotifyClientPayRequest(orderId));
    }
    public void comfirmPayoff(){
        // Confirming offline payment changes the order, so success triggers a fresh get.
        ModelTemplate.request(
                new ComfirmPayoffModel(new ModelProtocol.Callback<ComfirmoffResponse>() {
                    @Override
                    public void onSucceed(ComfirmoffResponse comfirmoffResponse) {
                        view.showMessage("客户确定线下支付");
                        get();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showError(t);
                    }
                }), new ConfirmPayoffRequest(TokenManager.getToken(),orderId));
    }
    /**
     * The orderId argument, not the presenter's own orderId field, is sent with the scanned code.
     */
    public void scanCodeCollection(String scanCode, String orderId) {
        // The loading indicator covers this call only, and it is dismissed on both success and
        // failure before the message or error reaches the view.
        view.showLoading();
        ModelTemplate.request(
                new ScanCodeModel(new ModelProtocol.Callback<ScanCodeResponse>() {
                    @Override
                    public void onSucceed(ScanCodeResponse scanCodeResponse) {
                        view.dismissLoading();
                        view.showMessage("扫码收款成功");
                        get();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.dismissLoading();
                        view.showError(t);

                    }
                }), new ScanCodeRequest(scanCode, TokenManager.getToken(), orderId));
    }
    public void get() {
        if (model==null){
            // The callback is bound once, so every later get reports through the same handler,
            // which caches entity.order before rendering it.
            model =new OrderDetailModel(new ModelProtocol.Callback<OrderDetailEntity>() {
                @Override
                public void onSucceed(OrderDetailEntity entity) {
                    orderDetail = entity.order;
                    view.render(entity.order);
                }

                @Override
                public void onError(Throwable t) {
                    view.showError(t);
                }
            });
        }
        // A new request is built for each fetch so that it uses the token current at that moment.
        OrderDetailRequest request =new OrderDetailRequest();
        request.setOrderId(orderId);
        request.setToken(TokenManager.getToken());
        model.get(request);
    }



    public String getPhoneNumber() {
        // Returns an empty string instead of null while no order has been fetched. getClientPhone
        // below does the same, but getOrderDetail returns null in that case.
        return orderDetail != null ? orderDetail.getPhoneNumber() : "";
    }
   public  OrderDetailEntity.Order getOrderDetail(){
        return orderDetail;
   }
   public String getClientPhone(){
        return orderDetail!=null?orderDetail.getClientPhone():"";
   }




}
