/*
 * Shows an order list split into three tabs: orders with status "10", orders with status "20", and
 * all orders, together with a system rank line. OrderPresenter fetches the data on resume, on tab
 * click and on pull-down refresh, and answers through render. render rebuilds the filtered lists,
 * the badge counts and the adapter data for the selected tab. Button clicks from
 * OrderNewRecyclerAdapter store the order and its row in shared fields, open a dialog and, on
 * confirm, call the presenter; the handler callback then removes the row and fetches again. Phone
 * calls go through a runtime permission request, and the scan flow returns through
 * onActivityResult.
 */
package com.fenrorex.slsw.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AllOrdersEntity;
import com.fenrorex.slsw.entity.response.OrderEntity;
import com.fenrorex.slsw.mvp.presenter.order.OrderPresenter;
import com.fenrorex.slsw.mvp.view.order.OrderListView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.account.SweepCodeCollectionActivity;
import com.fenrorex.slsw.ui.adapter.OrderNewRecyclerAdapter;
import com.fenrorex.slsw.ui.widget.CallDialogFragment;
import com.fenrorex.slsw.ui.widget.ComfirmServiceDialog;
import com.fenrorex.slsw.ui.widget.EditPriceDialog;
import com.fenrorex.slsw.ui.widget.FilletCommonDialog;
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 新的订单的fragment
 */

public class OrderNewFragment extends BaseFragment implements OrderNewRecyclerAdapter.OnItemOnClickListener, OrderListView, OrderNewRecyclerAdapter.OnButtonClickListener, OrderNewRecyclerAdapter.OnCancelButtonClickListener, OrderNewRecyclerAdapter.OnCallPhoneListener {
    /**
     * Filled by ButterKnife.bind in onCreateView and set to null by ButterKnife.unbind in
     * onDestroyView, so these view fields can only be used while the view exists.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.system_rank)
    TextView systemRank;
    @Bind(R.id.take_order_text)
    TextView takeOrderText;
    @Bind(R.id.take_order_fl)
    FrameLayout takeOrderFl;
    @Bind(R.id.confirm_order_text)
    TextView confirmOrderText;
    @Bind(R.id.confirm_order_fl)
    FrameLayout confirmOrderFl;
    @Bind(R.id.all_order_text)
    TextView allOrderText;
    @Bind(R.id.all_order_fl)
    FrameLayout allOrderFl;
    @Bind(R.id.no_collection)
    TextView noCollection;
    @Bind(R.id.no_collection_bg)
    NestedScrollView noCollectionBg;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    HeaderViewLayout swipeRefresh;
    @Bind(R.id.take_order_indicator)
    View takeOrderIndicator;
    @Bind(R.id.confirm_order_indicator)
    View confirmOrderIndicator;
    @Bind(R.id.all_order_indicator)
    View allOrderIndicator;
    @Bind(R.id.take_order_message_count)
    TextView takeOrderMessageCount;
    @Bind(R.id.confirm_order_message_count)
    TextView confirmOrderMessageCount;
    @Bind(R.id.all_order_message_count)
    TextView allOrderMessageCount;
    @Bind(R.id.no_order)
    ImageView noOrder;

    private OrderNewRecyclerAdapter orderNewRecyclerAdapter;
    /**
     * The four tab lists are filled in initView in the same order (take, confirm, all), so index
     * 0, 1 and 2 in each list refer to the same tab and match the values of selectedPosition.
     */
    private List<TextView> textViews;
    private List<TextView> countTextViews;
    private List<View> tabIndicatorFrameLayouts;
    private List<FrameLayout> tagFrameLayouts;
    /**
     * All dialogs but getOrderDialog are created on first use and then reused. Their listeners
     * read directOperateOrderEntity at click time, so a reused dialog acts on whichever order was
     * chosen last.
     */
    EditPriceDialog changePriceDialog;
    private ComfirmServiceDialog comfirmServiceDialog;
    private EditPriceDialog editPriceDialog;
    private FilletCommonDialog getOrderDialog;
    FilletCommonDialog cancelOrderDialog;
    private FilletCommonDialog isPayOffDialog;
    private OrderPresenter orderPresenter;
    /**
     * Request code passed to requestPermissions in dial and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CALL_AND_CALL_LOG = 3;
    /**
     * Request code for the scan screen started from the confirm-service dialog; onActivityResult
     * only acts on a result carrying this code together with RESULT_OK.
     */
    public static final int SCAN_CODE_REQUEST_LIST = 201;

    //获取订单所需要提示的内容
    private String getOrderStr;
    /**
     * Price sent with accept: empty when the order's negotiable flag is "1", otherwise the order's
     * total price. It is set in onButtonClick and read by the confirm listener.
     */
    private String price;

    /**
     * Rebuilt on each render: the full list, and the two filtered subsets shown by tabs 0 and 1.
     */
    private List<OrderEntity> allOrderEntities;
    private List<OrderEntity> waitAcceptOrderEntities;
    private List<OrderEntity> waitConfirmallOrderEntities;

    /**
     * Badge counts for tabs 0, 1 and 2, set in render and read by showRedNotice.
     */
    private int acceptOrder;
    private int confirmOrder;
    private int allOrder;

    /**
     * Order of the last button pressed. Dialog listeners and onActivityResult read it later, so it
     * must be set before any dialog or scan screen opens.
     */
    private OrderEntity directOperateOrderEntity;
    /**
     * Phone number and title held while the permission request is pending, so
     * onRequestPermissionsResult can run dial again with them.
     */
    private String mCallingPhone;

    private String mTitle;
    /**
     * Adapter row of the last button pressed, which handler removes.
     */
    private int handlerPosition;
    //当前选中的标签位置
    private int selectedPosition = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its OrderListView, so its results come back through
        // render, showError and handler.
        orderPresenter = new OrderPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list after returning from another screen.
        orderPresenter.getOrderInfo();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.new_order_fragment, container, false);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {

        swipeRefresh.setCanLoadMore(false);

        title.setText("我的订单");

        countTextViews = new ArrayList<>();

        countTextViews.add(takeOrderMessageCount);
        countTextViews.add(confirmOrderMessageCount);
        countTextViews.add(allOrderMessageCount);
        textViews = new ArrayList<>();
        tabIndicatorFrameLayouts = new ArrayList<>();
        tagFrameLayouts = new ArrayList<>();
        //textViews初始化
        textViews.add(takeOrderText);
        textViews.add(confirmOrderText);
        textViews.add(allOrderText);

        tabIndicatorFrameLayouts.add(takeOrderIndicator);
        tabIndicatorFrameLayouts.add(confirmOrderIndicator);
        tabIndicatorFrameLayouts.add(allOrderIndicator);

        tagFrameLayouts.add(takeOrderFl);
        tagFrameLayouts.add(confirmOrderFl);
        tagFrameLayouts.add(allOrderFl);

        /**
         * 默认全部订单
         */
        selectedPosition = 2;
        // Tab 2, all orders, is selected at start; render later reads selectedPosition to pick
        // which list to show.
        setSelectionPosition(selectedPosition);
        for (final FrameLayout frameLayout : tagFrameLayouts) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab index is the clicked frame's place in tagFrameLayouts, 0 to 2. The
                    // whole list is then fetched again, and render filters it for the new tab.
                    selectedPosition = tagFrameLayouts.indexOf(frameLayout);
                    setSelectionPosition(selectedPosition);
                    orderPresenter.getOrderInfo();

                }
            });
        }
        /**
         * 设置下拉刷新的监听
         */
        swipeRefresh.setOnRefreshListener(new HeaderViewLayout.SimpleOnRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Pull-down refresh fetches the same data again; render or showError stops the
                // refresh animation.
                orderPresenter.getOrderInfo();
            }
        });


    }

    /**
     * 切换选中的标签
     *
     * @param position
     */
    public void setSelectionPosition(int position) {
        // Only the view whose list index equals position is marked selected; a position outside 0
        // to 2 leaves all three unselected.
        for (TextView textView : textViews) {
            if (textViews.indexOf(textView) == position) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
        // Applies the same selection to the indicator bars, so text and bar stay in step.
        for (View view : tabIndicatorFrameLayouts) {
            if (tabIndicatorFrameLayouts.indexOf(view) == position) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty; render supplies rows through setData once the presenter
        // answers.
        List<OrderEntity> ordersEntities = new ArrayList<>();
        orderNewRecyclerAdapter = new OrderNewRecyclerAdapter(ordersEntities, this);
        //empty up
        noOrder.setImageResource(R.mipmap.empty_order);
        noCollection.setText(R.string.empty_order_content_new);
        //empty end
        recyclerView.setAdapter(orderNewRecyclerAdapter);
        // This fragment takes all four adapter callbacks: row click, main button, cancel-side
        // button and phone call.
        orderNewRecyclerAdapter.setOnItemOnClickListener(this);
        orderNewRecyclerAdapter.setOnButtonClickListener(this);
        orderNewRecyclerAdapter.setOnCancelButtonClickListener(this);
        orderNewRecyclerAdapter.setOnCallPhoneListener(this);


    }

    /**
     * 计算文字长度
     */
    public static float getTextWidth(Context context, String content, int textSize) {
        TextPaint textPaint = new TextPaint();
        //Note：别忘了设置textsize，否则弹出来的东西大小和你控件中的textsize不一样
        float scal = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts sp to px with the font scale. For example, textSize 14 at scaledDensity 2.0
        // gives 28px, so the measured width matches a TextView set to 14sp.
        textPaint.setTextSize(textSize * scal);
        return textPaint.measureText(content);
    }

    /**
     * 获取屏幕宽度
     */
    public static Integer getScreen(Context context) {
        // Width in pixels from the current display metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, then destroys the presenter together with the view.
        ButterKnife.unbind(this);
        orderPresenter.destroy();
    }

    @Override
    public void onItemClick(OrderEntity orderEntity) {
        // Opens the detail screen for this order's id.
        OrderDetailActivity.start(getActivity(), orderEntity.getOrderId());
    }

    /**
     * 隐藏键盘
     */
    public void hiddenKeyBoard() {
        // Hides the soft keyboard for whichever view of the activity has focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void handler() {
        // Tabs 0 and 1 show filtered lists that the finished action may take the order out of, so
        // the row is removed at once and the list is fetched again after 800ms. Tab 2 shows every
        // order, so it only fetches again.
        if ((selectedPosition == 0 || selectedPosition == 1)) {
            //执行操作移除item
            orderNewRecyclerAdapter.removeItem(handlerPosition);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    orderPresenter.getOrderInfo();

                }
            }, 800);
        } else {
            orderPresenter.getOrderInfo();
        }

    }

    @Override
    public void onButtonClick(OrderEntity orderEntity, String textName, int position) {
        // The order and row are stored before any dialog opens, because the listeners and handler
        // use them later.
        directOperateOrderEntity = orderEntity;
        //为了延迟更新操作
        handlerPosition = position;
        // Picks the action by the button's label text; a label matching no case does nothing.
        switch (textName) {
            case "确认接单":
                //弹出确认接单对话框
                boolean isDingjia = directOperateOrderEntity.getIsNegotiable().equals("1");
                // With flag "1" the order is accepted with an empty price and the first message;
                // otherwise the order's total price is sent and the other message is shown.
                if (isDingjia) {
                    getOrderStr = getString(R.string.getorder_mianyi);
                    price = "";
                } else {
                    getOrderStr = getString(R.string.getorder_dingjia);
                    price = directOperateOrderEntity.getTotalPrice();
                }
                // Built anew on every click, unlike the other dialogs, so its message always
                // matches the current order.
                getOrderDialog = new FilletCommonDialog.Builder()
                        .setTitle("确定接单")
                        .setContent(getOrderStr)
                        .setContentGravity(Gravity.CENTER)
                        .setCancelButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getOrderDialog.dismiss();
                            }
                        }).setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the price stored in the field when the dialog was opened,
                                // not one read again from the order.
                                orderPresenter.accept(directOperateOrderEntity.getOrderId(), price);
                                getOrderDialog.dismiss();
                            }
                        }).create();

                getOrderDialog.show(getFragmentManager(), null);

                break;
            case "填写服务总价":

                //弹出定价对话框，按钮有点击事件的
                if (editPriceDialog == null) {
                    // The dialog is built once with its prompt, while its listeners are set again
                    // on every click.
                    editPriceDialog = EditPriceDialog.newInstance(getString(R.string.editdialog_addprice_first));
                }
                editPriceDialog.setOnCancelListener(new EditPriceDialog.OnCancelListener() {
                    @Override
                    public void cancel() {
                        editPriceDialog.dismiss();
                    }
                });
                editPriceDialog.setOnConfirmListener(new EditPriceDialog.OnConfirmListener() {
                    @Override
                    public void comfirm(String price) {
                        // The price typed into the dialog goes to changePrice, not the price
                        // field.
                        orderPresenter.changePrice(directOperateOrderEntity.getOrderId(), price);
                        editPriceDialog.dismiss();
                    }

                });
                editPriceDialog.show(getFragmentManager(), null);
                break;
            case "确认服务完成":
                // Paid orders only need a yes or no before finish. Unpaid orders get a dialog that
                // can either notify the client to pay or open the scan screen to collect.
                if (orderEntity.isPayOff()) {

                    if (isPayOffDialog == null) {
                        isPayOffDialog = new FilletCommonDialog.Builder().setTitle("确认完成服务")
                                .showContent(false)
                                .setContentGravity(Gravity.CENTER)
                                .setCancelButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isPayOffDialog.dismiss();
                                    }
                                }).setConfirmButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderPresenter.finish(directOperateOrderEntity.getOrderId());
                                        isPayOffDialog.dismiss();
                                    }
                                }).create();
                    }
                    isPayOffDialog.show(getFragmentManager(), null);
                } else {
                    if (comfirmServiceDialog == null) {
                        comfirmServiceDialog = ComfirmServiceDialog.newInstance();
                    }
                    // In this dialog the cancel callback sends the pay notice for the order before
                    // closing.
                    comfirmServiceDialog.setOnCancelListener(new ComfirmServiceDialog.OnCancelListener() {
                        @Override
                        public void cancel() {
                            //通知客户付款
                            orderPresenter.notifyClientPay(directOperateOrderEntity.getOrderId());
                            comfirmServiceDialog.dismiss();

                        }
                    });
                    comfirmServiceDialog.setOnConfirmListener(new ComfirmServiceDialog.OnConfirmListener() {
                        @Override
                        public void comfirm() {
                            // Started for a result, so onActivityResult can send the scanned code
                            // with the stored order's id.
                            Intent intent = new Intent(getActivity(), SweepCodeCollectionActivity.class);
                            intent.putExtra("ScanMode", 256);
                            startActivityForResult(intent, SCAN_CODE_REQUEST_LIST);
                            comfirmServiceDialog.dismiss();

                        }
                    });
                    comfirmServiceDialog.show(getFragmentManager(), null);
                }

                break;

        }
    }

    @Override
    public void onCancelButtonClick(OrderEntity orderEntity, String textName, int position) {
        directOperateOrderEntity = orderEntity;
        //为了延迟更新操作
        handlerPosition = position;
        switch (textName) {
            case "修改价格":
                // Same reuse rule as editPriceDialog, with the change-price prompt.
                if (changePriceDialog == null) {
                    changePriceDialog = EditPriceDialog.newInstance(getString(R.string.editdialog_changeprice));
                }
                changePriceDialog.setOnCancelListener(new EditPriceDialog.OnCancelListener() {
                    @Override
                    public void cancel() {
                        changePriceDialog.dismiss();
                    }
                });
                changePriceDialog.setOnConfirmListener(new EditPriceDialog.OnConfirmListener() {
                    @Override
                    public void comfirm(String price) {

                        orderPresenter.changePrice(directOperateOrderEntity.getOrderId(), price);
                        changePriceDialog.dismiss();
                    }
                });
                changePriceDialog.show(getFragmentManager(), null);
                break;
            case "取消订单":
                if (cancelOrderDialog == null) {
                    // Built once; its confirm button cancels whichever order
                    // directOperateOrderEntity holds at click time.
                    cancelOrderDialog = new FilletCommonDialog.Builder().setTitle("取消订单")
                            .setContent("确定取消本次订单")
                            .setContentGravity(Gravity.CENTER)
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrderDialog.dismiss();
                                }
                            }).setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderPresenter.cancelOrder(directOperateOrderEntity.getOrderId());
                                    cancelOrderDialog.dismiss();
                                }
                            }).create();
                }
                cancelOrderDialog.show(getFragmentManager(), null);
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Stops the pull-down animation before the base class reports the error, so a failed
        // refresh does not keep spinning.
        swipeRefresh.stopRefresh();
        super.showError(e);
    }

    public void showRedNotice(int position) {
        // The counts line up with countTextViews by index. For example, with acceptOrder 3 and
        // confirmOrder 0, the first badge shows "3" and the second is gone. The third badge is
        // hidden whatever allOrder is.
        int[] selectdCount = {acceptOrder, confirmOrder, allOrder};
        for (TextView textView : countTextViews) {
            if (selectdCount[countTextViews.indexOf(textView)] > 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("" + selectdCount[countTextViews.indexOf(textView)]);
            } else {
                textView.setVisibility(View.GONE);
            }
            if(countTextViews.indexOf(textView)==2){
                textView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void render(final AllOrdersEntity orderList) {
        // Ends any refresh animation whether or not data arrived; a null list leaves the screen
        // unchanged.
        swipeRefresh.stopRefresh();
        if (orderList != null) {
            // 12sp in pixels, for example 36px at scaledDensity 3.
            int textSize = (int) TypedValue.
                    applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            12, getResources().getDisplayMetrics());//12sp转换为px
            // getRank is parsed as a float and shown with two decimals and a percent sign, so
            // "12.5" becomes "12.50%" after the label. A rank that is not numeric throws
            // NumberFormatException.
            String baifenbi=String.format(Locale.CHINA, "系统排名 %.2f%%", Float.parseFloat(orderList.getRank()));
            SpannableString sp = new SpannableString(baifenbi);
            // The span starts at index 4, just past the four-character label, so the space and the
            // number get the 12sp size while the label keeps the view's own size.
            sp.setSpan(new AbsoluteSizeSpan(textSize), 4, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            systemRank.setText(sp);
            // allOrder counts every returned order, whatever its status.
            allOrderEntities = orderList.getOrderList();
            allOrder = allOrderEntities.size();

            waitAcceptOrderEntities = new ArrayList<>();
            for (OrderEntity orderEntity : allOrderEntities) {
                // Status "10" rows feed tab 0 and its badge, and status "20" rows below feed tab
                // 1; orders with any other status appear only under tab 2.
                if (orderEntity.getOrderStatus().equals("10")) {
                    waitAcceptOrderEntities.add(orderEntity);
                }
            }
            acceptOrder = waitAcceptOrderEntities.size();
            waitConfirmallOrderEntities = new ArrayList<>();
            for (OrderEntity orderEntity : allOrderEntities) {
                if (orderEntity.getOrderStatus().equals("20")) {
                    waitConfirmallOrderEntities.add(orderEntity);
                }
            }
            confirmOrder = waitConfirmallOrderEntities.size();
            showRedNotice(selectedPosition);
            // When the chosen list is empty only the empty background is shown; setData is not
            // called, so the adapter keeps its previous rows underneath.
            switch (selectedPosition) {
                case 0:
                    if (waitAcceptOrderEntities.size() > 0) {
                        noCollectionBg.setVisibility(View.GONE);
                        orderNewRecyclerAdapter.setData(waitAcceptOrderEntities);
                    } else {
                        noCollectionBg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (waitConfirmallOrderEntities.size() > 0) {
                        noCollectionBg.setVisibility(View.GONE);

                        orderNewRecyclerAdapter.setData(waitConfirmallOrderEntities);
                    } else {
                        noCollectionBg.setVisibility(View.VISIBLE);

                    }
                    break;
                case 2:
                    if (allOrderEntities.size() > 0) {
                        noCollectionBg.setVisibility(View.GONE);

                        orderNewRecyclerAdapter.setData(allOrderEntities);
                    } else {
                        noCollectionBg.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        }
    }


    /**
     * 对列表按时间进行倒序排序
     *
     * @param fromAdds
     */
    public List<OrderEntity> sortOrder(List<OrderEntity> fromAdds) {
        // 按订单时间由大到小排序
        Collections.sort(fromAdds, new Comparator<OrderEntity>() {
            @Override
            public int compare(OrderEntity lhs, OrderEntity rhs) {
                // Comparing rhs to lhs reverses the natural order, so the greatest createTime
                // comes first; the passed list is sorted in place and the same list is returned.
                return rhs.getCreateTime().compareTo(lhs.getCreateTime());
            }
        });
        return fromAdds;
    }


    @Override
    public void callPhone(OrderEntity orderEntity) {
        // The dialog title passed along is the fixed label text.
        dial(orderEntity.getPhoneNumnber(), "联系客户");

    }

    private void dial(final String phone, final String title) {
        final List<String> permissions = new ArrayList<>(2);
        // Collects each of the two permissions not yet granted; the call dialog opens only when
        // both are already granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_CALL_LOG);
        }
        if (permissions.isEmpty()) {
            CallDialogFragment serviceFragment = CallDialogFragment.newInstance(phone, title);
            serviceFragment.show(getFragmentManager(), null);

        } else {
            // Saved so the result callback can call dial again; that second call finds both
            // permissions granted and opens the dialog.
            mCallingPhone = phone;
            mTitle = title;
            requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION_CALL_AND_CALL_LOG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Once both are granted, the call that asked for them goes on with the saved phone and title.
        if (requestCode == REQUEST_PERMISSION_CALL_AND_CALL_LOG && allGranted(grantResults)) {
            dial(mCallingPhone, mTitle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_CODE_REQUEST_LIST && resultCode == Activity.RESULT_OK) {
            // directOperateOrderEntity still holds the order chosen when the scan screen was
            // opened.
            String scanCodeResult = data.getStringExtra("scan_code_result");
            orderPresenter.scanCodeCollection(scanCodeResult, directOperateOrderEntity.getOrderId());
        }
    }


}
