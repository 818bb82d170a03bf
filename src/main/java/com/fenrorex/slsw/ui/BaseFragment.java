package com.fenrorex.slsw.ui;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.engine.exception.AuthException;
import com.fenrorex.slsw.mvp.view.LoadDataView;
import com.fenrorex.slsw.ui.login.LoginActivity;

/**
 * Base of the app's fragments: the LoadDataView callbacks, as in BaseActivity. Results that
 * arrive after the fragment has left its activity are not shown.
 */
public class BaseFragment extends Fragment implements LoadDataView {

    private MaterialDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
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
     * An AuthException (token rejected and already cleared) sends the worker back to login.
     */
    @Override
    public void showError(Throwable e) {
        showMessage(e.getMessage());
        if (e instanceof AuthException && isAdded()) {
            LoginActivity.startAndClearTask(getActivity());
        }
    }

    /**
     * True when no permission of a request's results was denied, as the fragments ask before they
     * go on with what asked for them.
     */
    protected static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showMessage(String message) {
        if (isAdded()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
