/*
 * Loads the list of refund reasons and sends a refund for one order, reporting to a
 * RefundEditView. obtainReasons, which resume calls, fetches the reasons and keeps each one twice:
 * its display name in reasons, for the screen to offer, and a name-to-value entry in reasonMap.
 * refund looks up the chosen display name in that map, so the server receives the reason's value
 * rather than its name. A successful obtainReasons must therefore come before refund.
 */
package com.fenrorex.slsw.mvp.presenter.order;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.request.RefundRequest;
import com.fenrorex.slsw.entity.response.RefundReasonEntity;
import com.fenrorex.slsw.mvp.model.order.RefundModel;
import com.fenrorex.slsw.mvp.model.order.RefundReasonModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.order.RefundEditView;
import com.fenrorex.slsw.util.TokenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退款编辑对应的presenter
 */

public class EditRefundPresenter implements Presenter {
    private static final String TAG = "EditRefundPresenter";
    private RefundEditView view;
    private RefundModel refundModel;
    private RefundReasonModel reasonModel;
    private List<String> reasons;
    private String orderId;
    /**
     * Keyed by display name. If two reasons share a name, the later one's value wins, while
     * reasons lists the name twice.
     */
    private Map<String, String> reasonMap;

    public EditRefundPresenter(RefundEditView view, String orderId) {
        this.view = view;
        this.orderId = orderId;
    }

    /**
     * Null until the first reason fetch succeeds; after that, the names are in the order the
     * server returned them.
     */
    public List<String> getReasons() {
        return reasons;
    }

    /**
     * 最附退款原因列表
     */
    public void obtainReasons() {
        // Both models are created lazily on first use and then reused for every later call.
        if (reasonModel == null) {
            reasonModel = new RefundReasonModel();
        }
        reasonModel.request(new ModelProtocol.Callback<List<RefundReasonEntity>>() {
            @Override
            public void onSucceed(List<RefundReasonEntity> reasonEntities) {
                // New collections are built on every success, so a repeated fetch from resume
                // replaces the old reasons instead of appending to them.
                reasons = new ArrayList<>();
                reasonMap = new ArrayMap<>();
                for (RefundReasonEntity
                        reasonEntity : reasonEntities) {
                    reasons.add(reasonEntity.getName());
                    reasonMap.put(reasonEntity.getName(), reasonEntity.getValue());
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed fetch is only logged, and any reasons loaded earlier stay in place.
                Log.e(TAG, "obtainReasons: ", t);
            }
        });
    }

    public void refund(String reason, String refundAmount, String detail) {
        if (refundModel == null) {
            refundModel = new RefundModel();
        }
        RefundRequest request = new RefundRequest();
        request.setOrderId(orderId);
        // reasonMap is null until obtainReasons has succeeded, so this line depends on that fetch;
        // a name that is not in the map sends a null reason.
        request.setReason(reasonMap.get(reason));
        // The token is read from TokenManager when the request is built and is not stored in the
        // presenter.
        request.setToken(TokenManager.getToken());
        request.setRefundAmount(refundAmount);
        request.setRemark(detail);
        refundModel.request(request, new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                view.onRefund();
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
                Log.e(TAG, "refund: ", t);
            }
        });
    }

    @Override
    public void resume() {
        obtainReasons();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
