/*
 * Handles the second step of a password change. It receives the already-checked old password from
 * the previous screen, collects the new password twice, and sends it to the presenter with the
 * stored token. Submit is enabled only while both fields are non-empty. A click checks
 * connectivity, then that the two entries match, then the format, and stops at the first failure
 * with a message. Success shows a toast and opens the login screen; an error shows the message and
 * re-enables submit. Focus changes swap each field's icon and underline.
 */
package com.fenrorex.slsw.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.mvp.presenter.ModifyPassWordPresenter;
import com.fenrorex.slsw.mvp.view.login.ModifyPassWordView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.util.NetUtils;
import com.fenrorex.slsw.util.TokenManager;

import java.util.regex.Pattern;

public class ModifyConfirmActivity extends BaseActivity implements ModifyPassWordView {

    private static final String TAG = "ModifyConfirmActivity";


    @Bind(R.id.confirm_password_hint)
    ImageView confirmPasswordHint;
    @Bind(R.id.confirm_password_input)
    EditText confirmPasswordInput;
    @Bind(R.id.confirm_password_container)
    RelativeLayout confirmPasswordContainer;
    @Bind(R.id.confirm_passwordagain_hint)
    ImageView confirmPasswordagainHint;
    @Bind(R.id.confirm_password_input_again)
    EditText confirmPasswordInputAgain;
    @Bind(R.id.confirm_password_again_container)
    RelativeLayout confirmPasswordAgainContainer;
    @Bind(R.id.submit_button)
    Button submitButton;
    @Bind(R.id.back)
    ImageView back;
    String oldPwd;

    ModifyPassWordPresenter presenter;

    /**
     * Whole string of 6 to 12 ASCII letters or digits: "abc123" passes, "abc12" fails for being
     * five characters, and "abc_123" fails for the underscore.
     */
    String pwdRegx = "^[a-zA-Z0-9]{6,12}$";
    Pattern pwdPattern = Pattern.compile(pwdRegx);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_confirm);

        ButterKnife.bind(this);

        // Filled by ModifyPassWordActivity.onCheckSuccess under OLD_PWD; it is null if this screen
        // is started without that extra.
        oldPwd = getIntent().getStringExtra(ModifyPassWordActivity.OLD_PWD);


        presenter = new ModifyPassWordPresenter();
        presenter.setModifyPassWordView(this);
    }


    @OnTextChanged({R.id.confirm_password_input,R.id.confirm_password_input_again})
    public void checkSubmitEnable(){
        // Both values are trimmed, so a field holding only spaces counts as empty and keeps submit
        // disabled.
        String confirmPwd = confirmPasswordInput.getText().toString().trim();
        String confirmAgain = confirmPasswordInputAgain.getText().toString().trim();

        submitButton.setEnabled(!TextUtils.isEmpty(confirmPwd) && !TextUtils.isEmpty(confirmAgain));
    }

    @OnFocusChange({R.id.confirm_password_input,R.id.confirm_password_input_again})
    public void changeLogo(View view,boolean hasFocus){

        // Both fields share this handler; the view id tells which one changed focus.
        switch (view.getId()){
            case R.id.confirm_password_input:

                confirmPasswordHint.setImageResource(hasFocus ? R.mipmap.ic_password_hig : R.mipmap.ic_password_nor);
                confirmPasswordContainer.setBackgroundDrawable(getResources().getDrawable(hasFocus ? R.drawable.input_box_bottomline_hover : R.drawable.input_box_bottomline_unhover));

                break;
            case R.id.confirm_password_input_again:

                confirmPasswordagainHint.setImageResource(hasFocus ? R.mipmap.ic_password_hig : R.mipmap.ic_password_nor);
                // Unlike the first field, this one gets the same placeholder underline whether it
                // gains or loses focus; only its icon follows hasFocus.
                confirmPasswordAgainContainer.setBackgroundResource(R.drawable.input_box_bottomline_place);

                break;
        }

    }

    @OnClick(R.id.submit_button)
    public void modifySubmit(){
        String password = confirmPasswordInput.getText().toString().trim();
        String confirmPassword = confirmPasswordInputAgain.getText().toString().trim();

        //先判断网络
        if(!NetUtils.isConnected()){
            showMessage(getString(R.string.check_network));
            return;
        }else {

            //判断第一次密码是不是和第二次密码相同
            if (!TextUtils.equals(password,confirmPassword)){
                Toast.makeText(getApplicationContext(),R.string.password_inconsistent,Toast.LENGTH_SHORT).show();

                return;
            }

            //格式校验
            if(!pwdPattern.matcher(confirmPassword).find()){
                showMessage(getString(R.string.password_character_hint));
                return;
            }
        }

        // Reached only after every check passes; the presenter gets the token, the old password
        // from the intent and the new password.
        String token = TokenManager.getToken();
        presenter.submit(token,oldPwd,confirmPassword);
    }


    @OnClick(R.id.back)
    public void back(){
        finish();
    }


    @Override
    public void onModifySuccess() {
        Toast.makeText(getApplicationContext(), R.string.modify_success,Toast.LENGTH_SHORT).show();
        // Opens the login screen through LoginActivity.startAndClearTask, then closes this screen.
        LoginActivity.startAndClearTask(this);
        finish();
    }

    @Override
    public void onError(String errMsg) {
        showError(errMsg);
        // Turns submit back on so the user can send again after the error message.
        submitButton.setEnabled(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
