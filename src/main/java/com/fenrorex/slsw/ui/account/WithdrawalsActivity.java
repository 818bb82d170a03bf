/*
 * Hosts WithdrawalsFragment in a full-screen container built in code. It passes along the
 * withdrawable balance text that arrives through start.
 */
package com.fenrorex.slsw.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

public class WithdrawalsActivity extends BaseActivity {

    public static void start(Context context, String canWithdrawBalance) {
        Intent intent = new Intent(context, WithdrawalsActivity.class);
        intent.putExtra("WithdrawBalance", canWithdrawBalance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The balance arrives as text under "WithdrawBalance". If the extra is absent the value is
        // null, and it is passed to the fragment unchanged.
        String canWithdrawBalance= getIntent().getStringExtra("WithdrawBalance");

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The container gets R.id.container so that the fragment transaction can target it.
        frameLayout.setId(R.id.container);
        setContentView(frameLayout);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a second copy.
        if (null == savedInstanceState)
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, WithdrawalsFragment.newInstance(canWithdrawBalance))
                    .commit();
        }
    }
}
