/*
 * Fills the six view fields of a CommentAdapter.Holder from one inflated row, looking each one up
 * by id and casting it to the field's type. unbind sets all six back to null. It implements
 * ButterKnife.ViewBinder directly, so unlike the activity binder there is no parent binding to run
 * first. Any id missing from the row layout makes bind throw instead of leaving a field null.
 */
package com.fenrorex.slsw.ui.evaluation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class CommentAdapter$Holder$$ViewBinder<T extends CommentAdapter.Holder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
        target.rating = finder.castView(view, R.id.rating, "field 'rating'");
        view = finder.findRequiredView(source, R.id.score, "field 'score'");
        target.score = finder.castView(view, R.id.score, "field 'score'");
        view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
        target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
        // The photo field is a RecyclerView, so the view with this id must be one; otherwise
        // castView fails during bind.
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        view = finder.findRequiredView(source, R.id.score_description, "field 'scoreDescription'");
        target.scoreDescription = finder.castView(view, R.id.score_description, "field 'scoreDescription'");
    }

    @Override
    public void unbind(T target) {
        target.date = null;
        target.rating = null;
        target.score = null;
        target.commentContent = null;
        target.photo = null;
        target.scoreDescription = null;
    }
}
