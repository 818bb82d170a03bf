/*
 * Settings screen that links to personal info, password change and three web pages, and signs the
 * user out. Every tap goes through handle, which branches on the view id. The password and logout
 * entries first check connectivity and otherwise show a network message. Logout passes through a
 * confirmation dialog whose confirm button calls the presenter, and onLogoutSuccess then sends the
 * user to the login screen with the task cleared.
 */
package com.fenrorex.slsw.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.presenter.LogoutPresenter;
import com.fenrorex.slsw.mvp.view.login.LogoutView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.other.WebActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.util.NetUtils;
import com.fenrorex.slsw.util.UrlUtil;

public class SettingActivity extends BaseActivity implements LogoutView{
    /**
     * Bound fields are package-visible rather than private because the generated binder assigns
     * them directly.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.topPanel)
    RelativeLayout topPanel;
    @Bind(R.id.item_personal_info)
    FrameLayout itemPersonalInfo;
    @Bind(R.id.modify_password)
    FrameLayout modifyPassword;
    @Bind(R.id.item_service_guide)
    FrameLayout itemServiceGuide;
    @Bind(R.id.item_dispute_guide)
    FrameLayout itemDisputeGuide;
    @Bind(R.id.item_about_us)
    FrameLayout itemAboutUs;
    @Bind(R.id.logout)
    RelativeLayout logout;
    @Bind(R.id.activity_setting)
    LinearLayout activitySetting;
    private LogoutPresenter logoutPresenter;
    /**
     * Rebuilt on each logout tap; cancelListener dismisses whichever instance was built last.
     */
    private CommonDialog commonDialog;;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // The presenter is handed this activity, which implements LogoutView and receives
        // onLogoutSuccess.
        logoutPresenter=new  LogoutPresenter(this);
    }
    @OnClick({R.id.back,R.id.item_personal_info,R.id.modify_password,R.id.item_service_guide,R.id.item_dispute_guide,R.id.item_about_us,R.id.logout})
    public void handle(View v){
        switch (v.getId()){
            case R.id.back:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.item_personal_info:
                startActivity(new Intent(this, PersonalInfoActivity.class));
                break;
            case R.id.modify_password:
                if (NetUtils.isConnected()) {
                    startActivity(new Intent(this, ModifyPassWordActivity.class));
                } else {
                    showMessage(getString(R.string.check_network));
                }
                break;
            case R.id.item_service_guide://服务指南
                // Each web page URL is the shared HTML base from UrlUtil followed by a file name,
                // for example base + "servicedirectory.html", passed with a fixed label.
                WebActivity.start(this, UrlUtil.API_HTML_URL_DEFAULT+"servicedirectory.html", "服务指南");
                break;
            case R.id.item_dispute_guide://纠纷指南
                WebActivity.start(this, UrlUtil.API_HTML_URL_DEFAULT+"disputesguide.html", "纠纷指南");
                break;
            case R.id.item_about_us:
                WebActivity.start(this, UrlUtil.API_HTML_URL_DEFAULT+"gyss.htm", "关于我们");
                break;
            case R.id.logout:
                if (NetUtils.isConnected()) {
                    // The dialog is built only when a connection is present at the moment of the
                    // tap. Cancel dismisses it and confirm starts the logout request.
                    commonDialog = new CommonDialog.Builder()
                            .setCancelButton(getString(R.string.cancel), cancelListener)
                            .setConfirmButton(getString(R.string.exit), logoutListener)
                            .setTitle(getString(R.string.login_out))
                            .setContent(getString(R.string.login_alert_content))
                            .setContentGravity(Gravity.CENTER)
                            .create();
                    commonDialog.show(getSupportFragmentManager(), null);
                } else {
                    showMessage(getString(R.string.check_network));
                }
                break;
        }
    }
    /**
     * Field initializers run when the activity is constructed, before onCreate, so both listeners
     * exist by the time handle builds the dialog.
     */
    private View.OnClickListener cancelListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Allowing state loss keeps the dismiss from failing if it runs after the activity's
            // state has been saved.
            commonDialog.dismissAllowingStateLoss();
        }
    };
    private View.OnClickListener logoutListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logoutPresenter.logout();
        }
    };
    @Override
    public void onLogoutSuccess() {
        LoginActivity.startAndClearTask(this);
        // The fade override has to come right after the next activity is started to replace the
        // default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
