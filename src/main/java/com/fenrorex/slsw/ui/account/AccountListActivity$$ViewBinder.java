/*
 * Connects AccountListActivity to its views. bind looks up each view in source by its resource id
 * and casts it into the matching field of target. It also attaches a click listener to four of
 * those views that forwards each tap to target.onClick. unbind later nulls the same fields. bind
 * must run after the layout is inflated, because every lookup is required and fails when an id is
 * missing.
 */
package com.fenrorex.slsw.ui.account;

import android.view.View;

import com.fenrorex.slsw.R;

public class AccountListActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.account.AccountListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup, so each setOnClickListener call attaches to
   * the view found just before it. The description string lets a missing or wrongly typed view
   * produce an error that names the field, and also the method when onClick is bound to that view.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in order, so a failure here stops bind and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onClick'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    // Wraps the tap in ButterKnife's debouncing listener, which collapses rapid repeat clicks. It
    // then passes the clicked view to the activity, whose switch on the view id tells the four
    // sources apart.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.account_title_rl, "field 'accountTitleRl'");
    target.accountTitleRl = finder.castView(view, R.id.account_title_rl, "field 'accountTitleRl'");
    view = finder.findRequiredView(source, R.id.tab_month, "field 'tabMonth'");
    target.tabMonth = finder.castView(view, R.id.tab_month, "field 'tabMonth'");
    view = finder.findRequiredView(source, R.id.choose_time_image, "field 'chooseTimeImage'");
    target.chooseTimeImage = finder.castView(view, R.id.choose_time_image, "field 'chooseTimeImage'");
    view = finder.findRequiredView(source, R.id.choose_time_lin, "field 'chooseTimeLin' and method 'onClick'");
    target.chooseTimeLin = finder.castView(view, R.id.choose_time_lin, "field 'chooseTimeLin'");
    // Forwards taps the same way as for back_ll; for this id the activity opens the time picker.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_type_image, "field 'chooseTypeImage'");
    target.chooseTypeImage = finder.castView(view, R.id.choose_type_image, "field 'chooseTypeImage'");
    view = finder.findRequiredView(source, R.id.tab_type, "field 'tabType'");
    target.tabType = finder.castView(view, R.id.tab_type, "field 'tabType'");
    view = finder.findRequiredView(source, R.id.choose_type_rel, "field 'chooseTypeRel' and method 'onClick'");
    target.chooseTypeRel = finder.castView(view, R.id.choose_type_rel, "field 'chooseTypeRel'");
    // Taps forwarded from this view toggle the type panel in the activity.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_attribute, "field 'chooseAttribute'");
    target.chooseAttribute = finder.castView(view, R.id.choose_attribute, "field 'chooseAttribute'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_type, "field 'recyclerViewType'");
    target.recyclerViewType = finder.castView(view, R.id.recyclerView_type, "field 'recyclerViewType'");
    // Tapping this overlay closes the type panel through the same shared onClick.
    view = finder.findRequiredView(source, R.id.black_background, "field 'blackBackground' and method 'onClick'");
    target.blackBackground = finder.castView(view, R.id.black_background, "field 'blackBackground'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_type_lin, "field 'chooseTypeLin'");
    target.chooseTypeLin = finder.castView(view, R.id.choose_type_lin, "field 'chooseTypeLin'");
    view = finder.findRequiredView(source, R.id.time_statistics, "field 'timeStatistics'");
    target.timeStatistics = finder.castView(view, R.id.time_statistics, "field 'timeStatistics'");
    view = finder.findRequiredView(source, R.id.income_statistics, "field 'incomeStatistics'");
    target.incomeStatistics = finder.castView(view, R.id.income_statistics, "field 'incomeStatistics'");
    view = finder.findRequiredView(source, R.id.outcome_statistics, "field 'outcomeStatistics'");
    target.outcomeStatistics = finder.castView(view, R.id.outcome_statistics, "field 'outcomeStatistics'");
    view = finder.findRequiredView(source, R.id.total_statistics_rel, "field 'totalStatisticsRel'");
    target.totalStatisticsRel = finder.castView(view, R.id.total_statistics_rel, "field 'totalStatisticsRel'");
  }

  /**
   * Nulls all twenty-two fields that bind assigned, so the activity drops its view references. The
   * click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.backLl = null;
    target.title = null;
    target.accountTitleRl = null;
    target.tabMonth = null;
    target.chooseTimeImage = null;
    target.chooseTimeLin = null;
    target.chooseTypeImage = null;
    target.tabType = null;
    target.chooseTypeRel = null;
    target.chooseAttribute = null;
    target.recyclerView = null;
    target.imageView = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.recyclerViewType = null;
    target.blackBackground = null;
    target.chooseTypeLin = null;
    target.timeStatistics = null;
    target.incomeStatistics = null;
    target.outcomeStatistics = null;
    target.totalStatisticsRel = null;
  }
}
