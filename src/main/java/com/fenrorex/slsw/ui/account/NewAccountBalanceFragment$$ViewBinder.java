/*
 * Looks up fifteen views of NewAccountBalanceFragment by id in the inflated source and casts each
 * into the field of the same name. The six tappable ones are the recharge, withdrawals and locked
 * info icons, the recharge and withdrawals buttons, and the my-account row, and all of them call
 * the fragment's single onClick. unbind nulls all fifteen fields again, so the fragment keeps no
 * views after its layout is torn down.
 */
package com.fenrorex.slsw.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class NewAccountBalanceFragment$$ViewBinder<T extends NewAccountBalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field when the id is missing
    // from the layout, so every id here must be present.
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    // The description names both the field and the method, since this one view feeds the field and
    // the click handler.
    view = finder.findRequiredView(source, R.id.recharge_icon, "field 'rechargeIcon' and method 'onClick'");
    // castView casts to the declared type of rechargeIcon, so a layout view of another type fails
    // here rather than later.
    target.rechargeIcon = finder.castView(view, R.id.recharge_icon, "field 'rechargeIcon'");
    // The debouncing listener ignores another click that arrives before its reset runs on the main
    // thread, so a double tap opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view on, and onClick tells the six apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settlementBalance, "field 'settlementBalance'");
    target.settlementBalance = finder.castView(view, R.id.settlementBalance, "field 'settlementBalance'");
    view = finder.findRequiredView(source, R.id.assuranceBalance, "field 'assuranceBalance'");
    target.assuranceBalance = finder.castView(view, R.id.assuranceBalance, "field 'assuranceBalance'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.withdrawals_icon, "field 'withdrawalsIcon' and method 'onClick'");
    target.withdrawalsIcon = finder.castView(view, R.id.withdrawals_icon, "field 'withdrawalsIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.canWithdrawBalance, "field 'canWithdrawBalance'");
    target.canWithdrawBalance = finder.castView(view, R.id.canWithdrawBalance, "field 'canWithdrawBalance'");
    view = finder.findRequiredView(source, R.id.locked_icon, "field 'lockedIcon' and method 'onClick'");
    target.lockedIcon = finder.castView(view, R.id.locked_icon, "field 'lockedIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lockedBalance, "field 'lockedBalance'");
    target.lockedBalance = finder.castView(view, R.id.lockedBalance, "field 'lockedBalance'");
    view = finder.findRequiredView(source, R.id.classified_amount_layout, "field 'classifiedAmountLayout'");
    target.classifiedAmountLayout = finder.castView(view, R.id.classified_amount_layout, "field 'classifiedAmountLayout'");
    view = finder.findRequiredView(source, R.id.recharge_button, "field 'rechargeButton' and method 'onClick'");
    target.rechargeButton = finder.castView(view, R.id.recharge_button, "field 'rechargeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawals_button, "field 'withdrawalsButton' and method 'onClick'");
    target.withdrawalsButton = finder.castView(view, R.id.withdrawals_button, "field 'withdrawalsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // caozuoLayout and classifiedAmountLayout are bound only as fields, with no click handling.
    view = finder.findRequiredView(source, R.id.caozuo_layout, "field 'caozuoLayout'");
    target.caozuoLayout = finder.castView(view, R.id.caozuo_layout, "field 'caozuoLayout'");
    view = finder.findRequiredView(source, R.id.item_my_account, "field 'itemMyAccount' and method 'onClick'");
    target.itemMyAccount = finder.castView(view, R.id.item_my_account, "field 'itemMyAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // swipeRefresh gets no listener here; the fragment sets its refresh listener itself in
    // onViewCreated.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the order they were bound, and views set to null here must not be
    // touched after onDestroyView.
    target.balance = null;
    target.rechargeIcon = null;
    target.settlementBalance = null;
    target.assuranceBalance = null;
    target.titleLayout = null;
    target.withdrawalsIcon = null;
    target.canWithdrawBalance = null;
    target.lockedIcon = null;
    target.lockedBalance = null;
    target.classifiedAmountLayout = null;
    target.rechargeButton = null;
    target.withdrawalsButton = null;
    target.caozuoLayout = null;
    target.itemMyAccount = null;
    target.swipeRefresh = null;
  }
}
