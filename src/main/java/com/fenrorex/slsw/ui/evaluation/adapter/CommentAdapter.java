/*
 * Adapts a list of Evaluation beans to RecyclerView rows. Each row shows the date, a star rating
 * with the numeric score, the comment text, a score description and a nested picture list. The
 * list passed to setEvaluations or refresh is kept by reference and shown as given. addMore
 * appends into that same list and reports only the inserted range. Holder binds its row views
 * once, when the row is inflated, and onBindViewHolder refills them for each position.
 */
package com.fenrorex.slsw.ui.evaluation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.Evaluation;
import com.fenrorex.slsw.ui.adapter.ImageListAdapter;
import com.fenrorex.slsw.ui.widget.list.MoreLoadable;
import com.fenrorex.slsw.ui.widget.list.Refreshable;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder>
        implements Refreshable<Evaluation>, MoreLoadable<Evaluation> {

    private static final String TAG = "CommentAdapter";
    List<Evaluation> evaluations;
    Context context;
    LayoutInflater inflater;
    public CommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setEvaluations(List<Evaluation> evaluations) {
        this.evaluations = evaluations;
        // The whole list may have changed, so every row is redrawn rather than reporting
        // individual changes.
        notifyDataSetChanged();
    }

    @Override
    public void addMore(List<Evaluation> data) {
        // The old size is the position of the first new item; with 10 existing and 5 added,
        // positions 10 to 14 are reported as inserted. This requires an earlier setEvaluations
        // with a non-null list that supports addAll.
        int lastPosition = this.evaluations.size();
        this.evaluations.addAll(data);
        notifyItemRangeInserted(lastPosition, data.size());
    }

    @Override
    public void refresh(List<Evaluation> data) {
        setEvaluations(data);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new Holder(inflater.inflate(R.layout.item_myevaluation, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list before the first setEvaluations counts as empty, so the adapter can be
        // attached before any data arrives.
        return evaluations == null ? 0 : evaluations.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Evaluation comment = evaluations.get(position);
        holder.date.setText(FormatUtil.formatDate(comment.getDate()));
        holder.commentContent.setText(comment.getContent());
        // The score is text and is parsed for the stars, so it must be numeric such as "4.5"; a
        // null or non-numeric score throws during binding.
        holder.rating.setRating(Float.valueOf(comment.getScore()));
        holder.score.setText(comment.getScore());
        // A fresh ImageListAdapter is made on every bind, so a recycled row shows only the current
        // item's pictures.
        holder.photo.setAdapter(new ImageListAdapter(comment.getPictures(), context));
        holder.scoreDescription.setText(comment.getScoreDescription());
    }
        /**
         * ButterKnife.bind uses CommentAdapter$Holder$$ViewBinder to fill these fields once per
         * inflated row, not on every rebind.
         */
        static public class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.rating)
        RatingBar rating;
        @Bind(R.id.score)
        TextView score;
        @Bind(R.id.comment_content)
        TextView commentContent;
        @Bind(R.id.photo)
        RecyclerView photo;
        @Bind(R.id.score_description)
        TextView scoreDescription;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain mutable holder of a score, rank and content, all stored as strings, plus a list of URI
     * strings, reached through getters and setters.
     */
    public static class Comment {
        String score;
        String rank;
        String content;
        List<String> uris;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getUris() {
            return uris;
        }

        public void setUris(List<String> uris) {
            this.uris = uris;
        }
    }
}
