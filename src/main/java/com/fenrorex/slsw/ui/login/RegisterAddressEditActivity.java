/*
 * Lets the user review and complete an address during registration, then hands the result back to
 * the caller. onCreate shows the address passed in under "register_address_worker". Tapping the
 * address row opens RegisterAddressMapActivity for a result, and onActivityResult rewrites the
 * shown address from what the map screen returns. Confirming joins the shown address with the
 * typed detail and returns it under REGISTER_ADDRESS_CHOOSED with RESULT_OK.
 */
package com.fenrorex.slsw.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

public class RegisterAddressEditActivity extends BaseActivity {
    /**
     * Extra key under which modifyConfirm returns the final address, so callers read the result
     * with this key.
     */
    public static final String REGISTER_ADDRESS_CHOOSED = "register_address_choosed";
    /**
     * Request code sent when the map screen is launched; onActivityResult only handles results
     * that carry it.
     */
    private static final int REGISTER_ADDRESS_CODE = 1001;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.topPanel)
    RelativeLayout topPanel;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.register_adr_layout)
    LinearLayout registerAdrLayout;
    @Bind(R.id.register_adr)
    EditText registerAdr;
    @Bind(R.id.confirm_button)
    Button confirmButton;

    /**
     * Filled from the map screen's result; its province and city feed the shown address.
     */
    private ReverseGeoCodeResult.AddressComponent adComp;
    private LatLng latLng;
    private String maddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_address_edit);
        ButterKnife.bind(this);
        confirmButton.setEnabled(true);
        Intent intent = getIntent();
        address.setText(intent.getStringExtra("register_address_worker"));
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.register_adr_layout)
    public void modifyRegister() {
        Intent intent = new Intent(RegisterAddressEditActivity.this, RegisterAddressMapActivity.class);
        startActivityForResult(intent, REGISTER_ADDRESS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map screen or a result without data leaves the shown address unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REGISTER_ADDRESS_CODE:
                    // A missing type reads as 0, which matches no case below, so the label is not
                    // changed.
                    int type = data.getIntExtra("type", 0);
                    String ads = data.getStringExtra("address");
                    String poiName = data.getStringExtra("address_poiName");
                    adComp = data.getParcelableExtra("AddressComponent");
                    latLng = data.getParcelableExtra("LatLng");
                    String s = adComp.province + adComp.city + adComp.district.toString();
                    // The map screen reports which kind of address it chose
                    switch (type) {
                        case 1:
                            address.setText(ads);
                            break;
                        case 2:
                            // Example: province "P", city "C" and poiName "Mall" show as "PCMall",
                            // with no separators.
                            address.setText(adComp.province + adComp.city + poiName);
                            break;
                        case 3:
                            address.setText(adComp.province + ads);
                            break;

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.confirm_button)
    public void modifyConfirm() {
        Intent intent = new Intent();
        // Both parts are trimmed and joined without a separator, so "X Road " and " Room 5" give
        // "X RoadRoom 5".
        intent.putExtra(REGISTER_ADDRESS_CHOOSED, address.getText().toString().trim() + registerAdr.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onPre() {
        loadActivity(PersonalInfoActivity.class);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

}
