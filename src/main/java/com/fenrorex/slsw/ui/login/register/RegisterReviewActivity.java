/*
 * Shows the outcome of a registration review from a status code and a message passed in the
 * launching intent. start packs both extras, and init reads them after binding and adjusts the
 * views for the status. back uses that same stored status to decide whether to restart
 * registration before closing.
 */
package com.fenrorex.slsw.ui.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;

public class RegisterReviewActivity extends AppCompatActivity {
    public static final String KEY_STATUS = "STATUS";
    public static final String KEY_MSG = "REVIEW_MESSAGE";
    private static final String KEY_STATUS_MSG = "STATUS_MSG";
    private int status;

    /**
     * These are the status codes carried under KEY_STATUS. ReviewStatus limits start's status
     * argument to these three for lint checks.
     */
    public static final int Review = 0;
    public static final int Fail = -1;
    public static final int Success = 1;

    @IntDef({Review, Fail, Success})
    public @interface ReviewStatus {
    }

    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.action)
    Button action;
    @Bind(R.id.review_msg)
    TextView reviewMsg;
    @Bind(R.id.review_status)
    TextView reviewStatus;
    @Bind(R.id.status_img)
    ImageView statusImg;

    private String statusMsg;

    public static void start(Context context, @ReviewStatus int status, String msg) {
        Intent intent = new Intent(context, RegisterReviewActivity.class);
        intent.putExtra(KEY_STATUS, status);
        intent.putExtra(KEY_MSG, msg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_certification);
        ButterKnife.bind(this);
        init();
    }


    public void init() {
        Intent intent = getIntent();
        // A missing extra defaults to Review. For Success, or any code outside the three, no case
        // changes the views, so they keep the layout's defaults.
        status = intent.getIntExtra(KEY_STATUS, Review);
        String msg = intent.getStringExtra(KEY_MSG);
        switch (status) {
            case Review:
                reviewStatus.setVisibility(View.GONE);
                reviewMsg.setText(msg);
                break;
            case Fail:
                statusImg.setImageResource(R.mipmap.logon_fail);
                action.setText("重新注册");
                reviewStatus.setText("很遗憾，您的注册信息没有通过审核");
                reviewMsg.setText(msg);
                break;
            case Success:
                break;
        }
    }

    @OnClick(R.id.action)
    public void back() {
        switch (status) {
            case Fail:
                // Only a failed review opens a fresh RegisterActivity, and with no PhoneNumber
                // extra its phone field starts empty. This screen is then finished whatever the
                // status.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
