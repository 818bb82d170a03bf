/*
 * Looks up the account balance fragment's four views in its inflated layout: the refresh layout,
 * the list, the floating month header and its label. It casts each one into the matching field,
 * and findRequiredView fails if any id is absent. unbind sets all four fields back to null after
 * the fragment's view is destroyed.
 */
package com.fenrorex.slsw.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class AccountBalanceFragment$$ViewBinder<T extends AccountBalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.invis, "field 'invis'");
    target.invis = finder.castView(view, R.id.invis, "field 'invis'");
    view = finder.findRequiredView(source, R.id.tab_month, "field 'tab_month'");
    target.tab_month = finder.castView(view, R.id.tab_month, "field 'tab_month'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.invis = null;
    target.tab_month = null;
  }
}
