/*
 * Shows the content of one message record, handed over as a Serializable MessagesBean under the
 * intent extra "message". onCreate binds the views before reading the extra and filling the text.
 * The back button only finishes the activity.
 */
package com.fenrorex.slsw.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.ui.BaseActivity;

public class MessageCenterActivity extends BaseActivity {
    @Bind(R.id.message_type)
    TextView messageType;
    @Bind(R.id.message_content)
    TextView messageContent;
    @Bind(R.id.back)
    ImageView back;

    CharSequence[] messageTypes = {"收款信息", "订单", "评价提醒"};
    private MessageRecordResponse.MessagesBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        // The cast fails if the extra holds another Serializable type; a missing extra gives null,
        // which bindData handles.
        bean = (MessageRecordResponse.MessagesBean) getIntent().getSerializableExtra("message");
        bindData();
    }

    private void bindData() {
        // A null bean or empty content returns early and leaves the layout's own text in place.
        if (bean == null || TextUtils.isEmpty(bean.getContent())) {
            return;
        }
        messageContent.setText(bean.getContent());
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }


}
