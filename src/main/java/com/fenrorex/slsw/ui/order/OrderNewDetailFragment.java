/*
 * Shows one order's details and runs the actions allowed in its current status. newInstance puts
 * the order id into the arguments and onCreate reads it back. onCreateView binds the views and
 * creates an OrderDetailPresenter with this view and that id, and onResume asks the presenter to
 * resume. The presenter answers through render, which first lays out the status-dependent rows and
 * buttons in changeHeaderBottom and then fills the shared fields in setBasicInfo. Clicks arrive in
 * btnOnClick, which opens confirm or price dialogs whose buttons call the presenter, or starts the
 * scanner, whose result goes back to the presenter in onActivityResult. Calls go through dial,
 * which first asks for the phone permissions and tries again once they are granted.
 */
package com.fenrorex.slsw.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.common.PhoneNumberUtils;
import com.fenrorex.slsw.entity.bean.NotesResponse;
import com.fenrorex.slsw.entity.response.OrderDetailEntity;
import com.fenrorex.slsw.mvp.presenter.order.OrderDetailPresenter;
import com.fenrorex.slsw.mvp.view.order.OrderDetailView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.account.SweepCodeCollectionActivity;
import com.fenrorex.slsw.ui.adapter.OrderMessageAdapter;
import com.fenrorex.slsw.ui.adapter.OrderPhotoAdapter;
import com.fenrorex.slsw.ui.adapter.OrderRemarkAdapter;
import com.fenrorex.slsw.ui.adapter.RefundRecordAdapter;
import com.fenrorex.slsw.ui.login.RegisterAddressMapActivity;
import com.fenrorex.slsw.ui.widget.CallDialogFragment;
import com.fenrorex.slsw.ui.widget.ComfirmServiceDialog;
import com.fenrorex.slsw.ui.widget.EditPriceDialog;
import com.fenrorex.slsw.ui.widget.FilletCommonDialog;
import com.fenrorex.slsw.ui.widget.GalleryFragment;
import com.fenrorex.slsw.ui.widget.PictureItemDecoration;
import com.fenrorex.slsw.util.FormatUtil;
import com.fenrorex.slsw.util.SpannableStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface.
 */
public class OrderNewDetailFragment extends BaseFragment implements OrderDetailView, EditPriceDialog.OnConfirmListener {
    /**
     * Argument key shared by newInstance, which writes the order id, and onCreate, which reads it.
     */
    private static final String KEY_ID = "ID";
    /**
     * Request code passed to requestPermissions in dial and matched in onRequestPermissionsResult,
     * so that only this request leads to a second dial attempt.
     */
    private static final int REQUEST_PERMISSION_CALL_AND_CALL_LOG = 3;
    /**
     * Request code for the scanning activity; it is used both when starting the activity and when
     * filtering its result in onActivityResult.
     */
    public static final int SCAN_CODE_REQUEST = 200;
    /**
     * Used both as the back stack entry name and as the fragment tag when the photo gallery is
     * added over R.id.container.
     */
    private static final String TAG = "OrderNewDetailFragment";

    /**
     * ButterKnife fills these view fields in onCreateView and clears them in onDestroyView, so
     * they are null before the view exists and after it is destroyed. Each id must also be present
     * in order_new_detail_fragment, or binding fails.
     */
    @Bind(R.id.back_ll)
    LinearLayout backLl;
    @Bind(R.id.customer_service)
    ImageView customerService;
    @Bind(R.id.order_status_icon)
    ImageView orderStatusIcon;
    @Bind(R.id.order_status_text_1)
    TextView orderStatusText1;
    @Bind(R.id.order_status_text_2)
    TextView orderStatusText2;
    @Bind(R.id.service_type)
    TextView serviceType;
    @Bind(R.id.service_time)
    TextView serviceTime;
    @Bind(R.id.contacts)
    TextView contacts;
    @Bind(R.id.telephone)
    TextView telephone;
    /**
     * Hidden by setBasicInfo when the order status code is "50" and shown for every other code.
     */
    @Bind(R.id.contact_clients)
    Button contactClients;
    @Bind(R.id.service_address)
    TextView serviceAddress;
    @Bind(R.id.service_address_notice)
    TextView serviceAddressNotice;
    @Bind(R.id.address)
    Button address;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.remark_content)
    RecyclerView remarkContent;
    @Bind(R.id.remark_rl)
    PercentRelativeLayout remarkRl;
    @Bind(R.id.photo_list)
    RecyclerView photoList;
    @Bind(R.id.service_fl)
    FrameLayout serviceFl;
    @Bind(R.id.service_price)
    TextView servicePrice;
    @Bind(R.id.total_number_fl)
    FrameLayout totalNumberFl;
    @Bind(R.id.number_time)
    TextView numberTime;
    @Bind(R.id.total_price_fl)
    FrameLayout totalPriceFl;
    @Bind(R.id.total_price_text)
    TextView totalPriceText;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.total_price_btn_ll)
    LinearLayout totalPriceBtnLl;
    @Bind(R.id.btn_fillPrice)
    Button btnFillPrice;
    @Bind(R.id.total_price_f2)
    FrameLayout totalPriceF2;
    @Bind(R.id.btn_changePrice)
    Button btnChangePrice;
    @Bind(R.id.ispay_fl)
    FrameLayout ispayFl;
    @Bind(R.id.talk_client_price)
    TextView talkClientPrice;
    @Bind(R.id.wait_client_pay)
    TextView waitClientPay;
    @Bind(R.id.refund_history)
    LinearLayout refundHistory;
    @Bind(R.id.refund_history_list)
    RecyclerView refundHistoryList;
    @Bind(R.id.order_detail)
    LinearLayout orderDetail;
    @Bind(R.id.order_message)
    RecyclerView orderMessage;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.fill_price_lin)
    LinearLayout fillPriceLin;
    @Bind(R.id.btn_cancel_order)
    Button btnCancellationOrder;
    @Bind(R.id.btn_fill_service_price)
    Button btnFillServicePrice;
    /**
     * Declared as a plain View; the layout methods only change its visibility.
     */
    @Bind(R.id.total_price_view)
    View totalPriceView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.btn_scan_code)
    Button btnScanCode;
    @Bind(R.id.submit_lin)
    LinearLayout submitLin;
    @Bind(R.id.btn_refund)
    Button btnRefund;

    /**
     * A new presenter is created each time onCreateView runs, always with the orderId read in
     * onCreate, so it is null until the first view is created.
     */
    private OrderDetailPresenter presenter;
    private String orderId;
    private OrderPhotoAdapter orderPhotoAdapter;
    private OrderRemarkAdapter orderRemarkAdapter;
    private RefundRecordAdapter refundRecordAdapter;
    private OrderMessageAdapter orderMessageAdapter;

    /**
     * The dialogs below are built lazily on their first click and then reused; their listeners are
     * set again on every click, so each listener sees the current presenter.
     */
    private EditPriceDialog editPriceDialog;
    private EditPriceDialog changePriceDialog;
    private FilletCommonDialog cancelOrderDialog;
    private EditPriceDialog fillPriceDialog;
    /**
     * Only written by comfirm, which also shows the same value in totalPrice.
     */
    private String editPrice;
    private EditPriceDialog fillPriceOtherDialog;
    private FilletCommonDialog getOrderDialog;
    private String getOrderStr;
    private FilletCommonDialog isPayOffDialog;
    private ComfirmServiceDialog comfirmServiceDialog;
    /**
     * Kept as a field so the zoom callback opens the gallery with the full picture list of the
     * last rendered order.
     */
    private List<String> photos;
    /**
     * mCallingPhone and mTitle hold the dial arguments while a permission request is pending, so
     * that onRequestPermissionsResult can repeat the same call.
     */
    private String mCallingPhone;
    private String mTitle;
    /**
     * Start empty and are rewritten by DingJiaPrice on each fixed-price render.
     */
    private String price ="";
    private String timeNumber ="";
    /**
     * Written by setTextWhere to build the styled address text.
     */
    private String serviceAddressStr;
    private String addFirstStr;
    private String addSecondStr;
    private int serviceAddressLen;
    private String allServiceAddressStr;
    private int allserviceAddressLen;

    public OrderNewDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The order id has to travel in the arguments bundle rather than a constructor, since the
     * required empty constructor is the only one.
     */
    public static OrderNewDetailFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString(KEY_ID, orderId);
        OrderNewDetailFragment fragment = new OrderNewDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * orderId stays null when the fragment was created without arguments, and that null is then
     * handed to the presenter and to scanCodeCollection.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(KEY_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.order_new_detail_fragment, container, false);
        // Binding has to happen before the next lines, which use photoList and hand this fragment,
        // with its views now set, to the presenter.
        ButterKnife.bind(this, view);
        // The spacing between pictures comes from the padding_small dimension, converted to
        // pixels.
        photoList.addItemDecoration(new PictureItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.padding_small)));
        presenter = new OrderDetailPresenter(this, orderId);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields; the presenter and the cached dialogs stay on the fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        // Attaching to an activity that does not implement OnFragmentInteractionListener throws,
        // so every host has to provide onRefundClick.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when the fragment comes back from the scanner, the map
        // screen or a call dialog, so the presenter can refresh the order each time.
        presenter.resume();
    }

    /**
     * Lets the host activity take over the refund flow; btnOnClick calls it with the presenter's
     * current order.
     */
    public interface OnFragmentInteractionListener {
        void onRefundClick(OrderDetailEntity.Order order);
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the activity it was detached from.
        mListener = null;
    }

    @Override
    public void render(OrderDetailEntity.Order entity) {
        if (entity != null) {
            changeHeaderBottom(entity);
            setBasicInfo(entity);

        }
    }


    /**
     * Converts a size in sp to pixels with the display's scaledDensity before measuring. For
     * example, textSize 14 with scaledDensity 2.0 gives a paint size of 28 pixels, and the
     * returned value is the string's width at that size.
     */
    private float getTextWidth(Context context, String str, int textSize) {
        TextPaint textPaint = new TextPaint();
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize * scale);
        return textPaint.measureText(str);
    }

    /**
     * Returns the full display width in pixels from the resources' display metrics, boxed as an
     * Integer.
     */
    private Integer getScreen(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;//屏幕宽
        return screenWidth;
    }

    /**
     * Chooses the layout by exact match on the status string; a Java string switch calls equals,
     * so a null status throws a NullPointerException, and an unknown status leaves every view as
     * the previous render left it. A case changes only the views it names, so views it does not
     * touch keep their last state. Where a case calls a helper first, its own lines that follow
     * win: in "面议无填写价格订单取消", MianyiFillPrice shows totalPriceFl and the case then hides it again.
     */
    private void changeHeaderBottom(OrderDetailEntity.Order order) {
        switch (order.getOrderStatusString()) {
            case "待指派":
                //待指派状态，退出详情页
                getActivity().onBackPressed();
                break;

            case "面议待接单":
                totalPriceView.setVisibility(View.GONE);
                serviceFl.setVisibility(View.VISIBLE);
                totalNumberFl.setVisibility(View.GONE);
                totalPriceF2.setVisibility(View.GONE);
                totalPriceFl.setVisibility(View.GONE);
                ispayFl.setVisibility(View.VISIBLE);
                talkClientPrice.setVisibility(View.VISIBLE);
                waitClientPay.setVisibility(View.GONE);
                fillPriceLin.setVisibility(View.GONE);
                submitLin.setVisibility(View.VISIBLE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                orderStatusText2.setVisibility(View.VISIBLE);
                orderStatusText1.setText(getString(R.string.wait_order));
                orderStatusText2.setText(getString(R.string.getorder_mianyi));
                btnSubmit.setText(R.string.get_order);
                orderStatusIcon.setImageResource(R.mipmap.wait1);
                // Shows the starting price followed by "元起" through SpannableStringUtil, not the
                // final total.
                servicePrice.setText(SpannableStringUtil.matcherSearchTextFirst(getActivity(), order.getStartingPrice()+"元起")); //显示的是起步价
                btnSubmit.setBackgroundColor(Color.parseColor("#51DB62"));

                // The address is shown as the partial styled text from setTextWhere, with no
                // detail address added.
                setTextWhere(order.getServiceAddress());
                break;
            case "定价待接单":
                // DingJiaWidth first shows the price, count and total rows; DingJiaPrice below
                // fills their text.
                DingJiaWidth();
                totalPriceView.setVisibility(View.GONE);
                orderStatusIcon.setImageResource(R.mipmap.wait1);
                submitLin.setVisibility(View.VISIBLE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                orderStatusText2.setVisibility(View.VISIBLE);
                orderStatusText1.setText(getString(R.string.already_paid));
                orderStatusText2.setText(getString(R.string.wait_order));
                DingJiaPrice(order);
                btnSubmit.setText(R.string.get_order);
                btnSubmit.setBackgroundColor(Color.parseColor("#51DB62"));
                setTextWhere(order.getServiceAddress());
                break;

            case "面议可取消订单填写价格":
                // The helper shows the empty total price row with its fill button, and this case
                // then shows the cancel-or-fill buttons and hides the submit row.
                MianyiFillPrice(order);
                totalPriceView.setVisibility(View.GONE);
                fillPriceLin.setVisibility(View.VISIBLE);
                submitLin.setVisibility(View.GONE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                orderStatusText2.setVisibility(View.VISIBLE);
                // The countdown string is parsed as a double and cut to an int, so "29.6" is shown
                // as 29; a value that is null or not numeric throws here.
                orderStatusText1.setText("请在"+(int)Double.parseDouble(order.getCountdownOfNegotiable())+"分钟内与客户协商具体");
                orderStatusText2.setText(R.string.or_cancel_order);
                serviceAddress.setText(order.getServiceAddress()+order.getDetailAddress());
                break;

            case "面议无取消订单填写价格":

                MianyiFillPrice(order);
                totalPriceView.setVisibility(View.GONE);
                fillPriceLin.setVisibility(View.GONE);
                submitLin.setVisibility(View.VISIBLE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.add_price));
                orderStatusText2.setVisibility(View.GONE);
                orderStatusText1.setText(R.string.negotiated_price);
                btnSubmit.setText(R.string.fill_service_price);
                btnSubmit.setBackgroundColor(Color.parseColor("#f66433"));
                serviceAddress.setText(order.getServiceAddress()+order.getDetailAddress());
                break;

            case "面议已支付待确定服务完成":
                totalPriceView.setVisibility(View.GONE);
                totalPriceF2.setVisibility(View.GONE);
                ispayFl.setVisibility(View.GONE);
                // Passing false keeps the scan button hidden in this state, while the two cases
                // below pass true and show it.
                MianyiConfirmationService(order,false);

                break;
            case "面议可修改价格待待确定服务完成":
                totalPriceView.setVisibility(View.VISIBLE);
                totalPriceF2.setVisibility(View.VISIBLE);
                ispayFl.setVisibility(View.GONE);
                MianyiConfirmationService(order,true);
                break;
            case "面议不可修改价格待确定服务完成":
                totalPriceView.setVisibility(View.VISIBLE);
                totalPriceF2.setVisibility(View.GONE);
                // In this state the payment row shows the wait-for-client text instead of the
                // negotiated-price text.
                ispayFl.setVisibility(View.VISIBLE);
                talkClientPrice.setVisibility(View.GONE);
                waitClientPay.setVisibility(View.VISIBLE);
                waitClientPay.setText(R.string.wait_client);
                MianyiConfirmationService(order,true);
                break;
            case "定价待确定服务完成":
                DingJiaWidth();
                totalPriceView.setVisibility(View.GONE);
                orderStatusIcon.setImageResource(R.mipmap.wait1);
                submitLin.setVisibility(View.VISIBLE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                serviceAddressNotice.setVisibility(View.GONE);
                serviceAddress.setText(order.getServiceAddress());
                orderStatusText2.setVisibility(View.VISIBLE);
                orderStatusText1.setText(getString(R.string.is_order));
                orderStatusText2.setText(R.string.service_ontime);
                // This second setText replaces the one above, so the address is shown together
                // with the detail address.
                serviceAddress.setText(order.getServiceAddress()+order.getDetailAddress());
                DingJiaPrice(order);
                btnSubmit.setText(R.string.btn_complete_orders);
                break;
            case "面议服务完成":
                // The helper shows the paid total and hides every action button; the lines that
                // follow set the status texts and hide the payment row.
                MianyiCancelOrder(order);
                totalPriceView.setVisibility(View.GONE);
                orderStatusText2.setVisibility(View.VISIBLE);
                orderStatusText1.setText(getString(R.string.order_complete));
                orderStatusText2.setText(getString(R.string.order_wait_client));
                orderStatusIcon.setImageResource(R.mipmap.wait1);
                ispayFl.setVisibility(View.GONE);
                serviceAddress.setText(order.getServiceAddress()+order.getDetailAddress());
                break;

            case "定价服务完成":
                DingJiaWidth();
                totalPriceView.setVisibility(View.GONE);
                orderStatusIcon.setImageResource(R.mipmap.wait1);
                submitLin.setVisibility(View.GONE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                serviceAddressNotice.setVisibility(View.GONE);
                serviceAddress.setText(order.getServiceAddress());
                orderStatusText2.setVisibility(View.VISIBLE);
                orderStatusText1.setText(getString(R.string.order_complete));
                orderStatusText2.setText(getString(R.string.order_wait_client));
                serviceAddress.setText(order.getServiceAddress()+order.getDetailAddress());
                DingJiaPrice(order);
                // The submit text is cleared while the button is hidden, so a later status that
                // shows it has to set its own text.
                btnSubmit.setText("");
                break;
            case "面议订单完成":
                totalPriceView.setVisibility(View.GONE);
                MianyiCancelOrder(order);
                orderStatusText2.setVisibility(View.GONE);
                orderStatusText1.setText(R.string.order_status_5);
                orderStatusIcon.setImageResource(R.mipmap.order_receiving1);
                ispayFl.setVisibility(View.GONE);
                serviceAddress.setText(order.getServiceAddress()+order.getDetailAddress());
                break;
            case "定价订单完成":
                DingJiaWidth();
                totalPriceView.setVisibility(View.GONE);
                orderStatusIcon.setImageResource(R.mipmap.order_receiving1);
                submitLin.setVisibility(View.GONE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                serviceAddressNotice.setVisibility(View.GONE);
                serviceAddress.setText(order.getServiceAddress());
                orderStatusText2.setVisibility(View.GONE);
                orderStatusText1.setText(R.string.order_status_5);

                serviceAddress.setText(order.getServiceAddress()+order.getDetailAddress());
                DingJiaPrice(order);
                btnSubmit.setText("");
                break;
            case "面议无填写价格订单取消":
                // MianyiFillPrice runs first, and this case then hides totalPriceFl and every
                // action row so that only the status and starting price remain.
                MianyiFillPrice(order);
                totalPriceView.setVisibility(View.GONE);
                orderStatusIcon.setImageResource(R.mipmap.close_dingdan);
                totalPriceFl.setVisibility(View.GONE);
                fillPriceLin.setVisibility(View.GONE);
                submitLin.setVisibility(View.GONE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                orderStatusText2.setVisibility(View.GONE);
                orderStatusText1.setText(R.string.order_status_4);
                serviceAddress.setText(order.getServiceAddress());
                break;

            case "面议已收款订单取消":
                MianyiCancelOrder(order);
                totalPriceView.setVisibility(View.GONE);
                orderStatusText2.setVisibility(View.GONE);
                orderStatusText1.setText(R.string.order_status_4);
                orderStatusIcon.setImageResource(R.mipmap.close_dingdan);
                ispayFl.setVisibility(View.GONE);
                serviceAddress.setText(order.getServiceAddress());

                break;
            case "面议没收款订单取消":
                MianyiCancelOrder(order);
                totalPriceView.setVisibility(View.GONE);
                orderStatusText2.setVisibility(View.GONE);
                orderStatusText1.setText(R.string.order_status_4);
                orderStatusIcon.setImageResource(R.mipmap.close_dingdan);
                // Unlike the paid cancel case above, the payment row stays visible here with the
                // wait-for-client text.
                ispayFl.setVisibility(View.VISIBLE);
                talkClientPrice.setVisibility(View.GONE);
                waitClientPay.setVisibility(View.VISIBLE);
                serviceAddress.setText(order.getServiceAddress());
                break;

            case "定价订单取消":
                DingJiaWidth();
                totalPriceView.setVisibility(View.GONE);
                orderStatusIcon.setImageResource(R.mipmap.close_dingdan);
                submitLin.setVisibility(View.GONE);
                btnScanCode.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                serviceAddressNotice.setVisibility(View.GONE);
                serviceAddress.setText(order.getServiceAddress());
                orderStatusText2.setVisibility(View.GONE);
                orderStatusText1.setText(R.string.order_status_4);
                orderStatusText2.setText("");

                serviceAddress.setText(order.getServiceAddress());
                DingJiaPrice(order);

                btnSubmit.setText("");
                break;
            default:
                break;
        }

    }

    /**
     * Builds the text ads + "空" + "详细地址接单后可见"; the first suffix is 1 character and the second is
     * 9, which is why the last 10 characters are split into two styled spans. For ads "ABC" the
     * total length is 13, so style4 covers [0,3), style2 covers [3,4) and style3 covers [4,13). A
     * null ads becomes the text "null" through string concatenation. The separate notice view is
     * hidden because the suffix already carries that message.
     */
    private void setTextWhere(String ads){
        serviceAddressStr = ads;
        addFirstStr = "空";
        addSecondStr = "详细地址接单后可见";
        allServiceAddressStr = serviceAddressStr + addFirstStr + addSecondStr;
        allserviceAddressLen = allServiceAddressStr.length();
        SpannableString sum = new SpannableString(allServiceAddressStr);
        sum.setSpan(new TextAppearanceSpan(getActivity(), R.style.item_month_sum_text_style4), 0, allserviceAddressLen- 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(getActivity(), R.style.item_month_sum_text_style2), allserviceAddressLen - 10, allserviceAddressLen - 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(getActivity(), R.style.item_month_sum_text_style3), allserviceAddressLen - 9, allserviceAddressLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceAddress.setText(sum);
        serviceAddressNotice.setVisibility(View.GONE);
    }

    /*
    * 面议待填写价格状态
    * */
    private void MianyiFillPrice(OrderDetailEntity.Order order){
        totalPriceFl.setVisibility(View.VISIBLE);
        totalPriceBtnLl.setVisibility(View.VISIBLE);
        totalPrice.setVisibility(View.GONE);
        serviceFl.setVisibility(View.VISIBLE);
        totalNumberFl.setVisibility(View.GONE);
        totalPriceF2.setVisibility(View.GONE);
        ispayFl.setVisibility(View.GONE);
        serviceAddressNotice.setVisibility(View.GONE);
        servicePrice.setText(SpannableStringUtil.matcherSearchTextFirst(getActivity(),order.getStartingPrice()+"元起")); //显示的是起步价
        orderStatusIcon.setImageResource(R.drawable.time);
    }

    /*
    * 待服务完成  面议不可取消订单
    * */
    private void MianyiConfirmationService( OrderDetailEntity.Order order ,boolean isScanCode){
        serviceFl.setVisibility(View.GONE);
        totalNumberFl.setVisibility(View.GONE);
        totalPriceFl.setVisibility(View.VISIBLE);
        totalPriceBtnLl.setVisibility(View.GONE);
        totalPrice.setVisibility(View.VISIBLE);
        fillPriceLin.setVisibility(View.GONE);
        submitLin.setVisibility(View.VISIBLE);
        if(isScanCode){
            btnScanCode.setVisibility(View.VISIBLE);
        }else{
            btnScanCode.setVisibility(View.GONE);
        }

        btnSubmit.setVisibility(View.VISIBLE);
        serviceAddressNotice.setVisibility(View.GONE);
        orderStatusText2.setVisibility(View.VISIBLE);
        orderStatusIcon.setImageResource(R.mipmap.wait);
        orderStatusText1.setText(getString(R.string.is_order));
        orderStatusText2.setText(R.string.service_ontime);
        btnSubmit.setText(R.string.btn_complete_orders);
        serviceAddress.setText(order.getServiceAddress()+order.getDetailAddress());
        totalPrice.setText(order.getTotalPrice()+"元");
        btnSubmit.setBackgroundColor(Color.parseColor("#51DB62"));
    }


    /*
    * 定价待接单或者定价待服务所有动作都没有
    * */
    private void DingJiaWidth(){
        serviceFl.setVisibility(View.VISIBLE);
        totalNumberFl.setVisibility(View.VISIBLE);
        totalPriceFl.setVisibility(View.VISIBLE);
        totalPrice.setVisibility(View.VISIBLE);
        totalPriceBtnLl.setVisibility(View.GONE);
        totalPriceF2.setVisibility(View.GONE);
        ispayFl.setVisibility(View.GONE);
        fillPriceLin.setVisibility(View.GONE);
    }

    /**
     * Shows only the final total, with "元" added, and hides every action button and editing row;
     * the calling case sets the status texts and icon.
     */
    private void MianyiCancelOrder(OrderDetailEntity.Order order){
        serviceFl.setVisibility(View.GONE);
        totalNumberFl.setVisibility(View.GONE);
        totalPriceFl.setVisibility(View.VISIBLE);
        totalPriceBtnLl.setVisibility(View.GONE);
        totalPrice.setVisibility(View.VISIBLE);
        totalPriceF2.setVisibility(View.GONE);
        fillPriceLin.setVisibility(View.GONE);
        submitLin.setVisibility(View.GONE);
        btnScanCode.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        serviceAddressNotice.setVisibility(View.GONE);
        totalPrice.setText(order.getTotalPrice()+"元");
    }

    /**
     * With a unit name, price 50, unit "hr" and total 3 give "50元/hr" and "3hr"; without one they
     * give "50元" and "3". The results are also kept in the price and timeNumber fields.
     */
    private void DingJiaPrice(OrderDetailEntity.Order order){
        if(!TextUtils.isEmpty(order.getUnitName())){
            price = order.getPrice()+"元/"+ order.getUnitName();
            timeNumber = order.getTotal() + order.getUnitName();
        }else{
            price = order.getPrice()+"元";
            timeNumber = order.getTotal();
        }
        servicePrice.setText(price);
        numberTime.setText(timeNumber);
        totalPrice.setText(order.getTotalPrice()+"元");
    }




    /**
     * Fills the fields that do not depend on the status layout. Lists that come back empty or null
     * hide their section, but the remark list keeps its previous adapter when there is neither
     * service content nor notes.
     */
    public void setBasicInfo(OrderDetailEntity.Order order) {
        if (order.getOrderStatus().equals("50")) {
            contactClients.setVisibility(View.GONE);
        } else {
            contactClients.setVisibility(View.VISIBLE);
        }
        // The refund button follows the order's canRefund flag on every render.
        btnRefund.setVisibility(order.canRefund() ? View.VISIBLE : View.GONE);

        totalPriceText.setSelected(true);
        serviceType.setText(order.getServiceType());
        // Null values leave serviceTime and, below, telephone as they were, so an earlier render's
        // text can remain.
        if (order.getServiceStartAt() != null) {
            serviceTime.setText(FormatUtil.formatDateByLine(order.getServiceStartAt()));
        }
        contacts.setText(order.getContact());
        if (order.getPhoneNumber() != null) {
            // The number is passed through PhoneNumberUtils.encryptPhone before it is shown;
            // dialing uses presenter.getPhoneNumber instead.
            telephone.setText(PhoneNumberUtils.encryptPhone(order.getPhoneNumber()));
        }
        // The list is built when the service content is non-null or there is at least one note; an
        // empty service content string is skipped, and each note adds its content as one line.
        if (order.getServiceContent() != null ||
                (order.getNotes() != null) && !order.getNotes().isEmpty()) {
            List<String> strings = new ArrayList<>();
            if (!TextUtils.isEmpty(order.getServiceContent())) {
                strings.add(order.getServiceContent());
            }
            if (order.getNotes() != null) {
                for (NotesResponse notesResponse : order.getNotes()) {
                    strings.add(notesResponse.getContent());
                }
            }
            orderRemarkAdapter = new OrderRemarkAdapter(strings);
            remarkContent.setAdapter(orderRemarkAdapter);
        }
        if (order.getOrderPictureList() != null && !order.getOrderPictureList().isEmpty()) {
            photoList.setVisibility(View.VISIBLE);
            photos = order.getOrderPictureList();
            orderPhotoAdapter = new OrderPhotoAdapter(photos);
            orderPhotoAdapter.setOnPictureOnClickListener(new OrderPhotoAdapter.OnPictureOnClickListener() {
                @Override
                public void zoom(String url) {
                    GalleryFragment fragment = GalleryFragment.newInstance(photos);
                    getFragmentManager().beginTransaction().addToBackStack(TAG).add(R.id.container,
                            fragment, TAG).commit();
                }
            });
            photoList.setAdapter(orderPhotoAdapter);
        } else {
            photoList.setVisibility(View.GONE);
        }
        if (order.getRefundList() != null && !order.getRefundList().isEmpty()) {
            refundHistory.setVisibility(View.VISIBLE);
            refundRecordAdapter = new RefundRecordAdapter(order.getRefundList());
            refundHistoryList.setAdapter(refundRecordAdapter);
        } else {
            refundHistory.setVisibility(View.GONE);
        }
        // The message adapter is replaced on every render, whatever getOrderMessage returns.
        orderMessageAdapter = new OrderMessageAdapter(getActivity(), order.getOrderMessage());
        orderMessage.setAdapter(orderMessageAdapter);
    }

    /**
     * 关闭键盘事件
     */
    public void hiddenKeyBoard() {
        // Hides the soft keyboard using the window token of the activity's currently focused view.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @OnClick({R.id.back_ll, R.id.customer_service, R.id.contact_clients, R.id.address, R.id.btnSubmit,
            R.id.btn_fillPrice, R.id.btn_changePrice, R.id.btn_scan_code, R.id.btn_cancel_order,
             R.id.btn_fill_service_price, R.id.btn_refund})
    public void btnOnClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                getActivity().onBackPressed();
                break;
            case R.id.address:
            // Does nothing until the presenter holds an order. The coordinates are passed on as
            // strings under the keys "Latitude" and "Longitude".
            if (presenter.getOrderDetail() != null) {
                String address_lat = presenter.getOrderDetail().getServiceAddress1_Lat();
                String address_longt = presenter.getOrderDetail().getServiceAddress1_Lng();

                Intent intent = new Intent(getActivity(), RegisterAddressMapActivity.class);
                intent.putExtra("Latitude", address_lat);
                intent.putExtra("Longitude", address_longt);
                Log.d("zuobiao+:::", "btnOnClick: " + address_lat + "-------" + address_longt);
                startActivity(intent);
            }
            break;
            case R.id.customer_service:
                // Uses the same permission-checked dial path as contacting the client, with the
                // service_phone_number string resource.
                dial(getString(R.string.service_phone_number), "客服电话");
                break;
            case R.id.btnSubmit:
                // Acts on the presenter's current status string, not on the last rendered layout;
                // any status not listed below does nothing.
                switch (presenter.getOrderDetail().getOrderStatusString()) {
                    case "定价待接单":
                    case "面议待接单":
                        // isNegotiable "1" picks the negotiated-order text, and any other value
                        // the fixed-price text.
                        if(presenter.getOrderDetail().getIsNegotiable().equals("1")){
                            getOrderStr = getString(R.string.getorder_mianyi);
                        }else{
                            getOrderStr = getString(R.string.getorder_dingjia);
                        }
                        // The dialog is built once, so its content stays the text chosen on the
                        // first click even if a later click picks the other string.
                        if (getOrderDialog == null) {
                            getOrderDialog = new FilletCommonDialog.Builder()
                                    .setTitle("确定接单")
                                    .setContent(getOrderStr)
                                    .setContentGravity(Gravity.CENTER)
                                    .setCancelButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getOrderDialog.dismiss();
                                        }
                                    })
                                    .setConfirmButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //监听确定按钮的点击事件

                                            presenter.accept(presenter.getOrderDetail().getTotalPrice());
                                            getOrderDialog.dismiss();

                                        }
                                    }).create();
                        }
                        getOrderDialog.show(getFragmentManager(), null);
                        break;
                    case "面议无取消订单填写价格": {
                        // Reuses one dialog but attaches fresh listeners each time; confirming
                        // sends the entered price to presenter.changePrice.
                        if (fillPriceOtherDialog == null) {
                            fillPriceOtherDialog = EditPriceDialog.newInstance(getString(R.string.editdialog_addprice_first));
                        }
                        fillPriceOtherDialog.setOnCancelListener(new EditPriceDialog.OnCancelListener() {
                            @Override
                            public void cancel() {
                                fillPriceOtherDialog.dismiss();
                            }
                        });
                        fillPriceOtherDialog.setOnConfirmListener(new EditPriceDialog.OnConfirmListener() {
                            @Override
                            public void comfirm(String price) {
                                presenter.changePrice(price);
                                fillPriceOtherDialog.dismiss();
                            }
                        });
                        fillPriceOtherDialog.show(getFragmentManager(), null);

                        break;
                    }
                    case "面议已支付待确定服务完成":
                    case "面议不可修改价格待确定服务完成":
                    case "面议可修改价格待待确定服务完成":
                    case "定价待确定服务完成":
                        // A paid order only needs confirmation before presenter.finish. An unpaid
                        // one opens ComfirmServiceDialog, where cancel asks the presenter to
                        // notify the client to pay, and confirm starts the scanner with the same
                        // extras as btn_scan_code.
                        if(presenter.getOrderDetail().isPayOff()) {
                            if (isPayOffDialog == null) {
                            isPayOffDialog = new FilletCommonDialog.Builder()
                                    .setTitle("确认完成服务")
                                    .showContent(false)
                                    .setContentGravity(Gravity.CENTER)
                                    .setCancelButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isPayOffDialog.dismiss();
                                        }
                                    })
                                    .setConfirmButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //监听确定按钮的点击事件
                                            presenter.finish();
                                            isPayOffDialog.dismiss();
                                        }
                                    }).create();
                            }
                            isPayOffDialog.show(getFragmentManager(), null);
                    }else{

                    if(comfirmServiceDialog ==null){
                        comfirmServiceDialog = ComfirmServiceDialog.newInstance();
                    }
                    comfirmServiceDialog.setOnCancelListener(new ComfirmServiceDialog.OnCancelListener() {
                        @Override
                        public void cancel() {
                            presenter.notifyClientPay();
                            comfirmServiceDialog.dismiss();
                        }
                    });

                    comfirmServiceDialog.setOnConfirmListener(new ComfirmServiceDialog.OnConfirmListener() {
                        @Override
                        public void comfirm() {
                            Intent intent = new Intent(getActivity(),SweepCodeCollectionActivity.class);
                            intent.putExtra("ScanMode", 256);
                            startActivityForResult(intent, SCAN_CODE_REQUEST);
                            comfirmServiceDialog.dismiss();
                        }
                    });
                    comfirmServiceDialog.show(getFragmentManager(), null);
                }

                        break;
                }
                break;
            case R.id.contact_clients:
                // The dial only starts when the presenter has a phone number; otherwise the click
                // does nothing.
                if (presenter.getPhoneNumber() != null) {
                    dial(presenter.getPhoneNumber(), "联系客户");
                }

                break;
            // btn_fillPrice, btn_changePrice and btn_fill_service_price each keep their own
            // EditPriceDialog, but all three send the confirmed price to presenter.changePrice;
            // they differ in the title resource.
            case R.id.btn_fillPrice: {
                if (editPriceDialog == null) {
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
                        presenter.changePrice(price);
                        editPriceDialog.dismiss();
                    }
                });
                editPriceDialog.show(getFragmentManager(), null);
                break;
            }
            case R.id.btn_changePrice: {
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
                        presenter.changePrice(price);
                        changePriceDialog.dismiss();
                    }
                });
                changePriceDialog.show(getFragmentManager(), null);

                break;
            }

            // The scanner's result comes back through onActivityResult under SCAN_CODE_REQUEST.
            case R.id.btn_scan_code: {
                Intent intent = new Intent(getActivity(),SweepCodeCollectionActivity.class);
                intent.putExtra("ScanMode", 256);
                startActivityForResult(intent, SCAN_CODE_REQUEST);
            }
            break;

            case R.id.btn_cancel_order: {
                // The cancel dialog is built once; only its confirm button calls
                // presenter.cancelOrder, and both buttons close it.
                if (cancelOrderDialog == null) {
                    cancelOrderDialog = new FilletCommonDialog.Builder()
                            .setTitle("取消订单")
                            .setContent("确定取消本次订单")
                            .setContentGravity(Gravity.CENTER)
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrderDialog.dismiss();
                                }
                            })
                            .setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.cancelOrder();
                                    cancelOrderDialog.dismiss();
                                }
                            }).create();
                }
                cancelOrderDialog.show(getFragmentManager(), null);
            }
            break;
            case R.id.btn_fill_service_price: {
                if (fillPriceDialog == null) {
                    fillPriceDialog = EditPriceDialog.newInstance(getString(R.string.editdialog_addprice_first));
                }
                fillPriceDialog.setOnCancelListener(new EditPriceDialog.OnCancelListener() {
                    @Override
                    public void cancel() {
                        fillPriceDialog.dismiss();
                    }
                });
                fillPriceDialog.setOnConfirmListener(new EditPriceDialog.OnConfirmListener() {
                    @Override
                    public void comfirm(String price) {
                        presenter.changePrice(price);
                        fillPriceDialog.dismiss();
                    }
                });
                fillPriceDialog.show(getFragmentManager(), null);

                break;
            }
            case R.id.btn_refund:
                // Refunds are handled outside this fragment: the host activity receives the
                // presenter's current order.
                mListener.onRefundClick(presenter.getOrderDetail());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            String scanCodeResult = data.getStringExtra("scan_code_result");
            presenter.scanCodeCollection(scanCodeResult, orderId);
        }
    }


    /**
     * Collects whichever of CALL_PHONE and READ_CALL_LOG is not yet granted. With both granted,
     * the call dialog opens at once. Otherwise the phone and title are saved and only the missing
     * ones are requested; for example, with CALL_PHONE granted but READ_CALL_LOG not, a request
     * for just READ_CALL_LOG is made.
     */
    private void dial(String phone, String title) {
        List<String> permissions = new ArrayList<>(2);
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
            mCallingPhone = phone;
            mTitle = title;
            requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION_CALL_AND_CALL_LOG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CALL_AND_CALL_LOG: {
                if (!allGranted(grantResults)) {
                    return;
                }
                dial(mCallingPhone, mTitle);
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void handleOrderFinish() {
        presenter.get();
    }

    @Override
    public void backOnBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void comfirm(String price) {

        editPrice = price;
        totalPrice.setVisibility(View.VISIBLE);
        totalPrice.setText(editPrice);
        hiddenKeyBoard();
        presenter.changePrice(price);
        editPriceDialog.dismiss();
    }
}
