/*
 * Activity that only inflates activity_choose_register_type as its content, keeping no state and
 * wiring no handlers of its own.
 */
package com.fenrorex.slsw.ui.login.register;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenrorex.slsw.R;

public class ChooseRegisterTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_register_type);
    }
}
