/*
 * Hosts four tab pages in a ViewPager, with a bottom bar whose layouts, icons and labels sit in
 * arrays that share the same index as the fragments. Tapping a layout moves the pager, and each
 * page change re-marks which icon and label are selected. Badge counts arrive over EventBus and
 * from the personal-center listener. Once storage may be written, the personal-center fragment
 * checks for updates and hands the result to onUpdate, which may start a download. For a forced
 * update, a flag stored in shared preferences makes onResume close the screen and onDestroy reset
 * the flag and end the process.
 */
package com.fenrorex.slsw.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.CallLogMessageCount;
import com.fenrorex.slsw.entity.bean.OrderCount;
import com.fenrorex.slsw.entity.bean.PersonalMessageCount;
import com.fenrorex.slsw.entity.response.UpdateInfoEntity;
import com.fenrorex.slsw.ui.adapter.MainPagerAdapter;
import com.fenrorex.slsw.ui.grab.GrabFragment;
import com.fenrorex.slsw.ui.order.OrderNewFragment;
import com.fenrorex.slsw.ui.receiver.PushInfo;
import com.fenrorex.slsw.ui.receiver.PushUtil;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.NewCommonDialog;
import com.fenrorex.slsw.update.DownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements PersonalCenterFragment.OnInteractListener {
    private static final String TAG = "MainActivity";
    private static final boolean DEBUG = false;
    /**
     * Index i of this array, buttons, textViews and fragments all refer to the same tab, so the
     * click and page listeners can translate between them by position alone.
     */
    private LinearLayout[] linearLayouts;

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.call_log_button)
    ImageView callLogButton;
    @Bind(R.id.call_log_message_count)
    TextView callLogMessageCount;
    @Bind(R.id.order_button)
    ImageView orderButton;
    @Bind(R.id.order_message_count)
    TextView orderMessageCount;
    @Bind(R.id.personal_center_button)
    ImageView personalCenterButton;
    @Bind(R.id.personal_center_message_count)
    TextView personalMessageCount;
    @Bind(R.id.call_log_text)
    TextView callLogText;
    @Bind(R.id.order_text)
    TextView orderText;
    @Bind(R.id.personal_center_text)
    TextView personalCenterText;
    @Bind(R.id.call_log_ll)
    LinearLayout callLogLl;
    @Bind(R.id.order_ll)
    LinearLayout orderLl;
    @Bind(R.id.personal_center_ll)
    LinearLayout personalCenterLl;
    @Bind(R.id.order_grab)
    ImageView orderGrab;
    @Bind(R.id.order_grab_message_count)
    TextView orderGrabMessageCount;
    @Bind(R.id.order_grab_text)
    TextView orderGrabText;
    @Bind(R.id.order_grab_ll)
    LinearLayout orderGrabLl;
    private BaseFragment[] fragments;
    private ImageView[] buttons;
    private TextView[] textViews;
    private MaterialDialog materialDialog;
    // 是否要更新
    private CommonDialog dialogForceUpdate;
    private CommonDialog dialogUpdate;
    private static final int PERMISSION_UPDATE = 1;
    // 用于存放更新检查标记
    private SharedPreferences mSharedPreferences;
    public static final String UPDATE_CHECK = "UPDATE_CHECK_WORKER_NUMBER";
    public static final String LOGINUSER = "loginUser";
    /**
     * Holds the flag as last read in onResume; onDestroy uses this copy rather than reading the
     * preferences again.
     */
    private int updateCheckInt;
    // 推送信息部分
    private int fragmentPosition = -1;
    private PushInfo pushInfo;
    private NewCommonDialog pushToScrambleDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra key is spelled "showFragement" and must match whatever sender builds the
        // intent.
        fragmentPosition = intent.getIntExtra("showFragement", -1);
        pushInfo = (PushInfo) intent.getSerializableExtra("PushInfo");
        if (fragmentPosition != -1) {
            // Position 1 is the grab page: instead of switching at once, a dialog asks first, and
            // only its confirm button moves the pager to 1.
            if (fragmentPosition == 1) {
                // Built once and reused, so repeated pushes show the same dialog instance.
                if (pushToScrambleDialog == null) {
                    pushToScrambleDialog = new NewCommonDialog.Builder()
                            .setTitle("新的订单")
                            .setContent("抢单中心有新的订单啦，快来看看吧")
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pushToScrambleDialog.dismiss();
                                }
                            })
                            .setConfirmButton("查看", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewPager.setCurrentItem(1);
                                    pushToScrambleDialog.dismiss();
                                }
                            }).create();
                }
                pushToScrambleDialog.show(getSupportFragmentManager(), null);
            } else {
                viewPager.setCurrentItem(fragmentPosition);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe badge handlers only run
        // while the activity exists.
        EventBus.getDefault().register(this);
        linearLayouts = new LinearLayout[4];
        linearLayouts[0] = callLogLl;
        linearLayouts[1] = orderGrabLl;
        linearLayouts[2] = orderLl;
        linearLayouts[3] = personalCenterLl;
        fragments = new BaseFragment[4];
        fragments[0] = new CallLogsFragment();
        fragments[1] = new GrabFragment();
        fragments[2] = new OrderNewFragment();
        fragments[3] = new PersonalCenterFragment();
        buttons = new ImageView[4];
        buttons[0] = callLogButton;
        buttons[1] = orderGrab;
        buttons[2] = orderButton;
        buttons[3] = personalCenterButton;
        textViews = new TextView[4];
        textViews[0] = callLogText;
        textViews[1] = orderGrabText;
        textViews[2] = orderText;
        textViews[3] = personalCenterText;
        // Every layout shares one listener, which finds the tapped view's index in linearLayouts.
        for (LinearLayout linearLayout : linearLayouts) {
            linearLayout.setOnClickListener(onClickListener);
        }
        // With four pages, a limit of 3 keeps every other page alive from any position, so
        // fragments[3] stays in memory while the user is on another tab and can still be reached
        // through the array.
        viewPager.setOffscreenPageLimit(3);
        final MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The page listener is added before this call, so selecting page 3 goes through the same
        // highlight logic as later changes.
        viewPager.setCurrentItem(3);

        // onResume/onDestroy 总会用到，需在权限检查前初始化
        mSharedPreferences = getSharedPreferences(LOGINUSER, Context.MODE_PRIVATE);
        // Without the permission, only the request is made here. The update check, push parsing
        // and the flag reset run once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back through onRequestPermissionsResult with PERMISSION_UPDATE as
            // its request code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_UPDATE);
        } else {
            onStorageGranted();
        }
    }

    /**
     * The update check, the push that started the app and the flag reset, once storage may be
     * written.
     */
    private void onStorageGranted() {
        //检查升级
        ((PersonalCenterFragment) fragments[3]).checkUpdate();
        // Parses the extras of the intent that started the activity; later pushes arrive through
        // onNewIntent instead.
        PushUtil.parse(this, getIntent().getExtras());
        // Clears any flag left over from an earlier forced download, so a later onResume does not
        // close the screen.
        setUpdateCheck(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and a denial runs none of the deferred steps, so no
        // update check or launch-push parsing happens in that session.
        if (requestCode == PERMISSION_UPDATE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onStorageGranted();
        }
    }

    @Override
    public void onNoticeCountChanged(int count) {
        // Only zero hides the badge; any other value, negative included, shows it.
        if (count == 0) {
            personalMessageCount.setVisibility(View.GONE);
        } else {
            personalMessageCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoticeRefundAuditRecord(String count) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value of 1 means a forced download was started, so returning to this screen closes it
        // rather than letting the old build be used.
        updateCheckInt = mSharedPreferences.getInt(UPDATE_CHECK, 0);
        if (updateCheckInt == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the flag before ending the process, so the next launch does not find 1 and close
        // itself in onResume.
        if (updateCheckInt == 1) {
            setUpdateCheck(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 收到更新信息后，按需提示升级
     */
    @Override
    public void onUpdate(final UpdateInfoEntity.UpdateCheck updateCheck) {
        // The fixed value 80 is compared to the server's version: a server version of 81 prompts
        // an update, while 80 or lower shows nothing.
        int currentCode = 80;
        if (currentCode < updateCheck.getVersion()) {//需要升级
            // A value of 1 picks the forced dialog, whose cancel button ends the process; any
            // other value picks the dialog whose cancel button just dismisses it.
            if (updateCheck.getForceUpdate() == 1) {//强制升级
                // Created on the first call only; its click listeners capture the updateCheck
                // passed in at that time.
                if (dialogForceUpdate == null) {
                    dialogForceUpdate = new CommonDialog.Builder()
                            .setTitle("版本更新")
                            .setContent("我们已经更新了新的版本，当前版本不可用，请及时更新哦~")
                            .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setCancelButton("退出", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 退出
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            })
                            .setConfirmButton("更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMessage("开始下载");
                                    updateApk(updateCheck);
                                }
                            })
                            .create();
                }
                dialogForceUpdate.show(getSupportFragmentManager(), "");
            } else {
                if (dialogUpdate == null) {
                    dialogUpdate = new CommonDialog.Builder()
                            .setTitle("版本更新")
                            .setContent("检测到新版本，要升级到新版本吗？")
                            .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setCancelButton("忽略", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUpdate.dismiss();
                                }
                            })
                            .setConfirmButton("更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMessage("开始下载");
                                    updateApk(updateCheck);
                                }
                            })
                            .create();
                }
                dialogUpdate.show(getSupportFragmentManager(), "");
            }

        }

    }

    private void updateApk(final UpdateInfoEntity.UpdateCheck updateCheck) {
        // Determinate progress with a maximum of 100; it cannot be cancelled by back or an outside
        // touch, so only the negative button stops it.
        materialDialog = new MaterialDialog.Builder(this).title("版本升级")
                .content("正在下载安装包，请稍候")
                .progress(false, 100, false)
                .cancelable(false)
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {

                        // Stopping the download alone is enough for an optional update, but a
                        // forced one leaves the user nothing usable, so the process ends.
                        DownloadService.stopDownload();
                        if (updateCheck.getForceUpdate() == 1) {//强制升级
                            // 退出
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }).show();
        // Stores 1 only for a forced update, which makes onResume finish the activity while the
        // user is away installing; an optional update keeps it at 0.
        if (updateCheck.getForceUpdate() == 1) {//强制升级
            setUpdateCheck(1);
        } else {
            setUpdateCheck(0);
        }
        // The dialog is handed to the service before the download starts.
        DownloadService.setMaterialDialog(materialDialog);
        DownloadService.start(this, updateCheck.getUrl(), updateCheck.getMd5());
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Marks only the icon and label whose index equals the new page; the other three are
            // cleared.
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].setSelected(position == i);
                textViews[i].setSelected(position == i);
            }
        }
    };


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stops at the first match; a view that is not in the array leaves the page unchanged.
            for (int i = 0; i < linearLayouts.length; i++) {
                if (v == linearLayouts[i]) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    };

    private void setUpdateCheck(int updateCheckInt) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(UPDATE_CHECK, updateCheckInt);
        // commit writes synchronously, so in onDestroy the reset is stored before killProcess ends
        // the process.
        editor.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalMessageCountChange(PersonalMessageCount bean) {
        // Only visibility changes here; unlike the order badge, no number is written into the
        // view.
        if (bean.count > 0) {
            personalMessageCount.setVisibility(View.VISIBLE);
        } else {
            personalMessageCount.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderMessageCountChange(OrderCount bean) {
        // The order badge shows the count as text, e.g. a count of 3 shows "3", while zero or
        // below hides it.
        if (bean.count > 0) {
            orderMessageCount.setText(String.valueOf(bean.count));
            orderMessageCount.setVisibility(View.VISIBLE);
        } else {
            orderMessageCount.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallLogMessageChange(CallLogMessageCount bean) {
        if (bean.count > 0) {

        }
    }
}
