/*
 * Connects AccountTypeListAdapter's row holder to its views. bind finds the name text, the
 * selection mark and the clickable row container by id and stores them, and unbind clears those
 * fields again. Each view is required, so a layout lacking one of these ids makes binding fail
 * with the quoted field name.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class AccountTypeListAdapter$ReviewViewHolder$$ViewBinder<T extends AccountTypeListAdapter.ReviewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.type_name, "field 'typeName'");
    view = finder.findRequiredView(source, R.id.select_item, "field 'selectItem'");
    target.selectItem = finder.castView(view, R.id.select_item, "field 'selectItem'");
    view = finder.findRequiredView(source, R.id.type_rel, "field 'typeRel'");
    target.typeRel = finder.castView(view, R.id.type_rel, "field 'typeRel'");
  }

  @Override public void unbind(T target) {
    target.typeName = null;
    target.selectItem = null;
    target.typeRel = null;
  }
}
