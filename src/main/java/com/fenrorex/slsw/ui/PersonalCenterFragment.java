/*
 * Shows the worker's profile and counters, lets the worker switch order taking and call
 * availability, opens the related screens, and runs app update checks and downloads.
 * PersonalInfoPresenter is created in onCreateView after ButterKnife has bound the views. It
 * answers through the view callbacks this fragment implements: render, noticeMessageRecord,
 * noticeRefundAuditRecord, showUpdate and showError. onResume asks it again on every resume. The
 * two toggles never change state locally; a confirm dialog calls StatusChangePresenter. The
 * widgets and the isOrderTake and isCanCall flags change only in render and in
 * onOrderTakeStatusResult or onCallStatusResult. A host activity that implements
 * OnInteractListener receives message counts and update info.
 */
package com.fenrorex.slsw.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.PersonalMessageCount;
import com.fenrorex.slsw.entity.response.UpdateInfoEntity;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.presenter.PersonalInfoPresenter;
import com.fenrorex.slsw.mvp.presenter.StatusChangePresenter;
import com.fenrorex.slsw.mvp.view.PersonalInfoView;
import com.fenrorex.slsw.mvp.view.StatusChangeView;
import com.fenrorex.slsw.mvp.view.invitation.GetMyInvitationCodeView;
import com.fenrorex.slsw.ui.account.AccountActivity;
import com.fenrorex.slsw.ui.evaluation.MyEvaluationActivity;
import com.fenrorex.slsw.ui.login.MessageRecordActivity;
import com.fenrorex.slsw.ui.login.PersonalInfoActivity;
import com.fenrorex.slsw.ui.login.SettingActivity;
import com.fenrorex.slsw.ui.other.WebActivity;
import com.fenrorex.slsw.ui.qrcode.QrCodeActivity;
import com.fenrorex.slsw.ui.receiver.PushInfo;
import com.fenrorex.slsw.ui.refund.RefundActivity;
import com.fenrorex.slsw.ui.serviceinfo.ServiceInfoActivity;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.NoDefaultToggleButton;
import com.fenrorex.slsw.ui.widget.glide.GlideHelper;
import com.fenrorex.slsw.update.DownloadService;
import com.fenrorex.slsw.util.NetUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心fragment
 */
public class PersonalCenterFragment extends BaseFragment implements PersonalInfoView, StatusChangeView, GetMyInvitationCodeView {

    private static final String TAG = "PersonalCenterFragment";
    private static final boolean DEBUG = false;
    /**
     * Request code that onRequestPermissionsResult matches before it starts an update check.
     */
    private static final int PERMISSION_UPDATE = 1;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.qr_code_button)
    ImageButton qrCodeButton;
    @Bind(R.id.item_message_recode)
    ImageButton itemMessageRecode;
    @Bind(R.id.message_recode_count)
    TextView messageRecodeCount;
    @Bind(R.id.photo)
    RoundedImageView photo;
    @Bind(R.id.worker_name)
    TextView workerName;
    @Bind(R.id.phone_number)
    TextView phoneNumber;
    @Bind(R.id.setting)
    ImageView setting;
    @Bind(R.id.call_count)
    TextView callCount;
    @Bind(R.id.order_count)
    TextView orderCount;
    @Bind(R.id.grade_score)
    TextView gradeScore;
    @Bind(R.id.personal_center_info_head)
    LinearLayout personalCenterInfoHead;
    @Bind(R.id.radio_ordertake)
    NoDefaultToggleButton radioOrdertake;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.order_take)
    FrameLayout orderTake;
    @Bind(R.id.radio_call)
    NoDefaultToggleButton radioCall;
    @Bind(R.id.order_call)
    FrameLayout orderCall;
    @Bind(R.id.item_my_account)
    FrameLayout itemMyAccount;
    @Bind(R.id.item_service_info)
    FrameLayout itemServiceInfo;
    @Bind(R.id.evaluation_notice)
    TextView evaluationNotice;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.item_my_evaluation)
    FrameLayout itemMyEvaluation;
    @Bind(R.id.refund_recode_count)
    TextView refundRecodeCount;
    @Bind(R.id.item_refund_audit)
    FrameLayout itemRefundAudit;
    @Bind(R.id.invitation_arrow)
    ImageView invitationArrow;
    @Bind(R.id.my_invitation_code)
    FrameLayout myInvitationCode;
    @Bind(R.id.write_invitation_code)
    FrameLayout writeInvitationCode;
    @Bind(R.id.my_setting)
    FrameLayout mySetting;
    @Bind(R.id.check_personal_info)
    RelativeLayout checkPersonalInfo;
    @Bind(R.id.write_invitation_code_divider_line)
    View writeInvitationCodeDividerLine;
    /**
     * Used only by checkUpdate, to retry after a one-second delay while the presenter does not yet
     * exist.
     */
    private Handler handler = new Handler();
    /**
     * Set in onAttach only when the host implements OnInteractListener, and cleared in onDetach.
     * Every use checks it for null first.
     */
    private OnInteractListener listener;
    private PersonalInfoPresenter presenter;
    private boolean loaded;
    /**
     * Last known order-take state, set by render and onOrderTakeStatusResult. switchSetting uses
     * it to choose between the enable and the deny confirmation text.
     */
    private boolean isOrderTake = false;
    /**
     * Last known call state, set by render and onCallStatusResult. It selects the call dialog text
     * the same way isOrderTake does for order taking.
     */
    private boolean isCanCall = false;
    private boolean isChecked;
    /**
     * Created in onCreate, before any view exists, so it is ready by the time the toggles can be
     * clicked.
     */
    private StatusChangePresenter statusChangePresenter;

    /**
     * Both update dialogs are built lazily on first use in showUpdate and reused on every later
     * show.
     */
    private CommonDialog dialogForceUpdate;
    private CommonDialog dialogUpdate;

    /**
     * The context from onAttach. updateApk builds its progress dialog with it, so that method
     * needs the fragment to be attached.
     */
    private Context context;
    private MaterialDialog materialDialog;
    /**
     * Opened in onCreateView from the private "loginUser" file. setUpdateCheck writes the
     * forced-update flag to it.
     */
    private SharedPreferences mSharedPreferences;


    /**
     * Callbacks to the host activity. onNoticeCountChanged is called from noticeMessageRecord, and
     * onUpdate is called from showUpdate when its checkUpdate flag is true.
     */
    public interface OnInteractListener {
        void onNoticeCountChanged(int newCount);

        void onUpdate(UpdateInfoEntity.UpdateCheck updateCheck);
        void onNoticeRefundAuditRecord(String recordCount);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusChangePresenter = new StatusChangePresenter();
        // Registers this fragment for the presenter's results; the order-take and call results
        // land in onOrderTakeStatusResult and onCallStatusResult.
        statusChangePresenter.setStatusChangeView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSharedPreferences = getActivity().getSharedPreferences("loginUser", Context.MODE_PRIVATE);
        final View view = inflater.inflate(R.layout.fragment_personal_center, container,
                false);
        // Binding must come before the presenter asks for data, so the view fields are set before
        // any render or count callback touches them.
        ButterKnife.bind(this, view);
        presenter = new PersonalInfoPresenter(this);
        presenter.setMyInvitationCodeView(this);
        // onResume requests personal info again. On first display the info is therefore fetched
        // from both here and onResume.
        presenter.getPersonalInfo();
        return view;
    }


    @Override
    public void noticeNewComment(boolean hasNoticed) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showError(Throwable e) {
        showMessage(e.getMessage());
    }

    /**
     * Releases the presenter first. ButterKnife.unbind then nulls every bound view field through
     * the ViewBinder's unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * Handles the nine navigation items, telling them apart by view id. switchSetting and
     * onQrCodeClick take the other clickable views.
     */
    @OnClick({R.id.my_setting, R.id.item_my_account, R.id.item_message_recode,
            R.id.check_personal_info, R.id.item_service_info, R.id.item_my_evaluation, R.id.item_refund_audit,
            R.id.my_invitation_code, R.id.write_invitation_code})
    public void onClick(View v) {
        // The network check covers all nine items. Without a connection only the check_network
        // message is shown and nothing opens.
        if (!NetUtils.isConnected()) {
            showMessage(getString(R.string.check_network));
            return;
        }
        switch (v.getId()) {
            case R.id.item_my_account: {
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            }
            case R.id.item_message_recode: {
                startActivity(new Intent(getActivity(), MessageRecordActivity.class));
                break;
            }
            case R.id.check_personal_info: {
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            }
            case R.id.item_service_info: {
                ServiceInfoActivity.start(getActivity());
                break;
            }
            case R.id.item_my_evaluation: {
                startActivity(new Intent(getActivity(), MyEvaluationActivity.class));
                break;
            }
            case R.id.item_refund_audit: {
                startActivity(new Intent(getActivity(), RefundActivity.class));
                break;
            }
            case R.id.my_invitation_code: {
                PushInfo pushInfo = new PushInfo();
                // myInvitationUrl and invitationShareUrl come from the latest render and stay null
                // until render has run once.
                pushInfo.setUrl(myInvitationUrl);
                pushInfo.setShareTitle(getString(R.string.invitation_share_title));
                pushInfo.setShareDescription(getString(R.string.invitation_share_description));
                pushInfo.setShareUrl(invitationShareUrl);
                // Sharing is marked "1" only when a share URL is present. A null or empty
                // invitationShareUrl gives an empty flag.
                pushInfo.setIsShare(TextUtils.isEmpty(invitationShareUrl) ? "" : "1");
                pushInfo.setSharePicResources(R.drawable.share_invitation_pic);
                ShareWebViewActivity.start(getActivity(), pushInfo);
                break;
            }
            case R.id.write_invitation_code: {
                // Opens the URL kept from render's getRecommendationUrlAdd, titled "邀请码". Before
                // the first render this URL is null.
                WebActivity.start(getActivity(), recommendationUrlAdd,"邀请码");
                break;
            }
            case R.id.my_setting: {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            }
        }
    }

    private String myInvitationUrl;
    private String invitationShareUrl;


    /**
     * Applies the same network check as onClick before opening the QR code screen.
     */
    @OnClick(R.id.qr_code_button)
    public void onQrCodeClick() {
        if (NetUtils.isConnected()) {
            QrCodeActivity.start(getActivity());
        } else {
            showMessage(getString(R.string.check_network));
        }
    }

    /**
     * The toggle's own checked state is not sent anywhere. The dialog only asks for confirmation,
     * and the shown state changes when a status result callback arrives.
     */
    @OnClick({R.id.radio_ordertake, R.id.radio_call})
    public void switchSetting(View v) {
        switch (v.getId()) {
            case R.id.radio_ordertake: {
                isChecked = radioOrdertake.isChecked();
                // When isOrderTake is false the dialog offers to enable order taking
                // (order_take_str); when it is true it offers to stop (order_deny_str). Either
                // confirm makes the same changeOrderTakeStatus call.
                if (!isOrderTake) {
                    new CommonDialog.Builder()
                            .setContent(getString(R.string.order_take_str))
                            .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissLoading();
                                }
                            })
                            .setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No target state is passed. The new value is applied later in
                                    // onOrderTakeStatusResult.
                                    statusChangePresenter.changeOrderTakeStatus();
                                }
                            })
                            .setConfirmTextColor(R.color.appPrimary)
                            .setCancelTextColor(R.color.appPrimary)
                            .showTitle(false)
                            .create().show(getChildFragmentManager(), null);
                } else {
                    new CommonDialog.Builder()
                            .setContent(getString(R.string.order_deny_str))
                            .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissLoading();
                                }
                            })
                            .setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    statusChangePresenter.changeOrderTakeStatus();

                                }
                            })
                            .setConfirmTextColor(R.color.appPrimary)
                            .setCancelTextColor(R.color.appPrimary)
                            .showTitle(false)
                            .create().show(getChildFragmentManager(), null);
                }


                break;
            }
            case R.id.radio_call: {
                isChecked = radioCall.isChecked();
                // Mirrors the order-take branch using isCanCall and the ordercall strings. Here
                // the confirm handlers also call dismissLoading after changeCallStatus.
                if (!isCanCall) {
                    new CommonDialog.Builder()
                            .setContent(getString(R.string.ordercall_str))
                            .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissLoading();
                                }
                            })
                            .setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    statusChangePresenter.changeCallStatus();
                                    dismissLoading();
                                }
                            })
                            .setConfirmTextColor(R.color.appPrimary)
                            .setCancelTextColor(R.color.appPrimary)
                            .showTitle(false)
                            .create().show(getChildFragmentManager(), null);
                } else {
                    new CommonDialog.Builder()
                            .setContent(getString(R.string.ordercall_deny_str))
                            .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissLoading();
                                }
                            })
                            .setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    statusChangePresenter.changeCallStatus();
                                    dismissLoading();
                                }
                            })
                            .setConfirmTextColor(R.color.appPrimary)
                            .setCancelTextColor(R.color.appPrimary)
                            .showTitle(false)
                            .create().show(getChildFragmentManager(), null);
                }



                break;
            }
        }
    }

    /**
     * Fills the header from one worker record and keeps the URLs and flags that later clicks and
     * toggles depend on.
     */
    @Override
    public void render(WorkerInfoEntity.Worker info) {
        // A missing head portrait passes an empty string to GlideHelper, together with the default
        // head-portrait resource.
        GlideHelper.load(this, info.getHeadPortrait() == null ? "" : info.getHeadPortrait().getSmallPic(), R.mipmap.head_portrait_default, photo);
        recommendationUrlAdd = info.getRecommendationUrlAdd();
        Log.d("code", "" + recommendationUrlAdd);
        // Only the exact string "1" counts as recommended, which hides the write-invitation item
        // and its divider line. Null, "0" or any other value shows both.
        if (TextUtils.equals("1", info.getIsRecommended())) {
            writeInvitationCode.setVisibility(View.GONE);
            writeInvitationCodeDividerLine.setVisibility(View.GONE);
        } else {
            writeInvitationCode.setVisibility(View.VISIBLE);
            writeInvitationCodeDividerLine.setVisibility(View.VISIBLE);
        }
        workerName.setText(info.getName());
        phoneNumber.setText(info.getPhoneNumber());
        // Each counter is a fixed prefix plus the raw value. For example, a phone count of 12
        // becomes "通话记录12".
        callCount.setText("通话记录" + info.getPhoneCount());
        orderCount.setText("接单数" + info.getOrderCount());
        gradeScore.setText("评论数" + info.getFormtedGrade());
        // The widget and its flag are set from the same comparison, so isCanCall always matches
        // the shown toggle after a render. The order-take pair below works the same way.
        radioCall.setChecked(TextUtils.equals("1", info.getIsCall()));
        isCanCall = TextUtils.equals("1", info.getIsCall());
        radioOrdertake.setChecked(TextUtils.equals("1", info.getAllowAcceptOrder()));
        isOrderTake = TextUtils.equals("1", info.getAllowAcceptOrder());
        myInvitationUrl = info.getMyInvitationUrl();
        invitationShareUrl = info.getInvitationShareUrl();

    }

    private String recommendationUrlAdd;

    /**
     * The PersonalMessageCount event is posted for every count, zero included, before the badge is
     * updated.
     */
    @Override
    public void noticeMessageRecord(int count) {
        EventBus.getDefault().post(new PersonalMessageCount(count));
        // A zero count hides the badge; any other value shows it. For example, 3 shows "3", and a
        // negative number would also be shown.
        if (count != 0) {
            messageRecodeCount.setVisibility(View.VISIBLE);
            messageRecodeCount.setText(String.valueOf(count));
        } else {
            messageRecodeCount.setVisibility(View.GONE);

        }
        if (listener != null) {
            listener.onNoticeCountChanged(count);
        }
    }

    /**
     * Shows or hides the refund badge. The host listener is not told about this count.
     */
    @Override
    public void noticeRefundAuditRecord(String count) {
        // Integer.parseInt throws NumberFormatException on a null or non-numeric string. The badge
        // shows the raw string, so "05" parses to 5 and is displayed as "05".
        int recordCount = Integer.parseInt(count);
        if(recordCount != 0){
            refundRecodeCount.setVisibility(View.VISIBLE);
            refundRecodeCount.setText(count);
        }else{
            refundRecodeCount.setVisibility(View.GONE);
        }
    }

    /**
     * With checkUpdate true, the update is handed to the host listener and no dialog appears here.
     * Otherwise the update's version is compared with a fixed value to decide which dialog, if
     * any, to show.
     */
    @Override
    public void showUpdate(final UpdateInfoEntity.UpdateCheck update, boolean checkUpdate) {
        // For example, a version of 81 leads to a dialog, while 80 or lower shows the "当前为最新版本"
        // message.
        final int currentCode = 80;
        if (checkUpdate) {
            if (listener != null) {
                listener.onUpdate(update);
            }
        } else if (currentCode < update.getVersion()) {
            // A forced update shows a dialog whose only alternative to updating ends the process.
            if (update.getForceUpdate() == 1) {//需要强制更新
                if (dialogForceUpdate == null) {
                    dialogForceUpdate = new CommonDialog.Builder()
                            .setTitle("版本更新")
                            .setContent("我们已经更新了新的版本，当前版本不可用，请及时更新哦")
                            .setCancelButton("退出", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            })
                            .setConfirmButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateApk(update);

                                }
                            })
                            .create();
                }
                // The dialogs are shown through getFragmentManager with an empty tag, unlike the
                // toggle dialogs, which use the child fragment manager.
                dialogForceUpdate.show(getFragmentManager(), "");
            } else {
                if (dialogUpdate == null) {
                    dialogUpdate = new CommonDialog.Builder()
                            .setTitle("版本更新")
                            .setContent("要更新版本吗？")
                            .setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUpdate.dismiss();
                                }
                            })
                            .setConfirmButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateApk(update);
                                }
                            })
                            .create();
                }
                dialogUpdate.show(getFragmentManager(), "");
            }
        } else {
            showMessage("当前为最新版本");
        }
    }

    /**
     * Any denied permission stops here. An empty grantResults array, which Android delivers when
     * the request is interrupted, counts as granted and still starts the check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for any other request code is ignored. This path passes false, unlike the
        // public checkUpdate, which passes true.
        if (requestCode == PERMISSION_UPDATE && allGranted(grantResults)) {
            presenter.checkUpdate(false);
        }
    }

    /**
     * Shows a progress dialog that cannot be dismissed, records whether the update is forced, then
     * starts the download. It relies on context from onAttach and on mSharedPreferences from
     * onCreateView.
     */
    private void updateApk(final UpdateInfoEntity.UpdateCheck updateCheck) {
        // The progress bar is determinate with a maximum of 100. Its only exit is the negative
        // button.
        materialDialog = new MaterialDialog.Builder(context)
                .title("版本升级")
                .content("正在下载安装包，请稍候")
                .progress(false, 100, false)
                .cancelable(false)
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Cancelling stops the download. For a forced update it also ends the
                        // process, so the outdated app cannot keep running.
                        DownloadService.stopDownload();
                        if (updateCheck.getForceUpdate() == 1)
                            android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).show();
        if (updateCheck.getForceUpdate() == 1) {//需要强制更新
            setUpdateCheck(1);
        } else {
            setUpdateCheck(0);
        }
        // The dialog is handed to DownloadService before start, so the service already has it when
        // the download begins.
        DownloadService.setMaterialDialog(materialDialog);
        DownloadService.start(getActivity(), updateCheck.getUrl(), updateCheck.getMd5());
    }

    /**
     * 记录是否需要强制更新
     */
    private void setUpdateCheck(int updateCheckInt) {
        // commit writes synchronously. The flag is stored as 1 for a forced update and 0
        // otherwise, under the UPDATE_CHECK_WORKER_NUMBER key.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("UPDATE_CHECK_WORKER_NUMBER", updateCheckInt);
        editor.commit();
    }

    /**
     * Refreshes the profile and both badge counts on every resume, so changes made in the opened
     * screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getPersonalInfo();
        presenter.getMessageCount();
        presenter.getRefundAuditRecordCount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement OnInteractListener leaves listener null, and the
        // callbacks that use it are skipped.
        if (context instanceof OnInteractListener) {
            listener = (OnInteractListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * May be called by the host before onCreateView has created the presenter. In that case it
     * re-posts itself every 1000 ms until the presenter exists, then asks for an update with true.
     */
    public void checkUpdate() {
        if (presenter == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkUpdate();
                }
            }, DateUtils.SECOND_IN_MILLIS);
        } else {
            presenter.checkUpdate(true);
        }

    }

    /**
     * Only "0" and "1" change anything. Any other value, including null, leaves both the toggle
     * and isOrderTake as they were.
     */
    @Override
    public void onOrderTakeStatusResult(String allowAcceptOrder) {
        if(TextUtils.equals("0", allowAcceptOrder)){
            radioOrdertake.setChecked(false);
            isOrderTake = false;
        }else if(TextUtils.equals("1", allowAcceptOrder)){
            radioOrdertake.setChecked(true);
            isOrderTake = true;
        }
    }

    /**
     * Uses the same rule as onOrderTakeStatusResult: "0" clears radioCall and isCanCall, "1" sets
     * them, and any other value changes nothing.
     */
    @Override
    public void onCallStatusResult(String call) {
        if(TextUtils.equals("0", call)){
            radioCall.setChecked(false);
            isCanCall = false;
        }else if(TextUtils.equals("1", call)){
            radioCall.setChecked(true);
            isCanCall = true;
        }
    }

    @Override
    public void onInvitationUrl(String url) {
    }
}
