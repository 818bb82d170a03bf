package com.fenrorex.slsw.ui.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.refreshview.HeaderViewLayout;

public class AccountBalanceFragment$$ViewBinder<T extends AccountBalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (HeaderViewLayout) finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.invis, "field 'invis'");
    target.invis = (RelativeLayout) finder.castView(view, R.id.invis, "field 'invis'");
    view = (View) finder.findRequiredView(source, R.id.tab_month, "field 'tab_month'");
    target.tab_month = (TextView) finder.castView(view, R.id.tab_month, "field 'tab_month'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.invis = null;
    target.tab_month = null;
  }
}
