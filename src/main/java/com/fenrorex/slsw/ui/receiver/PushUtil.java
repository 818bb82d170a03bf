/*
 * Turns a push message's extras into navigation. parseMessage parses the JSON into a PushInfo and
 * checks whether the app's process is running. If it is, the target opens at once: jumpType "1"
 * picks an internal screen by appViewId, and "2" opens a web view. If it is not, the launcher
 * activity starts with the PushInfo as the serializable extra "PushInfo", and the launched screen
 * can later hand its extras to parse, which runs jump. The two id mappings differ: jump covers
 * fewer ids and starts nothing when an id has no match, while startInternalView falls back to
 * MainActivity.
 */
package com.fenrorex.slsw.ui.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.ui.MainActivity;
import com.fenrorex.slsw.ui.ShareWebViewActivity;
import com.fenrorex.slsw.ui.account.AccountActivity;
import com.fenrorex.slsw.ui.evaluation.MyEvaluationActivity;
import com.fenrorex.slsw.ui.login.LoginActivity;
import com.fenrorex.slsw.ui.login.MessageCenterActivity;
import com.fenrorex.slsw.ui.login.PersonalInfoActivity;
import com.fenrorex.slsw.ui.order.HistoryOrderActivity;
import com.fenrorex.slsw.ui.order.OrderDetailActivity;
import com.fenrorex.slsw.ui.serviceinfo.ServiceInfoActivity;

import java.util.List;

public class PushUtil {
    /**
     * Used both as the process name that isAppActive looks for and as the package name for the
     * launch intent.
     */
    private static final String FenroRexProcessName = "com.fenrorex.slsw";  //进程名称
    /**
     * Used as both key and value of the extra in jump's call-record case.
     */
    private static final String CallLogKey = "CallLog";
    /**
     * One shared Gson instance serves every parse.
     */
    private static final Gson gson = new Gson();

    public static void parseMessage(Context context, String extras) {
        PushInfo pushInfo = gson.fromJson(extras, PushInfo.class);
        // A message without appViewId is dropped entirely, even if its jumpType would point to a
        // web view.
        if (pushInfo != null && pushInfo.appViewId != null) {
            // This checks only that the process exists, not that it is in the foreground.
            if (isAppActive(context)) {
                parsePushInfo(context, pushInfo);
            } else {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(FenroRexProcessName);
                // NEW_TASK is needed because the context comes from the broadcast receiver, not
                // from an activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                // Stored under the same "PushInfo" key that parse reads back after the app
                // launches.
                bundle.putSerializable("PushInfo", pushInfo);
                launchIntent.putExtras(bundle);
                context.startActivity(launchIntent);
            }
        }
    }

    private static void parsePushInfo(Context context, PushInfo pushInfo) {
        if (pushInfo != null) {
            String jumpType = pushInfo.getJumpType();
            // TextUtils.equals is null-safe, so a missing jumpType or any value other than "1" or
            // "2" opens nothing.
            if (TextUtils.equals("1", jumpType)) {
                startInternalView(context, pushInfo);
            } else if (TextUtils.equals("2", jumpType)) {
                startWebView(context, pushInfo);
            }
        }
    }

    private static void startWebView(Context context, PushInfo pushInfo) {
        ShareWebViewActivity.start(context, pushInfo);
    }

    private static void startInternalView(Context context, PushInfo pushInfo) {
        if (pushInfo != null) {
            // An appViewId that is not numeric throws a NumberFormatException, which parseMessage
            // does not catch. For example, "4" selects OrderDetailActivity.
            int appViewId = Integer.valueOf(pushInfo.getAppViewId());
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (appViewId) {
                case AppViewIndex.OrderDetailActivity:
                    // The order screen opens only when an order id is present; otherwise the
                    // method returns without starting anything.
                    if (pushInfo.getOrder().getOrderId() != null) {
                        intent.putExtra("order_id", pushInfo.getOrder().getOrderId());
                        intent.setClass(context, OrderDetailActivity.class);
                    } else {
                        return;
                    }
                    break;
                case AppViewIndex.MineActivity:
                    intent.setClass(context, MainActivity.class);
                    // MainActivity receives showFragement with these values: id 5 gives 3, id 3
                    // gives 2, id 1 gives 0 and id 12 gives 1.
                    intent.putExtra("showFragement", 3);
                    break;
                case AppViewIndex.AccountManageActivity:
                    intent.setClass(context, AccountActivity.class);
                    break;
                case AppViewIndex.ApplyCentificationActivity:
                    // Opens the same activity as id 11, told apart by this CertificationKey extra
                    // instead of a message extra.
                    intent.putExtra("CertificationKey", "Certification");
                    intent.setClass(context, ServiceInfoActivity.class);
                    break;
                case AppViewIndex.MineServiceInfoActivity:
                    intent.setClass(context, ServiceInfoActivity.class);
                    intent.putExtra("message", messagesBean(pushInfo));
                    break;
                case AppViewIndex.MineCommentActivity:
                    intent.setClass(context, MyEvaluationActivity.class);
                    break;
                case AppViewIndex.MineInfoActivity:
                    intent.setClass(context, PersonalInfoActivity.class);
                    break;
                case AppViewIndex.MineInfoMessageCenterActivity:
                    intent.setClass(context, MessageCenterActivity.class);
                    intent.putExtra("message", messagesBean(pushInfo));
                    break;
                case AppViewIndex.LoginActivity:
                    intent.setClass(context, LoginActivity.class);
                    break;
                case AppViewIndex.HistoryOrderActivity:
                    intent.setClass(context, HistoryOrderActivity.class);
                    break;
                case AppViewIndex.OrderManageActivity:
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("showFragement", 2);
                    break;
                case AppViewIndex.CallRecordFragment:
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("showFragement", 0);
                    break;
                case AppViewIndex.Scramble:
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("showFragement", 1);
                    intent.putExtra("PushInfo", pushInfo);
                    break;
                // Every id from 0 to 12 has a case, so only ids outside that range reach this
                // plain MainActivity launch.
                default:
                    intent.setClass(context, MainActivity.class);
                    break;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Copies the push's message fields into the MessagesBean type that the message screens take.
     * getMessage must be non-null for ids 8 and 11, or these calls throw.
     */
    private static MessageRecordResponse.MessagesBean messagesBean(PushInfo pushInfo) {
        MessageRecordResponse.MessagesBean messagesBean = new MessageRecordResponse.MessagesBean();
        messagesBean.setTitle(pushInfo.getMessage().getTitle());
        messagesBean.setId(pushInfo.getMessage().getId());
        messagesBean.setContent(pushInfo.getMessage().getContent());
        messagesBean.setDate(pushInfo.getMessage().getDate());
        messagesBean.setIsRead(pushInfo.getMessage().getIsRead());
        messagesBean.setJumpcode(pushInfo.getMessage().getJumpCode());
        messagesBean.setJumpParam(pushInfo.getMessage().getJumpParam());
        messagesBean.setMessageType(pushInfo.getMessage().getMessageType());
        return messagesBean;
    }

    public static boolean isAppActive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        // Compares exact process names across every running process and returns true on the first
        // match.
        for (int i = 0; i < tasks.size(); i++) {
            ActivityManager.RunningAppProcessInfo info = tasks.get(i);
            if (info.processName.equals(FenroRexProcessName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for the screen started by the launch intent. Null extras do nothing, and extras
     * without "PushInfo" yield null, which jump ignores.
     */
    public static void parse(Context context, Bundle extras) {
        if (extras != null) {
            PushInfo pushInfo = (PushInfo) extras.getSerializable("PushInfo");
            jump(context, pushInfo);
        }
    }

    /**
     * No NEW_TASK flag is set here, unlike startInternalView, so this path needs a context that
     * can start activities directly, such as an activity.
     */
    private static void jump(Context context, PushInfo pushInfo) {
        if (pushInfo != null) {
            // Reads the public field directly; jumpType is not consulted on this path, and
            // non-numeric ids throw.
            int index = Integer.parseInt(pushInfo.appViewId);
            Intent intent = new Intent();
            // Ids 3, 5, 7 and 12, and any id outside 0 to 12, have no case here and start nothing.
            switch (index) {
                // getOrder() must be non-null.
                case AppViewIndex.OrderDetailActivity:
                    intent.putExtra("order_id", pushInfo.getOrder().getOrderId());
                    intent.setClass(context, OrderDetailActivity.class);
                    break;
                // Call records reach MainActivity through the CallLog extra rather than a
                // showFragement value.
                case AppViewIndex.CallRecordFragment:
                    intent.putExtra(CallLogKey, CallLogKey);
                    intent.setClass(context, MainActivity.class);
                    break;
                case AppViewIndex.AccountManageActivity:
                    intent.setClass(context, AccountActivity.class);
                    break;
                case AppViewIndex.ApplyCentificationActivity:
                    intent.putExtra("CertificationKey", "Certification");
                    intent.setClass(context, ServiceInfoActivity.class);
                    break;
                // Unlike startInternalView, this path opens service info without a message extra.
                case AppViewIndex.MineServiceInfoActivity:
                    intent.setClass(context, ServiceInfoActivity.class);
                    break;
                case AppViewIndex.MineInfoMessageCenterActivity:
                    intent.setClass(context, MessageCenterActivity.class);
                    intent.putExtra("message", messagesBean(pushInfo));
                    break;
                case AppViewIndex.LoginActivity:
                    intent.setClass(context, LoginActivity.class);
                    break;
                case AppViewIndex.HistoryOrderActivity:
                    intent.setClass(context, HistoryOrderActivity.class);
                    break;
                case AppViewIndex.MineInfoActivity:
                    intent.setClass(context, PersonalInfoActivity.class);
                    break;
            }
            // Ids without a case here name no screen.
            if (intent.getComponent() != null) {
                context.startActivity(intent);
            }
        }
    }


}
