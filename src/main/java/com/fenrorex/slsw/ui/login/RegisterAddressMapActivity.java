/*
 * Lets the user pick a map point and returns its address. Search and the editor action both open
 * RegisterAddressSearchActivity with the typed keyword. Its latitude and longitude come back to
 * onActivityResult and go through showPoint, which shows the coordinates and starts a reverse
 * geocode. The answer arrives in onGetReverseGeoCodeResult, is stored in result, and enables
 * confirm, which packs it into the returned intent. The GeoCoder lives from onCreate to onDestroy.
 */
package com.fenrorex.slsw.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

/**
 * Picks an address: the keyword is searched in RegisterAddressSearchActivity, the chosen point is
 * turned into an address, and confirm returns it with RESULT_OK as "type", "address",
 * "AddressComponent" and "LatLng". Opened with the String extras "Latitude" and "Longitude" it only
 * shows that point.
 */
public class RegisterAddressMapActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    /**
     * Request code that ties onActivityResult to the search screen.
     */
    private static final int REQUEST_SEARCH = 1;
    /**
     * The result's "type" for an address that is shown as it is.
     */
    private static final int TYPE_ADDRESS = 1;

    private EditText searchText;
    private TextView location;
    private TextView address;
    private Button confirm;
    private GeoCoder geoCoder;
    /**
     * The address of the point shown last; confirm is enabled once it is known.
     */
    private ReverseGeoCodeResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_address_map);
        searchText = (EditText) findViewById(R.id.map_search_text);
        location = (TextView) findViewById(R.id.map_location);
        address = (TextView) findViewById(R.id.map_address);
        confirm = (Button) findViewById(R.id.map_confirm);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.map_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Any editor action, the enter key included, starts the search; returning true keeps the
        // default handling from running.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Must be set up before showPoint can run, including the call in the view branch just
        // below.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        // Only the presence of "Latitude" selects view mode; "Longitude" is assumed to come with
        // it.
        if (getIntent().hasExtra("Latitude")) {
            // Showing an order's service address: nothing to choose.
            ((TextView) findViewById(R.id.map_title)).setText(R.string.map_view_title);
            findViewById(R.id.map_search_bar).setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            String latitude = getIntent().getStringExtra("Latitude");
            String longitude = getIntent().getStringExtra("Longitude");
            // With either value empty no point is shown and no geocode is requested.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                showPoint(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
            }
        }
    }

    /**
     * Always starts a search, even when the keyword is empty.
     */
    private void search() {
        Intent intent = new Intent(this, RegisterAddressSearchActivity.class);
        intent.putExtra("searchText", searchText.getText().toString());
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one with no data, leaves the current point and address unchanged.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            // A missing coordinate extra reads as 0.
            showPoint(new LatLng(data.getDoubleExtra(RegisterAddressSearchActivity.SEARCH_RESULT_LATITUDE, 0),
                    data.getDoubleExtra(RegisterAddressSearchActivity.SEARCH_RESULT_LONGTITUDE, 0)));
        }
    }

    /**
     * Shows the point at once and asks for its address, which arrives in onGetReverseGeoCodeResult.
     */
    private void showPoint(LatLng latLng) {
        // The coordinates appear at once, before the address is known.
        location.setText(getString(R.string.map_location, latLng.latitude, latLng.longitude));
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Each answer replaces the last, so confirm returns the address of the point shown most
        // recently.
        this.result = result;
        address.setText(result.getAddress());
        confirm.setEnabled(true);
    }

    /**
     * Reads result, so it depends on a reverse geocode having already arrived.
     */
    private void confirm() {
        Intent intent = new Intent();
        intent.putExtra("type", TYPE_ADDRESS);
        intent.putExtra("address", result.getAddress());
        intent.putExtra("AddressComponent", result.getAddressDetail());
        intent.putExtra("LatLng", result.getLocation());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder so no result is delivered after the screen is gone.
        geoCoder.destroy();
    }
}
