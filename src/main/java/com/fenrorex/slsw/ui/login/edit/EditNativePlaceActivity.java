/*
 * Lets the user pick a native place from a three-level province, city and area picker and returns
 * the chosen text to the caller as a result. Each time the activity resumes, parseDistrict reads
 * the district asset with Gson and posts the parsed DistrictInfo to the handler. The handler then
 * loads the picker and shows it. Confirming a choice builds one string, puts it in the result
 * intent under NP, and finishes the activity.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.DistrictInfo;
import com.fenrorex.slsw.ui.BaseActivity;
import com.myj.pickerviewlibrary.OptionsPickerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class EditNativePlaceActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Extra key under which the chosen place string is returned in the result intent.
     */
    public static final String NP = "nativePlace";
    private static final String TAG = "EditNativePlaceActivity";
    /**
     * Set in init to this activity; the picker is held the same way in weakPicker.
     */
    private static WeakReference<Activity> context;
    OptionsPickerView pvOptions;
    private static WeakReference<OptionsPickerView> weakPicker;
    /**
     * Created along with the activity, so handleMessage runs on that thread's looper after
     * parseDistrict has returned. It expects msg.obj to be an already transformed DistrictInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final DistrictInfo districtInfo = (DistrictInfo) msg.obj;
            //三级联动效果
            pvOptions.setPicker(districtInfo.provinces, districtInfo.citys, districtInfo.areas, true);
            //监听确定选择按钮
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                // The three indices pick the province, the city within it and the area within that
                // city. The city is left out when it equals the province. For example, province
                // "A", city "A" and area "C" give "AC", while city "B" gives "ABC".
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置

                    String tx =districtInfo.provinces.get(options1)
                            + (districtInfo.citys.get(options1).get(option2).equals(districtInfo.provinces.get(options1)) ? "" : districtInfo.citys.get(options1).get(option2))
                            + districtInfo.areas.get(options1).get(option2).get(options3);
                    // With RESULT_OK set, the caller reads the place with getStringExtra(NP).
                    Intent intent = new Intent();
                    intent.putExtra(NP, tx);
                    setResult(RESULT_OK,intent);
                    finish();
               }
            });

            // None of the three wheels wraps around from last to first.
            pvOptions.setCyclic(false, false, false);
            pvOptions.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nativeplace);
        // pvOptions must be assigned before any message reaches the handler, which dereferences
        // it.
        pvOptions =(OptionsPickerView)findViewById(R.id.pvOptions);
        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        initViews();
        init();
    }

    private void initViews() {

    }

    private void init() {
        context = new WeakReference<Activity>(this);
        weakPicker = new WeakReference<OptionsPickerView>(pvOptions);
    }

    private void parseDistrict() {
        // Both the asset stream and the reader are closed when the block exits, even on failure.
        try (InputStream is = getAssets().open("district.json");
             JsonReader reader = new JsonReader(new InputStreamReader(is))) {
            Gson gson = new GsonBuilder().create();
            DistrictInfo districtInfo = gson.fromJson(reader, DistrictInfo.class);
            // transform is called before posting, because the handler reads provinces, citys and
            // areas directly.
            districtInfo.transform();
            Message msg = Message.obtain();
            msg.obj = districtInfo;
            handler.sendMessage(msg);
        } catch (IOException e) {
            // On an IOException no message is sent, so the picker is never filled or shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen re-reads the asset and shows the
        // picker again.
        parseDistrict();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
