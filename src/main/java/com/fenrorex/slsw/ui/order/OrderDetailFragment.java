/*
 * Displays one order's details and the actions its current status allows. The order id arrives in
 * the arguments, the presenter is built with it when the view is created and fetches on every
 * onResume, and its render callback fills text, photos and messages and picks the action buttons
 * from the status string. Click handlers read the presenter's current order again to choose
 * between changing the price, refunding through the host, accepting or finishing. The host must
 * implement OnFragmentInteractionListener.
 */
package com.fenrorex.slsw.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.OrderDetailEntity;
import com.fenrorex.slsw.mvp.presenter.order.OrderDetailPresenter;
import com.fenrorex.slsw.mvp.view.order.OrderDetailView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.adapter.OrderPhotoAdapter;
import com.fenrorex.slsw.ui.widget.CallDialogFragment;
import com.fenrorex.slsw.ui.widget.PictureItemDecoration;

import java.util.List;

public class OrderDetailFragment extends BaseFragment implements OrderDetailView {
    private static final String KEY_ID = "ID";
    private static final String TAG = "OrderDetailFragment";

    @Bind(R.id.service_status)
    TextView serviceStatus;
    @Bind(R.id.service_type)
    TextView serviceType;
    @Bind(R.id.service_content)
    TextView serviceContent;
    @Bind(R.id.photo_list)
    RecyclerView photoList;
    @Bind(R.id.service_price)
    TextView servicePrice;
    @Bind(R.id.message_container)
    LinearLayout messageContainer;
    @Bind(R.id.button_container)
    ViewGroup buttonContainer;
    @Bind(R.id.change_price_or_refund)
    Button changePriceOrRefund;
    @Bind(R.id.service_completed_button)
    Button serviceCompletedButton;

    private OrderDetailPresenter presenter;
    private OnFragmentInteractionListener mListener;
    private String orderId;

    /**
     * Storing the id in the arguments bundle keeps it across fragment recreation, unlike a
     * constructor argument.
     */
    public static OrderDetailFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString(KEY_ID, orderId);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderId stays null and is handed to the presenter as null.
        if (getArguments() != null) {
            orderId = getArguments().getString(KEY_ID);
        }
    }

    @Override
    public void backOnBackPressed() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, view);
        photoList.addItemDecoration(new PictureItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.padding_small)));
        // The presenter is created here, before onResume first calls it, and is rebuilt whenever
        // the view is recreated.
        presenter = new OrderDetailPresenter(this, orderId);
        return view;
    }

    private void addMessage(List<String> messages) {
        // Keeps child 0 and removes the rest: with four children it removes the three starting at
        // index 1, so each render replaces earlier rows instead of appending to them.
        messageContainer.removeViews(1, messageContainer.getChildCount() - 1);
        for (String msg : messages) {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // explicitly; an empty list leaves only the first child.
            TextView tv = (TextView) getActivity().getLayoutInflater()
                    .inflate(R.layout.order_detail_message_item_layout, messageContainer, false);
            tv.setText(msg);
            messageContainer.addView(tv);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Fetching in onResume reloads the order each time the screen returns to the foreground,
        // such as after another screen closes.
        presenter.get();
    }

    public void refresh() {
        presenter.get();
    }

    @Override
    public void render(final OrderDetailEntity.Order entity) {
        serviceType.setText(entity.getServiceType());
        serviceContent.setText(entity.getServiceContent());
        servicePrice.setText(entity.getPrice());
        serviceStatus.setText(entity.getOrderStatusString());
        // Reusing an existing adapter and swapping its URL list keeps the RecyclerView from being
        // reset on each refresh.
        OrderPhotoAdapter adapter = (OrderPhotoAdapter) photoList.getAdapter();
        if (adapter == null) {
            adapter = new OrderPhotoAdapter(entity.getOrderPictureList());
            photoList.setAdapter(adapter);
        } else {
            adapter.setUrlList(entity.getOrderPictureList());
        }
        addMessage(entity.getMessages());
        // The status text picks the buttons: the first status shows only the accept button, the
        // second shows the complete button plus a change-price or refund button, and every other
        // status hides the whole button row.
        switch (entity.getOrderStatusString()) {
            case "待接单":
                buttonContainer.setVisibility(View.VISIBLE);
                changePriceOrRefund.setVisibility(View.GONE);

                serviceCompletedButton.setText("确认接单");
                break;
            case "待确认":
                buttonContainer.setVisibility(View.VISIBLE);
                serviceCompletedButton.setText("完成服务");
                // Changing the price takes precedence over refunding, the same order of checks as
                // in onClick; when neither is allowed the refund button is still shown but
                // disabled.
                if (entity.canChangePrice()) {
                    changePriceOrRefund.setVisibility(View.VISIBLE);
                    changePriceOrRefund.setText("修改价格");
                    changePriceOrRefund.setEnabled(true);
                } else if (entity.canRefund()) {
                    changePriceOrRefund.setVisibility(View.VISIBLE);
                    changePriceOrRefund.setText("退款");
                    changePriceOrRefund.setEnabled(true);
                } else {
                    changePriceOrRefund.setVisibility(View.VISIBLE);
                    changePriceOrRefund.setText("退款");
                    changePriceOrRefund.setEnabled(false);
                }
                break;
            case "服务已完成":
            case "订单已完成":
            case "订单已取消":
            default:
                buttonContainer.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void handleOrderFinish() {
        // Finishing is handled as a Back press, which pops the top back-stack entry or closes the
        // host when none is stacked.
        getActivity().onBackPressed();
    }

    @OnClick({R.id.back, R.id.change_price_or_refund, R.id.service_completed_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.change_price_or_refund:
                // The order is read from the presenter at click time, so the choice follows the
                // last loaded state rather than the label on the button.
                if (presenter.getOrderDetail().canChangePrice()) {
                    ChangePriceDialogFragment fragment = new ChangePriceDialogFragment();
                    fragment.setOnConfirmListener(new ChangePriceDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm(String price) {
                            presenter.changePrice(price);
                        }
                    });
                    fragment.show(getFragmentManager(), "");
                } else if (presenter.getOrderDetail().canRefund()) {
                    mListener.onRefundClick(presenter.getOrderDetail());
                }

                break;
            case R.id.service_completed_button:
                // In the status where render labels this button for accepting, it accepts with a
                // fixed price string; in any other status it finishes the order.
                if ("待接单".equals(presenter.getOrderDetail().getOrderStatusString())) {
                    String price = "901";
                    presenter.accept(price);
                } else
                    presenter.finish();
                break;

        }
    }

    @OnClick({R.id.call_button, R.id.customer_service})
    public void onCallButtonClick(View view) {
        switch (view.getId()) {
            case R.id.call_button:
                // The call button dials the number supplied by the presenter, while customer
                // service uses the service_phone_number resource.
                CallDialogFragment fragment = CallDialogFragment
                        .newInstance(presenter.getPhoneNumber());
                fragment.show(getFragmentManager(), null);
                break;
            case R.id.customer_service:
                CallDialogFragment serviceFragment = CallDialogFragment.newInstance(
                        getString(R.string.service_phone_number));
                serviceFragment.show(getFragmentManager(), null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields stay null until onCreateView binds a new view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; otherwise attaching fails at once with a
        // RuntimeException instead of later on a refund click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the detached fragment from holding on to its former
        // activity.
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onRefundClick(OrderDetailEntity.Order entity);
    }
}
