/*
 * Lets the user withdraw part of an account balance. The allowed amount arrives as a string
 * argument and is cut to a whole number for display and checking. As soon as the view is built, a
 * WithdrawalsPresenter is asked for the user's payout account. The presenter answers through the
 * two render overloads: one fills in the account or shows the no-account hint, the other confirms
 * an accepted withdrawal. btnOnClick checks the typed amount against the stored response and
 * balance before calling requestWdBackstage, and dial asks for phone permissions first, resuming
 * through onRequestPermissionsResult.
 */
package com.fenrorex.slsw.ui.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.AccountWdBackstageResponse;
import com.fenrorex.slsw.entity.response.WithdrawalsPesponse;
import com.fenrorex.slsw.mvp.presenter.WithdrawalsPresenter;
import com.fenrorex.slsw.mvp.view.account.WithdrawalsView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.widget.CallDialogFragment;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsFragment extends BaseFragment implements WithdrawalsView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.working_experience)
    TextView working_experience;
    @Bind(R.id.withdrawals_to_bank)
    TextView withdrawals_to_bank;
    @Bind(R.id.bank_card_number)
    TextView bank_card_number;
    @Bind(R.id.call_service)
    TextView call_service;
    @Bind(R.id.et_withdrawals_number)
    EditText et_withdrawals_number;
    @Bind(R.id.can_withdrawals_number)
    TextView can_withdrawals_number;
    @Bind(R.id.ok_button)
    Button ok_button;
    /**
     * Raw balance string from the arguments; it is read only in onCreateView, to derive
     * canWithdrawBalance_int.
     */
    private String canWithdrawBalance;
    private WithdrawalsPresenter withdrawalsPresenter;
    /**
     * Id of the first account in the list response. It stays 0 until render(WithdrawalsPesponse)
     * gets a non-zero total, and it is the account requestWdBackstage sends to.
     */
    private int accountInfoId;
    /**
     * Balance truncated toward zero by the int cast, so "123.99" becomes 123; a typed amount above
     * this is refused.
     */
    private int canWithdrawBalance_int;
    private WithdrawalsPesponse withdrawalsPesponse;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the dial permission
     * request.
     */
    private static final int REQUEST_PERMISSION_CALL_AND_CALL_LOG = 3;
    /**
     * Together with mCallingPhone, keeps the arguments of a dial that had to wait for permissions,
     * so the same call can be repeated after the grant.
     */
    private String mTitle;
    private String mCallingPhone;
    @Bind(R.id.customer_service)
    ImageView customer_service;
    @Bind(R.id.back_ll)
    LinearLayout backLl;

    /**
     * Stores the balance under "WithdrawBalance", the key onCreateView reads back; keeping it in
     * the arguments lets a recreated fragment get the same value.
     */
    public static WithdrawalsFragment newInstance(String canWithdrawBalance) {
        final Bundle args = new Bundle();
        args.putString("WithdrawBalance", canWithdrawBalance);
        final WithdrawalsFragment fragment = new WithdrawalsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawals, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            canWithdrawBalance = getArguments().getString("WithdrawBalance");
        }
        // The presenter is created and asked for the account while the view is still being built;
        // its answer comes back through render(WithdrawalsPesponse).
        withdrawalsPresenter = new WithdrawalsPresenter(this);
        withdrawalsPresenter.requestWithdrawals();
        // Parses the string as a double and casts it, so "50.5" shows and checks as 50.
        canWithdrawBalance_int = (int) (Double.parseDouble(canWithdrawBalance));
        can_withdrawals_number.setText("可提现金额：" + canWithdrawBalance_int + "元");
        et_withdrawals_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty text enables the button. Range checks happen only on click, and
                // render(WithdrawalsPesponse) disables the button again when the account arrives.
                if (!et_withdrawals_number.getText().toString().isEmpty()) {
                    ok_button.setEnabled(true);
                }else {
                    ok_button.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_withdrawals_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the cursor visible once the field is tapped.
                et_withdrawals_number.setCursorVisible(true);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the super call and clears the view fields the binder set, so no view field
        // may be used once the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves three ids, reached through the binder's listeners; the switch picks the
     * action from the clicked view's id.
     */
    @OnClick({R.id.back_ll, R.id.customer_service, R.id.ok_button})
    public void btnOnClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                getActivity().finish();
                break;
            case R.id.customer_service:
                // Takes the service number from string resources and passes a fixed dialog title.
                dial(getString(R.string.service_phone_number), "客服电话");
                break;
            case R.id.ok_button:
                String ed_number_str = et_withdrawals_number.getText().toString();
                // An empty field is stopped here, before Integer.parseInt sees it.
                if (ed_number_str.equals("")) {
                    showMessage("请填写大于0且小于可提现金额内的数字");
                    return;
                }
                // Read as a whole number, so it compares directly with the truncated balance.
                int ed_number_int = Integer.parseInt(ed_number_str);
                // Until the account request has answered there is no account to send to.
                if (withdrawalsPesponse == null) {
                    return;
                }
                // With no account on file, the no-account dialog shows instead of a request. It is
                // built on the first tap and reused on later ones.
                if (withdrawalsPesponse.getTotal() == 0) {
                    if (noBankCardDialog == null) {
                        noBankCardDialog = new CommonDialog.Builder()
                                .showTitle(false)
                                .setContent("您还未添加银行卡，请联系客服添加")
                                .showButton(false)
                                .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                                .setConfirmButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        noBankCardDialog.dismiss();
                                    }
                                })
                                .create();
                    }
                    noBankCardDialog.show(getFragmentManager(), "");
                    return;
                }
                // With a balance of 123: an input of 150 gets the over-limit message, 0 gets the
                // must-be-above-zero message, and 100 is sent.
                if (ed_number_int > canWithdrawBalance_int) {
                    showMessage("请填写可提现金额以内的数字");
                }else if (ed_number_int == 0){
                    showMessage("请填写大于0且小于可提现金额内的数字");
                } else {
                    // The amount is sent as a plain integer string. The success dialog shows once
                    // the server has accepted it (render); a refusal shows its message instead.
                    withdrawalsPresenter.requestWdBackstage(accountInfoId, ed_number_int + "");
                    // Built before the reply arrives so render(AccountWdBackstageResponse) can
                    // just show it. Its button returns RESULT_OK with an empty intent to the
                    // calling activity and closes it.
                    succWithdrawalsDialog = new CommonDialog.Builder()
                            .showTitle(false)
                            .setContent("提现金额将在3天后到账")
                            .showButton(false)
                            .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setConfirmButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    succWithdrawalsDialog.dismiss();
                                    Intent intent = new Intent();
                                    getActivity().setResult(getActivity().RESULT_OK, intent);
                                    getActivity().finish();

                                }
                            })
                            .create();

                }
                break;
        }
    }

    /**
     * Both dialogs are fields so their own button listeners can reach them to dismiss them.
     */
    CommonDialog noBankCardDialog;
    CommonDialog succWithdrawalsDialog;

    private void dial(String phone, String title) {
        // Collects only the permissions still missing; a capacity of 2 covers both.
        List<String> permissions = new ArrayList<>(2);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_CALL_LOG);
        }

        // With nothing missing, the call dialog opens straight away.
        if (permissions.isEmpty()) {
            CallDialogFragment.newInstance(phone, title).show(getFragmentManager(), null);
        } else {
            // Saves the call so onRequestPermissionsResult can repeat dial with the same
            // arguments. On that repeat both permissions are granted, so the dialog opens.
            mCallingPhone = phone;
            mTitle = title;
            requestPermissions(permissions.toArray(new String[permissions.size()]),
                    REQUEST_PERMISSION_CALL_AND_CALL_LOG);
        }
    }

    /**
     * The fragment's own requestPermissions call routes its result here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denial ends here; once both are granted the saved call goes on.
        if (requestCode == REQUEST_PERMISSION_CALL_AND_CALL_LOG && allGranted(grantResults)) {
            dial(mCallingPhone, mTitle);
        }
    }

    /**
     * Called when the withdrawal request succeeds; it shows the dialog btnOnClick built just
     * before sending the request.
     */
    @Override
    public void render(AccountWdBackstageResponse accountWdBackstageResponse) {
        succWithdrawalsDialog.show(getFragmentManager(), "");
    }

    /**
     * Stores the response for btnOnClick's checks, then switches the layout between the no-account
     * hint and the account row.
     */
    @Override
    public void render(WithdrawalsPesponse withdrawalsPesponse) {
        this.withdrawalsPesponse = withdrawalsPesponse;
        if (withdrawalsPesponse.getTotal() == 0) {
            working_experience.setVisibility(View.VISIBLE);
            withdrawals_to_bank.setVisibility(View.GONE);
            bank_card_number.setVisibility(View.GONE);
            call_service.setVisibility(View.GONE);
            // Disabled in both branches; typing in the amount field enables it again through the
            // text watcher.
            ok_button.setEnabled(false);
        } else {
            // Only the first account in the list is used, and its id becomes the target of
            // requestWdBackstage.
            WithdrawalsPesponse.UserAccountInfo userAccountInfo = withdrawalsPesponse.getList().get(0);
            accountInfoId = userAccountInfo.getId();
            working_experience.setVisibility(View.GONE);
            withdrawals_to_bank.setVisibility(View.VISIBLE);
            bank_card_number.setVisibility(View.VISIBLE);
            call_service.setVisibility(View.VISIBLE);
            ok_button.setEnabled(false);
            String userAccountType = userAccountInfo.getUserAccountType();
            withdrawals_to_bank.setText("提现到" + userAccountType);
            // For the bank-card type, the account number goes through FormatUtil.encryptNewPhone
            // before display; other types show the account unchanged.
            if (userAccountType.equals("银行卡")) {
                bank_card_number.setText(FormatUtil.encryptNewPhone(userAccountInfo.getUserAccount()));
            } else {
                bank_card_number.setText(userAccountInfo.getUserAccount());
            }
        }
    }
}
