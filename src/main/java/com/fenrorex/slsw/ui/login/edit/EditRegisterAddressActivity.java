/*
 * Shows the register-address layout and nothing more.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenrorex.slsw.R;

public class EditRegisterAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_register_address);
    }
}
