/*
 * Shows a grid of recharge offers, lets the user pick one offer and a payment channel, and starts
 * the payment through SignPresenter. onCreate binds the views, creates both presenters and asks
 * RechargeListPresenter for the list. render fills the shared datas list, refreshes the adapter
 * and only then registers item clicks. onItemClick records the chosen index in position and the
 * amount text in payAmount, which pay, payByWX, payByAlipay and onRechargeSuccess read later. The
 * payment callbacks make the pay button clickable again after pay blocked it, and open the success
 * or failure screen.
 */
package com.fenrorex.slsw.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.RechargeListResponse;
import com.fenrorex.slsw.mvp.presenter.RechargeListPresenter;
import com.fenrorex.slsw.mvp.presenter.SignPresenter;
import com.fenrorex.slsw.mvp.view.account.RechargeListView;
import com.fenrorex.slsw.mvp.view.account.RechargeView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.adapter.RechargeAdapter;
import com.fenrorex.slsw.ui.widget.ExpandedGridView;
import com.fenrorex.slsw.util.NetUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener, RechargeView, RechargeListView {

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.recyclerView)
    ExpandedGridView gridView;

    @Bind(R.id.pay_button)
    TextView payButton;

    @Bind(R.id.checkbox_zhifubao)
    ImageView checkboxZhifubao;
    @Bind(R.id.zhifubao_pay)
    RelativeLayout zhifubaoPay;

    @Bind(R.id.checkbox_weixin)
    ImageView checkboxWeixin;
    @Bind(R.id.weixin_pay)
    RelativeLayout weixinPay;

    @Bind(R.id.Recharge_instructions)
    TextView Recharge_instructions;

    /**
     * Backing list shared with the adapter. render appends to it instead of replacing it, and the
     * adapter shows the new items after notifyDataSetChanged.
     */
    List<RechargeListResponse.RechargeListBean> datas;

    RechargeAdapter adapter;

    private SignPresenter signPresenter;
    private RechargeListPresenter rechargeListPresenter;
    // 257 = Alipay, 272 = WeChat Pay
    private int payType = 257;
    /**
     * Index into datas of the selected offer. It stays -1 until onItemClick runs.
     */
    private int position = -1;
    private static String ACTIVITY = "我是活动，满200返300";
    private boolean selected = false;

    /**
     * Reused buffer holding the selected offer's needPay text. onItemClick empties and refills it,
     * and onRechargeSuccess hands it to the success screen.
     */
    private StringBuffer payAmount = new StringBuffer(20);

    private static final String TAG = "RechargeActivity" ;
    /**
     * Created on the first onAppIdReceive and then handed to signPresenter.
     */
    private IWXAPI api ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        signPresenter = new SignPresenter(this);
        rechargeListPresenter = new RechargeListPresenter(this);
        // The list request is sent before initView creates datas and the adapter, and render
        // relies on both.
        rechargeListPresenter.getRechargeList();
        initView();
    }

    private void initView() {
        datas = new ArrayList<>();
        adapter = new RechargeAdapter(this, datas);
        gridView.setAdapter(adapter);
    }


    /**
     * Swaps the highlighted and plain checkbox images between the two rows and sets payType. Any
     * other id leaves everything unchanged.
     */
    @OnClick({R.id.zhifubao_pay, R.id.weixin_pay})
    public void choosePayType(View view) {
        switch (view.getId()) {
            case R.id.zhifubao_pay:
                checkboxZhifubao.setBackgroundResource(R.mipmap.btn_selected_hig);
                checkboxWeixin.setBackgroundResource(R.mipmap.btn_selected_nor);
                payType = 257;
                break;
            case R.id.weixin_pay:
                checkboxZhifubao.setBackgroundResource(R.mipmap.btn_selected_nor);
                checkboxWeixin.setBackgroundResource(R.mipmap.btn_selected_hig);
                payType = 272;
                break;
            default:
                break;

        }
    }

    /**
     * Restyles the grid so that only the clicked cell looks selected. Every other child gets the
     * unselected background, a primary-colored total and a gray price, and the clicked cell gets
     * the selected background and white text. For example, clicking index 2 of 4 resets cells 0, 1
     * and 3 and highlights cell 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        payButton.setEnabled(true);
        // The label carries the amount: a needPay of "50" gives "50元  确认支付".
        payButton.setText(datas.get(position).getNeedPay()   + "元  确认支付");
        // The buffer is emptied before the append, so payAmount holds only the latest selection's
        // amount.
        payAmount.delete(0, payAmount.length());
        payAmount.append(datas.get(position).getNeedPay());
        int count=parent.getCount();
        for (int i=0;i<count;i++)
        {
            if(i!=position){
                View v=parent.getChildAt(i);
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_unselected_button_bg));
                TextView totalMoney=(TextView)v.findViewById(R.id.totalmoney);
                TextView needPay=(TextView)v.findViewById(R.id.needPay);
                totalMoney.setTextColor(getResources().getColor(R.color.appPrimary));
                needPay.setTextColor(getResources().getColor(R.color.gray));
            }
        }
        TextView totalMoney=(TextView)view.findViewById(R.id.totalmoney);
        TextView needPay=(TextView)view.findViewById(R.id.needPay);
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_selected_button_bg));
        totalMoney.setTextColor(Color.WHITE);
        needPay.setTextColor(Color.WHITE);
        this.position = position;
    }

    @OnClick(R.id.back)
    public void back() {
        // The caller receives RESULT_OK with an empty intent before this screen finishes.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Stops with a message when the device is offline. Otherwise it dispatches by payType, then
     * makes the button unclickable until a callback or onResume makes it clickable again.
     */
    @OnClick(R.id.pay_button)
    public void pay() {
        if (!NetUtils.isConnected()) {
            showMessage(getString(R.string.check_network));
            return;
        }

        if (payType == 257) {
            payByAlipay();
        } else if (payType == 272) {
            payByWX();
        }
        payButton.setClickable(false);
    }

    private void payByWX() {
        // Sends the selected offer's pay amount, total amount and activity field, all read from
        // datas at the stored position.
        signPresenter.payByWX(datas.get(position).getNeedPay(), datas.get(position).getTotalMoney(), datas.get(position).getActivity());
        Log.i(TAG, "payByWX: ");
    }


    private void payByAlipay() {
        signPresenter.payByAli(datas.get(position).getNeedPay(), datas.get(position).getTotalMoney(), datas.get(position).getActivity());
    }

    /**
     * Both this method and onError make the button clickable again and open
     * RechargeFailureActivity.
     */
    @Override
    public void onRechargetFail() {
        payButton.setClickable(true);
        Intent intent = new Intent(RechargeActivity.this, RechargeFailureActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRechargeSuccess() {
        payButton.setClickable(true);
        // Passes the amount text captured in onItemClick to the success screen.
        RechargeSuccessActivity.start(this, payAmount.toString());
    }

    @Override
    public void onRechargeEnsure() {
        showMessage(getString(R.string.recharge_result_ensuring));
    }

    @Override
    public void onRechargeCancel() {
        showMessage(getString(R.string.pay_cancel));
    }

    @Override
    public void onAppIdReceive(String str) {
        // Only the first app id creates and registers the WeChat API. Later calls are ignored, so
        // the presenter keeps the first instance.
        if (api == null){
            api = WXAPIFactory.createWXAPI(this,str);
            api.registerApp(str);
            signPresenter.setWXAPI(api);
        }
    }

    @Override
    public void onError() {
        payButton.setClickable(true);
        Intent intent = new Intent(RechargeActivity.this, RechargeFailureActivity.class);
        startActivity(intent);
    }

    /**
     * The instructions text is replaced only when the description is non-null. The item click
     * listener is set here, so grid cells cannot be selected before data has arrived.
     */
    @Override
    public void render(RechargeListResponse mRechargeListResponse) {
        if(mRechargeListResponse.getRechargeDescription()!=null){
            Recharge_instructions.setText(mRechargeListResponse.getRechargeDescription());
        }
        gridView.setOnItemClickListener(this);
        datas.addAll(mRechargeListResponse.getRechargeList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores clickability each time the activity returns to the foreground, even if no
        // payment callback did.
        payButton.setClickable(true);
    }
}
