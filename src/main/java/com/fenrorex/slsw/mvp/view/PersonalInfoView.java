/*
 * View contract that renders a WorkerInfoEntity.Worker, shows an UpdateCheck result with an
 * auto-check flag, and receives three unread notices.
 */
package com.fenrorex.slsw.mvp.view;

import com.fenrorex.slsw.entity.response.UpdateInfoEntity;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;

public interface PersonalInfoView extends LoadDataView {

    public void render(WorkerInfoEntity.Worker worker);

    void showUpdate(UpdateInfoEntity.UpdateCheck updateCheck, boolean autoCheck);

    void noticeNewComment(boolean hasNewComment);

    void noticeMessageRecord(int unreadLength);

    /**
     * Unlike noticeMessageRecord, which takes an int, this unread value arrives as a String.
     */
    void noticeRefundAuditRecord(String unreadLength);
}
