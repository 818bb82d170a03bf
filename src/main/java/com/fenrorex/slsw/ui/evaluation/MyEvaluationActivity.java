/*
 * Shows the user's own evaluations as a refreshable, pageable list under a header with the total
 * count, overall score and rank. onCreate binds the views and then has EvaluationPresenter request
 * the comment count and the first page of evaluations. The presenter's results come back through
 * the view callbacks. renderEvaluations fills the count and the first page, renderMoreEvaluations
 * appends later pages, and renderMessage fills score and rank. Refresh and load-more from
 * ListActivity are forwarded to the same presenter, and rows are drawn by the CommentAdapter built
 * in initAdapter.
 */
package com.fenrorex.slsw.ui.evaluation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.Evaluation;
import com.fenrorex.slsw.mvp.presenter.EvaluationPresenter;
import com.fenrorex.slsw.mvp.view.evaluation.MyEvaluationView;
import com.fenrorex.slsw.ui.evaluation.adapter.CommentAdapter;
import com.fenrorex.slsw.ui.widget.list.ListActivity;

import java.util.List;

public class MyEvaluationActivity extends ListActivity<Evaluation>
        implements MyEvaluationView {

    @Bind(R.id.evaluation_count)
    TextView evaluationCount;
    @Bind(R.id.evaluation_score)
    TextView evaluationScore;
    @Bind(R.id.system_rank)
    TextView systemRank;

    private EvaluationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before the presenter starts any request, so callbacks that write to
        // evaluationCount, evaluationScore or systemRank find those fields already set.
        ButterKnife.bind(this);
        presenter = new EvaluationPresenter(this);
        presenter.obtainCommentCount();
        presenter.obtainEvaluations();

    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_my_evaluation;
    }

    @Override
    public RecyclerView.Adapter initAdapter(List<Evaluation> data) {
        // setEvaluations keeps this list reference, so later addMore calls append into the same
        // list object that was passed in here.
        CommentAdapter adapter = new CommentAdapter(this);
        adapter.setEvaluations(data);
        return adapter;
    }

    @Override
    public void renderEvaluations(List<Evaluation> evaluations, String count) {
        // AbsoluteSizeSpan(int) takes pixels, so 19sp is converted for this screen first; with a
        // scaled density of 2 this gives 38px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, getResources().getDisplayMetrics());
        SpannableString string = new SpannableString("评价总数 " + count);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
        // The span starts after the label, which is four characters plus a space, so only the
        // count is enlarged; for count "12" it covers indices 5 to 7.
        string.setSpan(sizeSpan, "评价总数 ".length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        evaluationCount.setText(string);
        render(evaluations);
    }

    @Override
    public void renderMoreEvaluations(List<Evaluation> evaluations) {
        renderMore(evaluations);
    }

    @Override
    public void renderMessage(String score, String rank) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, getResources().getDisplayMetrics());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
        SpannableString scoreText = new SpannableString("总评分 " + score + "分");
        SpannableString rankText = new SpannableString("排名 " + rank + "%");
        // Only the value and its unit get the large size; for score "4.8" the text is 8 characters
        // long and the span covers indices 4 to 8, which is "4.8分".
        scoreText.setSpan(sizeSpan, "总评分 ".length(), scoreText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        rankText.setSpan(sizeSpan, "排名 ".length(), rankText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        evaluationScore.setText(scoreText);
        systemRank.setText(rankText);
    }

    @Override
    public void onRefresh() {
        // A refresh asks for the evaluations again from the start, the same call onCreate makes.
        presenter.obtainEvaluations();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }
}
