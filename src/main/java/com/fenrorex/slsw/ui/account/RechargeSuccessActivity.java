/*
 * Displays a recharge confirmation with the worker's phone number and the paid amount. start is
 * the entry point and puts the amount text under PAY_COUNT. onResume reads that extra back,
 * together with the phone number from PersonalInfoModel's shared instance. back simply finishes.
 */
package com.fenrorex.slsw.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;

public class RechargeSuccessActivity extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.pay_number)
    TextView payNumber;
    @Bind(R.id.pay_amount)
    TextView payAmount;
    private static final String PAY_COUNT = "PAY_COUNT";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The texts are set in onResume, so they are rewritten each time the screen returns to the
        // foreground.
        payNumber.setText("支付号码 ：" + PersonalInfoModel.getInstance().getWorker().getPhoneNumber());
        payAmount.setText("支付金额 ：" + getIntent().getStringExtra(PAY_COUNT));
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    /**
     * Callers pass the amount as text that is already formatted, and it is shown exactly as given.
     */
    public static void start(Context context, String payCount) {
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        intent.putExtra(PAY_COUNT, payCount);
        context.startActivity(intent);

    }
}
