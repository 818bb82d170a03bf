/*
 * A form for requesting a refund on one order. newInstance packs the order id and price into
 * arguments, and onCreateView inflates the layout, binds views and reads those arguments back.
 * onViewCreated then creates EditRefundPresenter, shows the order amount and asks for the refund
 * reasons. A reason picked in RefundDialog is stored in reason, and save checks the reason and
 * amount before calling presenter.refund. Success comes back through onRefund and is passed to the
 * host, which onAttach requires to implement OnRefundInteractionListener.
 */
package com.fenrorex.slsw.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.presenter.order.EditRefundPresenter;
import com.fenrorex.slsw.mvp.view.order.RefundEditView;
import com.fenrorex.slsw.ui.BaseFragment;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link RefundFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RefundFragment extends BaseFragment implements RefundEditView {

    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_MONEY = "MONEY";

    @Bind(R.id.refund_money)
    EditText refundMoney;
    @Bind(R.id.remark)
    EditText remarkEditor;
    @Bind(R.id.order_money)
    TextView orderMoney;


    private String orderId;
    private String money;
    private String reason;
    private EditRefundPresenter presenter;
    private OnRefundInteractionListener mListener;

    /**
     * Android recreates fragments through a public no-argument constructor, so the data travels in
     * arguments instead.
     */
    public RefundFragment() {
    }

    public static RefundFragment newInstance(String orderId, String price) {
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_ID, orderId);
        args.putString(KEY_MONEY, price);
        RefundFragment fragment = new RefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund, container, false);
        ButterKnife.bind(this, view);
        // Without arguments, orderId and money stay null, and the order amount then shows as
        // "null元".
        if (getArguments() != null) {
            orderId = getArguments().getString(KEY_ORDER_ID);
            money = getArguments().getString(KEY_MONEY);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter is created here, after onCreateView has read orderId, so it gets the
        // order's id.
        presenter = new EditRefundPresenter(this, orderId);
        orderMoney.setText(money + "元");
        // presenter.getReasons() is read later when the reason view is tapped. It must be
        // non-empty by then, because RefundDialog takes its first element.
        presenter.obtainReasons();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time instead of later in onRefund.
        if (context instanceof OnRefundInteractionListener) {
            mListener = (OnRefundInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRefundInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listener is null, so an onRefund arriving then would throw.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.save:
                // reason stays null until a dialog confirm; each confirm sets it, at worst to the
                // dialog's first reason.
                if (reason == null) {
                    showMessage("请选择原因");
                    break;
                }
                // The amount is only checked for emptiness and is sent as the raw text. The remark
                // may be empty.
                String amount = refundMoney.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    showMessage("请填写退款金额");
                    break;
                }
                String remark = remarkEditor.getText().toString();
                presenter.refund(reason, amount, remark);
                break;
        }
    }

    @OnClick(R.id.refund_reason)
    void onRefundClick(View view) {
        switch (view.getId()) {
            case R.id.refund_reason:
                // A new dialog is built on every tap from the presenter's current reasons.
                RefundDialog dialog = new RefundDialog(getActivity(), presenter.getReasons());
                dialog.setOnReasonConfirmed(new RefundDialog.OnReasonConfirmed() {
                    @Override
                    public void onConfirmed(String result) {
                        // The reason is stored for save and shown on the tapped view, which must
                        // be a TextView for this cast.
                        reason = result;
                        ((TextView)view).setText(reason);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onRefund() {
        // The RefundEditView callback, passed straight to the host activity.
        mListener.onRefundComplete();
    }

    public interface OnRefundInteractionListener {
        void onRefundComplete();
    }
}
