/*
 * Wires each AccountListAdapter row holder to its row views. bind looks up the five views by id in
 * source and stores them in the holder's fields. unbind nulls the same fields so the holder stops
 * referencing the views. ButterKnife.bind in the holder's constructor is what calls bind, and the
 * quoted field names only label ButterKnife's error if a required view is absent or of another
 * type.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class AccountListAdapter$ReviewViewHolder$$ViewBinder<T extends AccountListAdapter.ReviewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing this id makes bind fail rather than leave
    // the field null.
    view = finder.findRequiredView(source, R.id.settlementType, "field 'settlementType'");
    target.settlementType = finder.castView(view, R.id.settlementType, "field 'settlementType'");
    view = finder.findRequiredView(source, R.id.settlementAmount, "field 'settlementAmount'");
    target.settlementAmount = finder.castView(view, R.id.settlementAmount, "field 'settlementAmount'");
    view = finder.findRequiredView(source, R.id.settlementTime, "field 'settlementTime'");
    target.settlementTime = finder.castView(view, R.id.settlementTime, "field 'settlementTime'");
    view = finder.findRequiredView(source, R.id.statusNote, "field 'statusNote'");
    target.statusNote = finder.castView(view, R.id.statusNote, "field 'statusNote'");
    view = finder.findRequiredView(source, R.id.item_lin, "field 'itemLin'");
    target.itemLin = finder.castView(view, R.id.item_lin, "field 'itemLin'");
  }

  @Override public void unbind(T target) {
    target.settlementType = null;
    target.settlementAmount = null;
    target.settlementTime = null;
    target.statusNote = null;
    target.itemLin = null;
  }
}
