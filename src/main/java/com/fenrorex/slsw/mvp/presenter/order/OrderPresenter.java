/*
 * Presents the order list to an OrderListView and runs actions on single orders, each taking the
 * order's id as an argument. getOrderInfo fetches all orders and renders the AllOrdersEntity as a
 * whole. After a successful action the presenter shows a message and then calls the view's
 * handler(). The presenter registers on the default EventBus in its constructor and unregisters in
 * destroy. Between those two points, each EventOrderChange posted anywhere triggers getOrderInfo
 * on the main thread, so destroy must be called to release the presenter from the bus.
 */
package com.fenrorex.slsw.mvp.presenter.order;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.bean.EventOrderChange;
import com.fenrorex.slsw.entity.request.CancelOrderRequest;
import com.fenrorex.slsw.entity.request.ChangePriceRequest;
import com.fenrorex.slsw.entity.request.ConfirmPayoffRequest;
import com.fenrorex.slsw.entity.request.NotifyClientPayRequest;
import com.fenrorex.slsw.entity.request.ScanCodeRequest;
import com.fenrorex.slsw.entity.response.AllOrdersEntity;
import com.fenrorex.slsw.entity.response.CancelOrderResponse;
import com.fenrorex.slsw.entity.response.ComfirmoffResponse;
import com.fenrorex.slsw.entity.response.NotifyClientPayResponse;
import com.fenrorex.slsw.entity.response.ScanCodeResponse;
import com.fenrorex.slsw.mvp.model.CancelOrderModel;
import com.fenrorex.slsw.mvp.model.ComfirmPayoffModel;
import com.fenrorex.slsw.mvp.model.NotifyClientPayRequestModel;
import com.fenrorex.slsw.mvp.model.ScanCodeModel;
import com.fenrorex.slsw.mvp.model.order.AcceptOrderModel;
import com.fenrorex.slsw.mvp.model.order.AllOrdersModel;
import com.fenrorex.slsw.mvp.model.order.ChangePriceModel;
import com.fenrorex.slsw.mvp.model.order.FinishOrderModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.order.OrderListView;
import com.fenrorex.slsw.util.TokenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPresenter implements Presenter {

    private OrderListView orderListView;
    /**
     * Built once by getOrderInfo with its render callback and reused for every reload.
     */
    private AllOrdersModel model;
    /**
     * Created lazily on first use and then reused, like the two models below it.
     */
    private AcceptOrderModel acceptOrderModel;
    private FinishOrderModel completeModel;
    private ChangePriceModel changePriceModel;

    public OrderPresenter(OrderListView orderListView) {
        this.orderListView = orderListView;
        // Registering here means events arrive from the moment the presenter exists. EventBus
        // requires at least one @Subscribe method on a registered object, and onOrderChanged
        // provides it.
        EventBus.getDefault().register(this);
    }


    public void changePrice(String orderId, String price) {
        if (changePriceModel == null) {
            changePriceModel = new ChangePriceModel();
        }
        // The token is read from TokenManager each time a request is built and is not stored in
        // the presenter.
        changePriceModel.changePrice(new ChangePriceRequest(TokenManager.getToken(), orderId, price), new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                orderListView.showMessage("价格修改成功");
                // handler() is the single success hook shared by most actions here, and what it
                // does is decided by the view.
                orderListView.handler();

            }

            @Override
            public void onError(Throwable t) {
                orderListView.showError(t);
            }
        });


    }


    public void getOrderInfo() {
        if (model == null) {
            // The callback is bound once, so later calls and event-driven reloads all render
            // through it.
            model = new AllOrdersModel(new ModelProtocol.Callback<AllOrdersEntity>() {
                @Override
                public void onSucceed(AllOrdersEntity allOrdersEntity) {
                    orderListView.render(allOrdersEntity);
                }

                @Override
                public void onError(Throwable t) {
                    orderListView.showError(t);
                }
            });
        }
        // Each call sends a new request through the same model, so repeated events re-render the
        // whole list.
        model.request();
    }

    public void cancelOrder(String orderId) {
        ModelTemplate.request(
                new CancelOrderModel(new ModelProtocol.Callback<CancelOrderResponse>() {
                    @Override
                    public void onSucceed(CancelOrderResponse cancelOrderResponse) {
                        orderListView.showMessage("取消订单");
                        // Unlike the detail screen, which leaves after a cancel, the list reports
                        // a successful cancel through the same handler() hook as the other
                        // actions.
                        orderListView.handler();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }), new CancelOrderRequest(TokenManager.getToken(), orderId));

    }


    public void comfirmPayoff(String orderId) {
        // Confirms an offline payment for the given order, with the token read at send time.
        ModelTemplate.request(
                new ComfirmPayoffModel(new ModelProtocol.Callback<ComfirmoffResponse>() {
                    @Override
                    public void onSucceed(ComfirmoffResponse comfirmoffResponse) {
                        orderListView.showMessage("客户确定线下支付");
                        orderListView.handler();
                    }

                    @Override
                    public void onError(Throwable t) {
                        orderListView.showError(t);
                    }
                }), new ConfirmPayoffRequest(TokenManager.getToken(), orderId));
    }

    public void scanCodeCollection(String scanCode, String orderId) {
        // The loading indicator covers this call only, and it is dismissed on both outcomes before
        // the message or error reaches the view.
        orderListView.showLoading();
        ModelTemplate.request(
                new ScanCodeModel(new ModelProtocol.Callback<ScanCodeResponse>() {
                    @Override
                    public void onSucceed(ScanCodeResponse scanCodeResponse) {
                        orderListView.dismissLoading();
                        orderListView.showMessage("扫码收款成功");
                        orderListView.handler();

                    }

                    @Override
                    public void onError(Throwable t) {
                        orderListView.dismissLoading();
                        orderListView.showError(t);

                    }
                }), new ScanCodeRequest(scanCode, TokenManager.getToken(), orderId));

    }

    public void notifyClientPay(String orderId) {

        // NotifyClientPayRequest takes only the order id, without a token.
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

    public void finish(String orderId) {
        if (completeModel == null) {
            completeModel = new FinishOrderModel();
        }
        // finish and accept below both report through handler() on success and through showError
        // on failure.
        completeModel.finish(orderId, new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {

                orderListView.showMessage("订单已完成");
                orderListView.handler();
            }

            @Override
            public void onError(Throwable t) {
                orderListView.showError(t);
            }
        });
    }

    public void accept(String orderId, String price) {
        if (acceptOrderModel == null) {
            acceptOrderModel = new AcceptOrderModel();
        }
        // The price is sent together with the order id when accepting.
        acceptOrderModel.acceptOrder(orderId, price, new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                orderListView.showMessage("接单成功");
                orderListView.handler();
            }

            @Override
            public void onError(Throwable t) {
                orderListView.showError(t);
            }
        });
    }

    /**
     * Nothing loads on resume; the list is fetched only when a caller calls getOrderInfo or when
     * an EventOrderChange arrives.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }


    @Override
    public void destroy() {
        // Without this call the default EventBus keeps a reference to the presenter, and through
        // it to the view, after the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the Android main thread, so the reload starts there whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderChanged(EventOrderChange change) {
        // The event's contents are not read, and any change reloads the full list.
        getOrderInfo();
    }
}
