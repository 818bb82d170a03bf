/*
 * Final registration screen: it shows a styled review notice and closes when the complete button
 * is tapped.
 */
package com.fenrorex.slsw.ui.login.register;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;

public class RegisterSuccessActivity extends AppCompatActivity {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.review_description)
    TextView reviewDescription;
    @Bind(R.id.complete)
    Button complete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        // Html.fromHtml renders the notice: thanks for registering, the worker account needs about
        // 7 working days for review, and the result will be sent by SMS, with the account type and
        // the duration shown in a highlight colour.
        reviewDescription.setText(Html.fromHtml("<p>感谢您的注册,</p>" +
                "<p><font color=\"#56C9FF\">工人账号</font><font>需要<font/>" +
                "<font  color=\"#56C9FF\">7个工作日</font><font>左右完</font></p>" +
                "<p>成审核，我们将以短信方式告知您审核结果</p>"));

    }

    /**
     * Bound by ButterKnife to the complete button; finishes this screen, running any
     * shared-element exit transition first.
     */
    @OnClick(R.id.complete)
    public void setComplete() {
        ActivityCompat.finishAfterTransition(this);
    }
}
