package com.fenrorex.slsw.mvp.view;

import com.fenrorex.slsw.entity.response.CallLogEntity;

import java.util.List;

/**
 * Receives call records as a list of lists, with section labels, the call count and the rank.
 */
public interface CallLogView extends LoadDataView {

    void render(List<CharSequence> sections, List<List<CallLogEntity.CallRecord>> sectionList,
            String callCount, String rank);

}
