package com.fenrorex.slsw.ui.account;

import android.os.Bundle;
import android.view.View;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

/**
 * Tells the worker that a recharge was not paid. Back returns to the recharge screen.
 */
public class RechargeFailureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_failure);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
