/*
 * Lets the user search for an address and hands the chosen point back to the screen that started
 * it. The starting query arrives in the intent and is sent at once to SuggestionSearchHelper. Each
 * later non-empty edit sends a new request, and every result goes straight into
 * ServiceAddressSearchAdapter. When the user picks an entry, the adapter calls getLatLng, which
 * returns the latitude and longitude as the activity result and finishes. The remaining methods
 * hide the keyboard and switch which part of the result area is visible.
 */
package com.fenrorex.slsw.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.location.SuggestionAddressModel;
import com.fenrorex.slsw.location.SuggestionSearchHelper;
import com.fenrorex.slsw.ui.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.fenrorex.slsw.ui.adapter.ServiceAddressSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegisterAddressSearchActivity extends BaseActivity implements ServiceAddressSearchAdapter.OnSuggestionLatLngListener {
    /**
     * These are the extra keys under which getLatLng returns the coordinates as doubles, so the
     * caller reads its result with these names.
     */
    public static final String SEARCH_RESULT_LATITUDE = "searchResultLatitude";
    public static final String SEARCH_RESULT_LONGTITUDE = "searchResultLongtitude";
    @Bind(R.id.detele)
    ImageView detele;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.search_edit_text)
    EditText searchEditText;
    @Bind(R.id.search_edit_ll)
    LinearLayout searchEditLl;
    @Bind(R.id.cancel_search)
    TextView cancelSearch;
    @Bind(R.id.topPanel)
    LinearLayout topPanel;
    @Bind(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @Bind(R.id.no_search_result)
    LinearLayout noSearchResult;
    @Bind(R.id.search_result)
    FrameLayout searchResult;
    @Bind(R.id.anchor)
    View anchor;
    private ServiceAddressSearchAdapter serviceAddressSearchAdapter;
    /**
     * initData creates this list empty and the adapter is built around it, so initData has to run
     * before initRecyclerView.
     */
    private List<SuggestionAddressModel> suggestionAddressModelList;
    private SuggestionSearchHelper suggestionSearchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_address_search);
        ButterKnife.bind(this);
        String textAdd = getIntent().getStringExtra("searchText");
        searchEditText.setText(textAdd);
        // The cursor is placed after the prefilled query so that further typing extends it.
        searchEditText.setSelection(textAdd.length());
        initData();
        initRecyclerView();
        suggestionSearchHelper = new SuggestionSearchHelper();
        suggestionSearchHelper.setKeyword(searchEditText.getText().toString());
        suggestionSearchHelper.requestSuggestion();
        // Every callback result is cast to SuggestionResult and replaces the adapter's data
        // directly.
        suggestionSearchHelper.setListener(new SuggestionSearchHelper.OnResultListener() {
            @Override
            public void result(Object object) {
                serviceAddressSearchAdapter.setData((SuggestionResult) object);
            }
        });
        // The watcher is attached only after the prefilled setText, so the starting query is not
        // requested a second time.
        searchEditText.addTextChangedListener(mAddressTextWatcher);
    }

    /**
     * These three methods each keep the result frame visible and differ only in which child is
     * visible: the no-result panel, nothing, or the list.
     */
    public void showNoResult() {
        searchResult.setVisibility(View.VISIBLE);
        noSearchResult.setVisibility(View.VISIBLE);
        recyclerViewSearch.setVisibility(View.INVISIBLE);
    }

    public void clearData() {
        searchResult.setVisibility(View.VISIBLE);
        noSearchResult.setVisibility(View.INVISIBLE);
        recyclerViewSearch.setVisibility(View.INVISIBLE);
    }

    public void showSearchResult() {
        searchResult.setVisibility(View.VISIBLE);
        noSearchResult.setVisibility(View.INVISIBLE);
        recyclerViewSearch.setVisibility(View.VISIBLE);
    }

    private TextWatcher mAddressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field sends no request, so the previous suggestions stay on screen until
            // deleteText clears them.
            if (searchEditText.getText().length() > 0) {
                suggestionSearchHelper.setKeyword(searchEditText.getText().toString());
                suggestionSearchHelper.requestSuggestion();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void hiddenKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so calling this while the keyboard
        // is already open closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A touch that reaches the activity itself hides the keyboard whenever some view has focus,
     * and returns whether hiding changed anything. Only when nothing is focused is the event
     * passed to the normal handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        if (RegisterAddressSearchActivity.this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            flag = mInputMethodManager.hideSoftInputFromWindow(RegisterAddressSearchActivity.this.getCurrentFocus().getWindowToken(), 0);
        } else {
            flag = super.onTouchEvent(event);
        }
        return flag;
    }

    private void initRecyclerView() {
        recyclerViewSearch.setHasFixedSize(true);
        // The adapter reports taps back through getLatLng via the listener set below.
        serviceAddressSearchAdapter = new ServiceAddressSearchAdapter(suggestionAddressModelList, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewSearch.setLayoutManager(layoutManager);
        recyclerViewSearch.setAdapter(serviceAddressSearchAdapter);
        recyclerViewSearch.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        serviceAddressSearchAdapter.setOnSuggestionLatLngListener(this);
    }

    private void initData() {
        suggestionAddressModelList = new ArrayList<>();
    }

    @OnClick(R.id.back)
    public void back() {
        // The keyboard is hidden while the focused view still exists, before finish tears the
        // screen down.
        hiddenKeyBoard();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hiddenKeyBoard();
    }

    @OnClick(R.id.cancel_search)
    public void hiddenSearch() {
        hiddenKeyBoard();
    }

    @OnClick(R.id.detele)
    public void deleteText() {
        // Because the text is now empty, the watcher sends no request. The keyword is then reset,
        // and both the visible state and the adapter's data are cleared by hand.
        searchEditText.setText("");
        suggestionSearchHelper.setKeyword("");
        clearData();
        serviceAddressSearchAdapter.clearData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is cleared here, when the screen is destroyed.
        suggestionSearchHelper.clear();
    }

    @Override
    public void getLatLng(LatLng latLng, String key, String city, String district) {
        hiddenKeyBoard();
        Intent intent = new Intent();
        intent.putExtra(SEARCH_RESULT_LATITUDE, latLng.latitude);
        intent.putExtra(SEARCH_RESULT_LONGTITUDE, latLng.longitude);
        // RESULT_OK together with the two coordinate extras is the only result this screen sets
        // before it finishes.
        setResult(RESULT_OK, intent);
        finish();
    }
}
