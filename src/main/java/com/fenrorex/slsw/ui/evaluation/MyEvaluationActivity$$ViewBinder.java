/*
 * Wires the three header TextViews of MyEvaluationActivity to views in its layout, after the
 * ListActivity binder has bound the list views it handles. Each lookup uses findRequiredView, so a
 * layout missing any of these ids makes bind throw instead of leaving a field null. unbind clears
 * the same three fields after the parent has cleared its own.
 */
package com.fenrorex.slsw.ui.evaluation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.list.ListActivity$$ViewBinder;

public class MyEvaluationActivity$$ViewBinder<T extends MyEvaluationActivity> extends ListActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.evaluation_count, "field 'evaluationCount'");
        target.evaluationCount = finder.castView(view, R.id.evaluation_count, "field 'evaluationCount'");
        view = finder.findRequiredView(source, R.id.evaluation_score, "field 'evaluationScore'");
        target.evaluationScore = finder.castView(view, R.id.evaluation_score, "field 'evaluationScore'");
        view = finder.findRequiredView(source, R.id.system_rank, "field 'systemRank'");
        target.systemRank = finder.castView(view, R.id.system_rank, "field 'systemRank'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.evaluationCount = null;
        target.evaluationScore = null;
        target.systemRank = null;
    }
}
