/*
 * Education-level picker over a fixed list of eight levels. The level passed in under
 * "education_choosed" is looked up in that list to mark the current choice. Each pick sets the
 * chosen level as this activity's result under EDUCATION_LEVEL. The result reaches the caller when
 * the activity finishes, for example through back.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.fenrorex.slsw.ui.adapter.EducationChooseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息编辑 教育程度编辑
 */
public class EditEducationActivity extends BaseActivity {

    public static final String EDUCATION_LEVEL = "EDUCATION_LEVEL";
    private static final String TAG = "EditEducationActivity";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.topPanel)
    FrameLayout topPanel;
    @Bind(R.id.anchor)
    View anchor;
    @Bind(R.id.recyclerview_education)
    RecyclerView recyclerviewEducation;
    ArrayList<String> OptionItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_education_activity);
        ButterKnife.bind(this);
        String educationChoosed = getIntent().getStringExtra("education_choosed");
        // indexOf gives the position in the fixed order, e.g. "高中" gives 3. A missing extra or a
        // value not in the list gives -1.
        final int position = mockList().indexOf(educationChoosed);
        Log.d("educationChoosed2", "personalEdit: " + educationChoosed + ":" + position);

        recyclerviewEducation.setHasFixedSize(true);


        final EducationChooseAdapter adapter = new EducationChooseAdapter(this,
                mockList());
        adapter.setPosition(position);
        recyclerviewEducation.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerviewEducation.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerviewEducation.setAdapter(adapter);
        adapter.setListener(new EducationChooseAdapter.OnRecordListener() {
            @Override
            public void record(int pos) {
                Intent data = new Intent();
                // The literal key equals EDUCATION_LEVEL; each later pick replaces the earlier
                // result.
                data.putExtra("EDUCATION_LEVEL",mockList().get(pos));
                setResult(RESULT_OK,data);
            }
        });
    }

    /**
     * Builds a new list on each call. Both the initial position and pos in record index into this
     * order, so reordering it changes what a position means.
     */
    private List<String> mockList() {
        List<String> mockList = new ArrayList<>();
        mockList.add("小学");
        mockList.add("初中");
        mockList.add("中专");
        mockList.add("高中");
        mockList.add("大专");
        mockList.add("本科");
        mockList.add("研究生");
        mockList.add("不明");
        return mockList;
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }
}
