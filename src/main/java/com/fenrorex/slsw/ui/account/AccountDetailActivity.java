/*
 * Shows one account record full screen. A caller passes the record id to start(), which carries it
 * in the intent. On first creation onCreate builds a FrameLayout container in code and adds an
 * AccountDetailsFragment made with that id.
 */
package com.fenrorex.slsw.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

/**
 * Hosts AccountDetailsFragment for one account record.
 */
public class AccountDetailActivity extends BaseActivity {
    /**
     * Intent extra key that carries the record id from start() to onCreate.
     */
    private static final String ID = "id";

    /**
     * Launches with the given context, so a caller outside an activity would need a context that
     * can start activities.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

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
            // A launch without the extra reads the id as 0 and still builds the fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, AccountDetailsFragment.newInstance(getIntent().getIntExtra(ID, 0)))
                    .commit();
        }
    }
}
