/*
 * Drives the personal-info screen: it loads the worker profile through the PersonalInfoModel from
 * getInstance and renders it. Each successful load then fetches the unread-message count and the
 * refund-audit record count for the same view. Update checks go through an UpdateModel created
 * with the presenter. Invitation errors go to a second view, which must be supplied through
 * setMyInvitationCodeView. destroy drops the message and update models, so afterwards checkUpdate
 * does nothing and getMessageCount builds a fresh message model.
 */
package com.fenrorex.slsw.mvp.presenter;

import android.util.Log;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.RefundAuditListRequst;
import com.fenrorex.slsw.entity.request.UnreadMessageRequest;
import com.fenrorex.slsw.entity.request.WorkerInfoRequest;
import com.fenrorex.slsw.entity.response.RefundAuditListRespone;
import com.fenrorex.slsw.entity.response.UnreadMessageEntity;
import com.fenrorex.slsw.entity.response.UpdateInfoEntity;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.model.NewMessageModel;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.mvp.model.RefundAuditListModel;
import com.fenrorex.slsw.mvp.model.UpdateModel;
import com.fenrorex.slsw.mvp.view.PersonalInfoView;
import com.fenrorex.slsw.mvp.view.invitation.GetMyInvitationCodeView;
import com.fenrorex.slsw.util.TokenManager;

public class PersonalInfoPresenter implements Presenter{
    private static final String TAG = PersonalInfoPresenter.class.getSimpleName();
    private static final boolean DEBUG = false;

    private PersonalInfoModel model;
    private PersonalInfoView view;
    private NewMessageModel messageModel;
    private RefundAuditListModel refundAuditListModel;
    private UpdateModel mUpdateModel;
    private GetMyInvitationCodeView myInvitationCodeView;

    public PersonalInfoPresenter(PersonalInfoView view) {
        this.view = view;
        // The model is taken from getInstance rather than built here, and QrCodePresenter obtains
        // its model the same way.
        this.model = PersonalInfoModel.getInstance();
        mUpdateModel = new UpdateModel();

    }

    @Override
    public void resume() {
    }

    @Override
    public void pause(){}

    @Override
    public void destroy(){
        // Nulling messageModel makes the next getMessageCount build a new model and callback;
        // nulling mUpdateModel turns later checkUpdate calls into no-ops.
        messageModel = null;
        mUpdateModel = null;

    }

    /**
     * Must be called before getInvitationUrl can fail, since that method's error path calls this
     * view directly.
     */
    public void setMyInvitationCodeView(GetMyInvitationCodeView myInvitationCodeView) {
        this.myInvitationCodeView = myInvitationCodeView;
    }

    /**
     * 获取个人信息
     */
    public void getPersonalInfo(){
        model.requestInfo(new WorkerInfoRequest(TokenManager.getToken()), new ModelProtocol.Callback<WorkerInfoEntity>() {
            @Override
            public void onSucceed(WorkerInfoEntity entity) {
                // The two count requests start only after the profile has rendered, so a failed
                // profile load leaves both counts unrequested; each reports to the view on its
                // own.
                view.render(entity.getWorker());

                //获取未读消息记录
                getMessageCount();
                //后台拒绝订单审核结果
                getRefundAuditRecordCount();
            }
            @Override
            public void onError(Throwable exception) {
                view.showError(exception);
            }
        });
    }

    /**
     * 获取后台拒绝，以及审核结果 条数
     */
    public void getRefundAuditRecordCount(){
        // A new RefundAuditListModel is built on every call and errors are dropped, so on failure
        // the view is simply not notified.
        String token = TokenManager.getToken();
        ModelTemplate.request(new RefundAuditListModel(new ModelProtocol.Callback<RefundAuditListRespone>() {
            @Override
            public void onSucceed(RefundAuditListRespone refundAuditListRespone) {
                view.noticeRefundAuditRecord(refundAuditListRespone.getCount());
            }

            @Override
            public void onError(Throwable e) {

            }
        }),new RefundAuditListRequst(token));
    }


    /** 获取未读消息记录 */
    public void getMessageCount(){
        // The message model and its callback are created once and reused by later calls until
        // destroy clears them; each call still sends a fresh request with the current token.
        if(messageModel == null){
            messageModel = new NewMessageModel(new ModelProtocol.Callback<UnreadMessageEntity>() {
                @Override
                public void onSucceed(UnreadMessageEntity entity) {
                    view.noticeMessageRecord(entity.getUnreadCount());
                }

                @Override
                public void onError(Throwable exception) {
                    // Failures are only logged; the view is not told.
                    Log.e(TAG,"getMessageCount: ",exception);
                }
            });
        }
        messageModel.getUnreadCount(new UnreadMessageRequest(TokenManager.getToken()));
    }

    /** 检查更新 */
    public void checkUpdate(final boolean autoCheck){
        // After destroy the update model is null, and this returns without any request or
        // callback.
        if(mUpdateModel != null){
            mUpdateModel.checkUpdate(new ModelProtocol.Callback<UpdateInfoEntity>() {
                @Override
                public void onSucceed(UpdateInfoEntity updateInfoEntity) {
                    // autoCheck plays no part in the request; it is only forwarded to showUpdate
                    // along with the result.
                    view.showUpdate(updateInfoEntity.getUpdateInfo(),autoCheck);
                }

                @Override
                public void onError(Throwable exception) {
                    Log.e(TAG, "checkUpdate", exception);
                }
            });
        }
    }

    /** 请求个人信息，失败时通知邀请码视图 */
    public void getInvitationUrl(){
        // Sends the same profile request as getPersonalInfo but does nothing on success; only a
        // failure reaches myInvitationCodeView.
        model.requestInfo(new WorkerInfoRequest(TokenManager.getToken()), new ModelProtocol.Callback<WorkerInfoEntity>() {
            @Override
            public void onSucceed(WorkerInfoEntity entity) {

            }
            @Override
            public void onError(Throwable exception) {
                myInvitationCodeView.showError(exception);
            }
        });
    }


}
