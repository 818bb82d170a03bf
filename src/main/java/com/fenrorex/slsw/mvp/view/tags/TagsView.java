package com.fenrorex.slsw.mvp.view.tags;

import com.fenrorex.slsw.entity.response.GetAuditTagsResponese;
import com.fenrorex.slsw.entity.response.GetFailTagsResponese;
import com.fenrorex.slsw.entity.response.GetSuccessTagsResponse;
import com.fenrorex.slsw.mvp.view.LoadDataView;

public interface TagsView extends LoadDataView {

    void renderSuccess(GetSuccessTagsResponse response);

    void renderAudit(GetAuditTagsResponese response);

    void renderFail(GetFailTagsResponese response);

    /**
     * Called after the server accepted a new tag.
     */
    void addTags();

    /**
     * Called after the server deleted the chosen tags.
     */
    void deleteTags();

    /**
     * Called after the server accepted the new tag order.
     */
    void orderByTags();
}
