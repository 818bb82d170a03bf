/*
 * Connects PersonalCenterFragment's fields to the views of an inflated layout and sends clicks on
 * some of those views to the fragment's handler methods. bind looks up each view by resource id
 * inside source, casts it to the field's type and stores it on the target. For the clickable views
 * it attaches a DebouncingOnClickListener straight after the lookup. unbind reverses this by
 * setting each field back to null. ButterKnife.bind(this, view) in the fragment's onCreateView
 * leads to bind here, and ButterKnife.unbind(this) in onDestroyView leads to unbind.
 */
package com.fenrorex.slsw.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

/**
 * T is bounded by PersonalCenterFragment, so target's fields and handler methods are reached
 * directly. Those members must stay non-private in the same package, or these assignments and
 * calls stop compiling.
 */
public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view given to ButterKnife.bind, and finder does the lookups inside it.
     * findRequiredView throws, with the description string in its message, when an id is absent
     * from the layout. castView throws when the view is not of the field's type. A layout missing
     * any one of these ids therefore fails the whole bind rather than leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each setOnClickListener must run right after its
        // own lookup and before the next reassignment. Moving a listener below the next
        // findRequiredView would attach it to the wrong view.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.qr_code_button, "field 'qrCodeButton' and method 'onQrCodeClick'");
        target.qrCodeButton = finder.castView(view, R.id.qr_code_button, "field 'qrCodeButton'");
        // onQrCodeClick takes no argument, so the clicked view p0 is dropped here.
        // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so a double
        // tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrCodeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.item_message_recode, "field 'itemMessageRecode' and method 'onClick'");
        target.itemMessageRecode = finder.castView(view, R.id.item_message_recode, "field 'itemMessageRecode'");
        // The clicked view is passed on because the fragment's onClick switches on its id. This
        // listener and the others that forward to onClick share one handler, which tells the items
        // apart only by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.message_recode_count, "field 'messageRecodeCount'");
        target.messageRecodeCount = finder.castView(view, R.id.message_recode_count, "field 'messageRecodeCount'");
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        view = finder.findRequiredView(source, R.id.worker_name, "field 'workerName'");
        target.workerName = finder.castView(view, R.id.worker_name, "field 'workerName'");
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
        target.setting = finder.castView(view, R.id.setting, "field 'setting'");
        view = finder.findRequiredView(source, R.id.call_count, "field 'callCount'");
        target.callCount = finder.castView(view, R.id.call_count, "field 'callCount'");
        view = finder.findRequiredView(source, R.id.order_count, "field 'orderCount'");
        target.orderCount = finder.castView(view, R.id.order_count, "field 'orderCount'");
        view = finder.findRequiredView(source, R.id.grade_score, "field 'gradeScore'");
        target.gradeScore = finder.castView(view, R.id.grade_score, "field 'gradeScore'");
        view = finder.findRequiredView(source, R.id.personal_center_info_head, "field 'personalCenterInfoHead'");
        target.personalCenterInfoHead = finder.castView(view, R.id.personal_center_info_head, "field 'personalCenterInfoHead'");
        view = finder.findRequiredView(source, R.id.radio_ordertake, "field 'radioOrdertake' and method 'switchSetting'");
        target.radioOrdertake = finder.castView(view, R.id.radio_ordertake, "field 'radioOrdertake'");
        // radioOrdertake and radioCall both forward to switchSetting. That method picks the
        // order-take or call branch from p0's id, so both views need their own distinct ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchSetting(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.order_take, "field 'orderTake'");
        target.orderTake = finder.castView(view, R.id.order_take, "field 'orderTake'");
        view = finder.findRequiredView(source, R.id.radio_call, "field 'radioCall' and method 'switchSetting'");
        target.radioCall = finder.castView(view, R.id.radio_call, "field 'radioCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchSetting(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_call, "field 'orderCall'");
        target.orderCall = finder.castView(view, R.id.order_call, "field 'orderCall'");
        view = finder.findRequiredView(source, R.id.item_my_account, "field 'itemMyAccount' and method 'onClick'");
        target.itemMyAccount = finder.castView(view, R.id.item_my_account, "field 'itemMyAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_service_info, "field 'itemServiceInfo' and method 'onClick'");
        target.itemServiceInfo = finder.castView(view, R.id.item_service_info, "field 'itemServiceInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluation_notice, "field 'evaluationNotice'");
        target.evaluationNotice = finder.castView(view, R.id.evaluation_notice, "field 'evaluationNotice'");
        view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        view = finder.findRequiredView(source, R.id.item_my_evaluation, "field 'itemMyEvaluation' and method 'onClick'");
        target.itemMyEvaluation = finder.castView(view, R.id.item_my_evaluation, "field 'itemMyEvaluation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_recode_count, "field 'refundRecodeCount'");
        target.refundRecodeCount = finder.castView(view, R.id.refund_recode_count, "field 'refundRecodeCount'");
        view = finder.findRequiredView(source, R.id.item_refund_audit, "field 'itemRefundAudit' and method 'onClick'");
        target.itemRefundAudit = finder.castView(view, R.id.item_refund_audit, "field 'itemRefundAudit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.invitation_arrow, "field 'invitationArrow'");
        target.invitationArrow = finder.castView(view, R.id.invitation_arrow, "field 'invitationArrow'");
        view = finder.findRequiredView(source, R.id.my_invitation_code, "field 'myInvitationCode' and method 'onClick'");
        target.myInvitationCode = finder.castView(view, R.id.my_invitation_code, "field 'myInvitationCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_invitation_code, "field 'writeInvitationCode' and method 'onClick'");
        target.writeInvitationCode = finder.castView(view, R.id.write_invitation_code, "field 'writeInvitationCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onClick'");
        target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.check_personal_info, "field 'checkPersonalInfo' and method 'onClick'");
        target.checkPersonalInfo = finder.castView(view, R.id.check_personal_info, "field 'checkPersonalInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is typed as a plain View, so the found view is stored without a castView step.
        view = finder.findRequiredView(source, R.id.write_invitation_code_divider_line, "field 'writeInvitationCodeDividerLine'");
        target.writeInvitationCodeDividerLine = view;
    }

    /**
     * Nulls every field that bind set, so the fragment stops holding views once its view hierarchy
     * is destroyed. The click listeners attached in bind stay on the views themselves. After this
     * runs, any fragment code that touches these fields sees null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.qrCodeButton = null;
        target.itemMessageRecode = null;
        target.messageRecodeCount = null;
        target.photo = null;
        target.workerName = null;
        target.phoneNumber = null;
        target.setting = null;
        target.callCount = null;
        target.orderCount = null;
        target.gradeScore = null;
        target.personalCenterInfoHead = null;
        target.radioOrdertake = null;
        target.textView = null;
        target.orderTake = null;
        target.radioCall = null;
        target.orderCall = null;
        target.itemMyAccount = null;
        target.itemServiceInfo = null;
        target.evaluationNotice = null;
        target.textView3 = null;
        target.itemMyEvaluation = null;
        target.refundRecodeCount = null;
        target.itemRefundAudit = null;
        target.invitationArrow = null;
        target.myInvitationCode = null;
        target.writeInvitationCode = null;
        target.mySetting = null;
        target.checkPersonalInfo = null;
        target.writeInvitationCodeDividerLine = null;
    }
}
