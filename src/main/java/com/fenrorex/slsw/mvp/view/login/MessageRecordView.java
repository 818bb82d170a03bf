/*
 * Generic view that renders a list of T, reports a Throwable, and toggles an empty state.
 */
package com.fenrorex.slsw.mvp.view.login;

import java.util.List;

public interface MessageRecordView<T> {

    void render(List<T> messageList);

    void onError(Throwable e);

    void onEmptyContent(boolean showEmpty);

}
