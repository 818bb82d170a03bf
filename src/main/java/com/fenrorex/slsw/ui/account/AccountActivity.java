package com.fenrorex.slsw.ui.account;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

/**
 * "My account": hosts NewAccountBalanceFragment, which loads the balance and opens the bill list,
 * recharge and withdrawal screens. It starts those screens for a result itself, so it also reloads
 * the balance when one of them returns RESULT_OK.
 */
public class AccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setId(R.id.container);
        setContentView(frameLayout);
        // On recreation the fragment manager restores the fragment already added.
        if (null == savedInstanceState) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, NewAccountBalanceFragment.newInstance())
                    .commit();
        }
    }
}
