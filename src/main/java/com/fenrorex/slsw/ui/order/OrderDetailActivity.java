/*
 * Hosts the order detail and refund steps as fragments in one full-screen container. A refund
 * click from the detail fragment pushes a refund fragment on top, and when the refund completes
 * that fragment is popped and the detail fragment, found by TAG_DETAIL, is told the order is
 * finished.
 */
package com.fenrorex.slsw.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.OrderDetailEntity;
import com.fenrorex.slsw.ui.BaseActivity;

public class OrderDetailActivity extends BaseActivity
        implements OrderNewDetailFragment.OnFragmentInteractionListener,
        RefundFragment.OnRefundInteractionListener {

    private static final String KEY_ORDER_ID = "order_id";
    private static final String TAG_DETAIL = "tag_detail";

    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code; giving the FrameLayout the id R.id.container is what lets
        // the fragment transactions below target it.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setId(R.id.container);
        setContentView(frameLayout);
        // On recreation the fragment manager restores the detail fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            String id = getIntent().getStringExtra(KEY_ORDER_ID);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, OrderNewDetailFragment.newInstance(id), TAG_DETAIL)
                    .commit();
        }
    }

    @Override
    public void onRefundClick(OrderDetailEntity.Order order) {
        // Added rather than replaced and put on the back stack, so Back or popBackStack removes
        // the refund view and reveals the detail underneath.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, RefundFragment.newInstance(order.getOrderId(), order.getTotalPrice()))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onRefundComplete() {
        getSupportFragmentManager().popBackStack();
        OrderNewDetailFragment fragment = (OrderNewDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_DETAIL);
        fragment.handleOrderFinish();
    }
}
