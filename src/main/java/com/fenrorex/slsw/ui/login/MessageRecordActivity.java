/*
 * Shows the user's message records in a vertical list whose rows swipe open one at a time, with an
 * empty-state view when there are none. onCreate binds the views and builds the adapter over the
 * datas list, then creates the presenter and asks it for data. The presenter answers through
 * render, onError and onEmptyContent. The adapter reports changes to its data through a listener,
 * which refreshes the empty state and posts the remaining count on the EventBus.
 */
package com.fenrorex.slsw.ui.login;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.PersonalMessageCount;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.mvp.presenter.MessageRecordPresenter;
import com.fenrorex.slsw.mvp.view.login.MessageRecordView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.adapter.MessageRecordAdpater;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageRecordActivity extends BaseActivity implements MessageRecordView {


    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.message_content)
    RecyclerView recyclerView;
    @Bind(R.id.empty_view)
    RelativeLayout emptyView;


    MessageRecordAdpater adapter;
    /**
     * Handed to the adapter in initView; render appends to this same instance, and the change
     * listener reads its size for the count event.
     */
    List<MessageRecordResponse.MessagesBean> datas = new ArrayList<>();
    MessageRecordPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_record);
        ButterKnife.bind(this);


        // Must run before requestData, because render needs the adapter that initView creates.
        initView();

        presenter = new MessageRecordPresenter();
        presenter.setMessageRecordView(this);

        presenter.requestData();
    }

    @OnClick(R.id.nav_back)
    public void back(){
        finish();
    }

    private void initView() {

        adapter = new MessageRecordAdpater(this,datas);

        //使用的滑动模式
        adapter.setMode(Attributes.Mode.Single);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //消息删除监听
        adapter.setOnDataSetChangeListener(new MessageRecordAdpater.onDataSetChangeListener() {
            @Override
            public void onDataSetChange(boolean isEmpty) {
                // The adapter decides isEmpty; the count posted next is datas.size() read after
                // the change, so it reflects the records that remain.
                onEmptyContent(isEmpty);
                //发送消息统计事件
                EventBus.getDefault().post(new PersonalMessageCount(datas.size()));
            }
        });
    }

    @Override
    public void render(List data) {
        // Appends to what is already there: if datas is empty and data holds 3 records, datas ends
        // with 3 and the empty view is hidden, while an empty data list leaves an empty screen
        // showing the empty view.
        datas.addAll(data);
        adapter.notifyDataSetChanged();
        onEmptyContent(datas.size() == 0 ? true : false);
    }

    @Override
    public void onError(Throwable e) {
        showError(e);
    }

    @Override
    public void onEmptyContent(boolean isEmpty) {
        // INVISIBLE rather than GONE keeps the empty view's space in the layout while it is
        // hidden.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created in onCreate, so it is set by the time onResume runs.
        presenter.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the end of the screen's life to the presenter after the base class has handled
        // onDestroy.
        presenter.destroy();
    }
}
