/*
 * Blood-type picker. onCreate wires an adapter into the list, then asks BloodTypePresenter for the
 * types, which come back through render and fill the adapter. Tapping an item returns that type's
 * value to the caller under BLOODTYPE and closes. A touch outside the list's screen area closes
 * without a result.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.BloodTypeResponse;
import com.fenrorex.slsw.mvp.presenter.BloodTypePresenter;
import com.fenrorex.slsw.mvp.view.login.edit.BloodTypeView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.FullExpanListView;

import java.util.ArrayList;
import java.util.List;

public class EditBloodTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener,BloodTypeView{

    @Bind(R.id.listView)
    FullExpanListView listView;
    List<BloodTypeResponse.BloodType> datas;
    private RectF rectF;

    public static final String BLOODTYPE="BLOODTYPE";
    private static final String TAG = "EditBloodTypeActivity";

    BloodTypeAdapter adapter;
    private BloodTypePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bloodtype);
        ButterKnife.bind(this);
        init();
        // The view is attached before the request starts, so render has a target when the types
        // arrive.
        presenter=new BloodTypePresenter();
        presenter.setView(this);
        presenter.getBloodType();
    }

    private void init(){
        datas=new ArrayList<>();
        adapter=new BloodTypeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean ret=false;
        if (!contains(x, y)) {
            finish();
            ret=true;
        }
        return ret;
    }

    private boolean contains(int x, int y) {
        // The bounds are read on the first touch and then cached. Later size changes of the list
        // are not reflected. They are taken on the screen, as the touch's raw coordinates are.
        if (rectF == null) {
            int[] location = new int[2];
            listView.getLocationOnScreen(location);
            int left=location[0];
            int top= location[1];
            int right=left + listView.getWidth();
            int bottom=top + listView.getHeight();
            rectF = new RectF(left, top, right, bottom);
        }
        return rectF.contains((float) x, (float) y);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // position indexes the adapter's current data, which render replaced with the presenter's
        // list.
        intent.putExtra(BLOODTYPE,adapter.getDatas().get(position).getValue());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void render(List<BloodTypeResponse.BloodType> bloodTypes) {
        adapter.setData(bloodTypes);
        // Called after setData so the height is worked out with the new rows in place.
        listView.setFullHeight();
    }
}
