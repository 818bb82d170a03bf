/*
 * Receives an invitation URL string, plus LoadDataView's loading and error callbacks.
 */
package com.fenrorex.slsw.mvp.view.invitation;

import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface GetMyInvitationCodeView extends LoadDataView {

    void onInvitationUrl(String invitationUrl);
}
