/*
 * Handles the first step of a password change. It shows the worker's phone number, takes the
 * current password and asks the presenter to check it. Confirm is enabled only while the trimmed
 * input is non-empty, and a click checks connectivity before calling the presenter. If the check
 * succeeds, the trimmed password is passed to ModifyConfirmActivity under OLD_PWD and this screen
 * closes. A wrong password only shows the presenter's message.
 */
package com.fenrorex.slsw.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.mvp.presenter.CheckOldPwdPresenter;
import com.fenrorex.slsw.mvp.view.login.CheckOldPwdView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.util.NetUtils;

import java.util.regex.Pattern;

public class ModifyPassWordActivity extends BaseActivity implements CheckOldPwdView {


    /**
     * Intent extra key shared with ModifyConfirmActivity, which reads the old password under it.
     */
    public static final String OLD_PWD = "OLD_PWD";



    @Bind(R.id.first_step_layout)
    LinearLayout firstStepLayout;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.account_hint_img)
    ImageView accountHintImg;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.account_container)
    RelativeLayout accountContainer;
    @Bind(R.id.password_hint_img)
    ImageView passwordHintImg;
    @Bind(R.id.old_password_input)
    EditText oldPasswordInput;
    @Bind(R.id.old_password_container)
    RelativeLayout oldPasswordContainer;
    @Bind(R.id.confirm)
    Button confirm;

    String phoneRegx = "1[0-9]{10}$";
    Pattern pattern = Pattern.compile(phoneRegx);

    private CheckOldPwdPresenter checkOldPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass_word);
        ButterKnife.bind(this);

        // The presenter receives this view in its constructor and reports back through
        // onOldPwdWrong and onCheckSuccess.
        checkOldPwdPresenter = new CheckOldPwdPresenter(this);

        initView();

    }

    private void initView() {
        // The result of getWorker is used directly, so a worker must already be loaded into the
        // model before this screen opens.
        phone.setText(PersonalInfoModel.getInstance().getWorker().getPhoneNumber());
    }

    @OnFocusChange(R.id.old_password_input)
    public void changeLogo(View view,boolean hasFocus){

        // Only the old password field is bound to this handler, so the switch has a single case
        // and any other id changes nothing.
        switch (view.getId()){
            case R.id.old_password_input:

                // The hover underline marks the focused field; losing focus restores the unhover
                // one, and the icon below follows the same flag.
                oldPasswordContainer.setBackgroundDrawable(hasFocus ? getResources().getDrawable(R.drawable.input_box_bottomline_hover) : getResources().getDrawable(R.drawable.input_box_bottomline_unhover));
                passwordHintImg.setImageResource(hasFocus ? R.mipmap.ic_password_hig : R.mipmap.ic_password_nor);
                break;


        }

    }

    @OnTextChanged(R.id.old_password_input)
    public void checkConfirmEnable(){
        String oldPassword = oldPasswordInput.getText().toString().trim();
        // Trimmed, so input made only of spaces leaves confirm disabled.
        confirm.setEnabled(!TextUtils.isEmpty(oldPassword));
    }


    @OnClick(R.id.confirm)
    public void attemptModify(){
        String oldPassword = oldPasswordInput.getText().toString().trim();

        // With no connection only a message is shown, and the presenter is not called.
        if(!NetUtils.isConnected()){
            showMessage(getString(R.string.check_network));

        }else {
            checkOldPwdPresenter.checkOldPassWord(oldPassword);
        }

    }



    @OnClick(R.id.back)
    public void back(){
        finish();
    }



    @Override
    public void onOldPwdWrong(String msg) {
        // Shows the presenter's message; the field keeps its text so the user can correct it.
        showMessage(msg);
    }

    @Override
    public void onCheckSuccess() {
        Intent intent = new Intent(this, ModifyConfirmActivity.class);
        // Sends the field's current trimmed text, the same form passed to checkOldPassWord.
        intent.putExtra(OLD_PWD,oldPasswordInput.getText().toString().trim());
        startActivity(intent);
        // Finishing here keeps this step off the back stack, so going back from the confirm screen
        // does not return to it.
        finish();
    }
}
