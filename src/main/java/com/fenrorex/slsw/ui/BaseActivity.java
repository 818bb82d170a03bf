package com.fenrorex.slsw.ui;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.engine.exception.AuthException;
import com.fenrorex.slsw.mvp.view.LoadDataView;
import com.fenrorex.slsw.ui.login.LoginActivity;
import com.fenrorex.slsw.ui.navigation.Navigator;

/**
 * Base of the app's activities: the LoadDataView callbacks (a loading dialog, errors and messages
 * as toasts) and the Navigator.
 */
public class BaseActivity extends AppCompatActivity implements LoadDataView {

    protected Navigator mNavigator = new Navigator();
    private MaterialDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.widgets_a_loading)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * An AuthException means the token was rejected and has already been cleared: the message is
     * shown and the worker is sent back to login. Any other error shows its message.
     */
    @Override
    public void showError(Throwable e) {
        showMessage(e.getMessage());
        if (e instanceof AuthException) {
            LoginActivity.startAndClearTask(this);
        }
    }

    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void loadActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
