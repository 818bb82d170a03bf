/*
 * Shows one account entry. The fragment reads a user id from its arguments, builds the list
 * adapter and asks AccountDetailItemPresenter for that entry; render then turns the response into
 * a status label, a signed headline amount and a list of label/value rows. A tap on the
 * service-phone view checks call permissions, then either opens CallDialogFragment or requests the
 * missing permissions and resumes the same dial in onRequestPermissionsResult. The back area
 * finishes the host activity, and a tap on a list item opens OrderDetailActivity for the reported
 * order id.
 */
package com.fenrorex.slsw.ui.account;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.AccountMessage;
import com.fenrorex.slsw.entity.response.AccountDetailItemResponse;
import com.fenrorex.slsw.mvp.presenter.AccountDetailItemPresenter;
import com.fenrorex.slsw.mvp.view.account.AccountDetailItemView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.adapter.AccountDetailsAdapter;
import com.fenrorex.slsw.ui.order.OrderDetailActivity;
import com.fenrorex.slsw.ui.widget.CallDialogFragment;
import com.fenrorex.slsw.ui.widget.SpacesItemDecoration;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailsFragment extends BaseFragment implements AccountDetailItemView, AccountDetailsAdapter.OnItemOnClickListener {

    /**
     * Argument key shared by newInstance, which writes the id, and onCreateView, which reads it
     * back.
     */
    private static final String USER_ID = "user_id";
    @Bind(R.id.account_detail_rv)
    RecyclerView recyclerView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.account_number)
    TextView account_number;
    @Bind(R.id.account_state)
    TextView account_state;
    @Bind(R.id.customer_service_telephone)
    TextView customer_service_telephone;
    @Bind(R.id.back_ll)
    LinearLayout backLl;
    AccountDetailItemPresenter mAccountDetailItemPresenter;
    AccountDetailsAdapter mAccountDetailsAdapter;
    /**
     * Stays 0 when the fragment was created without arguments, and that 0 is then sent to the
     * presenter.
     */
    private int userId;
    /**
     * Request code that ties the permission request in dial to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CALL_AND_CALL_LOG = 3;
    /**
     * Phone number and dialog title saved by dial while permissions are pending, so the retried
     * dial after the grant uses the same values.
     */
    private String mCallingPhone;
    private String mTitle;

    /**
     * Use this rather than the empty constructor, so the id survives in the argument bundle when
     * the system recreates the fragment.
     */
    public static AccountDetailsFragment newInstance(int id) {
        AccountDetailsFragment fragment = new AccountDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public AccountDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_details, container, false);
        // Binding must come before the recyclerView calls below, which would otherwise hit a null
        // field.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            userId = getArguments().getInt(USER_ID);
        }
        mAccountDetailsAdapter = new AccountDetailsAdapter(getActivity());
        mAccountDetailsAdapter.setOnItemOnClickListener(this);
        recyclerView.addItemDecoration(new SpacesItemDecoration(22));
        recyclerView.setAdapter(mAccountDetailsAdapter);
        // The presenter is given this fragment as its view, and render and showError are that
        // interface's callbacks for the answer; a new request goes out each time the view is
        // created.
        mAccountDetailItemPresenter = new AccountDetailItemPresenter(this);
        mAccountDetailItemPresenter.requestAccountDetailList(userId);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the fields bound in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void render(AccountDetailItemResponse accountDetailItemResponse) {
        // Hidden up front, then either shown with the status text or collapsed with GONE below, so
        // a missing status takes no space.
        account_state.setVisibility(View.INVISIBLE);
        List<AccountMessage> list = new ArrayList<AccountMessage>();
        String orderId = accountDetailItemResponse.getOrderId();
        String settlementType = accountDetailItemResponse.getSettlementType();
        String settlementTime = accountDetailItemResponse.getSettlementTime();
        String settlementAmount = accountDetailItemResponse.getSettlementAmount();
        String statusNote = accountDetailItemResponse.getStatusNote();
        String isMinus = accountDetailItemResponse.getIsMinus();
        String tradeNo = accountDetailItemResponse.getTradeNo();
        String tradeNote = accountDetailItemResponse.getTradeNote();
        String billNumber = accountDetailItemResponse.getBillNumber();
        String paymentMode = accountDetailItemResponse.getPaymentMode();
        String totalPrice = accountDetailItemResponse.getTotalPrice();
        String percentageAmount = accountDetailItemResponse.getPercentageAmount();
        String refundAmount = accountDetailItemResponse.getRefundAmount();
        String otherInfo = accountDetailItemResponse.getOtherInfo();

        if (statusNote != null) {
            account_state.setVisibility(View.VISIBLE);
            account_state.setText(statusNote);
            // Each of the four known status strings gets its own color; any other status keeps the
            // current text color.
            if (statusNote.equals("冻结中")) {
                account_state.setTextColor(getActivity().getResources().getColor(R.color.dongjie));
            } else if (statusNote.equals("提现中")) {
                account_state.setTextColor(getActivity().getResources().getColor(R.color.tixianzhong));
            } else if (statusNote.equals("提现成功")) {
                account_state.setTextColor(getActivity().getResources().getColor(R.color.tixian_ok));
            } else if (statusNote.equals("提现失败")) {
                account_state.setTextColor(getActivity().getResources().getColor(R.color.tixian_no));
            }
        } else {
            account_state.setVisibility(View.GONE);
        }
        // Rows are added in the order of these checks. tradeNote only needs to be non-null, so an
        // empty string still adds a row. otherInfo must also be non-empty.
        if (tradeNote != null) {
            list.add(new AccountMessage("交易说明", tradeNote));
        }
        if (otherInfo != null && !otherInfo.isEmpty()) {
            list.add(new AccountMessage("失败原因", otherInfo));
        }
        if (paymentMode != null) {
            list.add(new AccountMessage("支付方式", paymentMode));
        }
        // The three price rows appear only for this payment mode. refundAmount is skipped only
        // when it is the exact string 0, so a value such as 0.00 still adds a row.
        if (!TextUtils.isEmpty(paymentMode) && paymentMode.equals("在线交易")) {
            if (totalPrice != null) {
                list.add(new AccountMessage("订单收入", "+" + totalPrice));
            }
            if (percentageAmount != null) {
                list.add(new AccountMessage("抽成:", "-" + percentageAmount));
            }
            if (refundAmount != null && !refundAmount.equals("0")) {
                list.add(new AccountMessage("退款:", "-" + refundAmount));
            }
        }
        if (settlementTime != null) {
            list.add(new AccountMessage("创建时间", FormatUtil.formatDateByLine(settlementTime)));
        }
        if (tradeNo != null) {
            list.add(new AccountMessage("订单号", tradeNo));
        }
        if (billNumber != null) {
            list.add(new AccountMessage("交易流水号", billNumber));
        }
        // For order income the headline depends on the payment mode, and an empty payment mode
        // leaves the text as it was. Otherwise an amount of exactly 0.00 shows unsigned, and
        // isMinus decides the sign: anything but the string False gives minus, so amount 12.50
        // with isMinus True shows -12.50. settlementType, and on the else branch settlementAmount
        // and isMinus, are dereferenced directly, so they must be non-null.
        if (settlementType.equals("订单收入")) {
            if (!TextUtils.isEmpty(paymentMode)) {
                if (paymentMode.equals("在线交易"))
                    account_number.setText("+" + settlementAmount);
                else
                    account_number.setText("0.00");
            }
        } else {
            if (settlementAmount.equals("0.00")) {
                account_number.setText("0.00");
            } else {
                if (isMinus.equals("False")) {
                    account_number.setText("+" + settlementAmount);
                } else {
                    account_number.setText("-" + settlementAmount);
                }
            }
        }
        // The adapter gets the order id along with the rows, and its item clicks come back through
        // onItemClick.
        mAccountDetailsAdapter.setOrderId(orderId);
        mAccountDetailsAdapter.setDatas(list);
    }

    @OnClick({R.id.customer_service_telephone, R.id.back_ll})
    public void onClick(View v) {
        // Both annotated views reach here through the binder's listeners, and the id decides
        // between dialing the service number and closing the host activity.
        switch (v.getId()) {
            case R.id.customer_service_telephone:
                dial(getString(R.string.service_phone_number), "客服电话");
                break;
            case R.id.back_ll:
                getActivity().finish();
                break;
        }
    }

    private void dial(String phone, String title) {
        // Collects only the permissions still missing; for example, with CALL_PHONE granted and
        // READ_CALL_LOG not, a single permission is requested.
        List<String> permissions = new ArrayList<>(2);
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)) {
            permissions.add(android.Manifest.permission.CALL_PHONE);
        }

        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_CALL_LOG)) {
            permissions.add(android.Manifest.permission.READ_CALL_LOG);
        }

        // With both permissions held the call dialog opens at once; otherwise the arguments are
        // kept for the retry from onRequestPermissionsResult.
        if (permissions.isEmpty()) {
            // 全部获得授权
            CallDialogFragment.newInstance(phone, title).show(getFragmentManager(), null);
        } else {
            mCallingPhone = phone;
            mTitle = title;
            requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION_CALL_AND_CALL_LOG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denial ends here; once both are granted the saved call goes on.
        if (requestCode == REQUEST_PERMISSION_CALL_AND_CALL_LOG && allGranted(grantResults)) {
            // dial checks both permissions again, so the dialog opens only if they are now held.
            dial(mCallingPhone, mTitle);
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
    }

    /**
     * 跳转订单号
     *
     * @param orderId
     */
    @Override
    public void onItemClick(String orderId) {
        // Opens the order detail screen for the id the adapter reports for the tapped row.
        OrderDetailActivity.start(getContext(), orderId);
    }

}
