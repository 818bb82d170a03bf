/*
 * Wires the views of one account-details row holder to its sixteen fields by id and clears them
 * again. Every lookup is optional because the same holder type is created for three different row
 * layouts. A field whose view is absent from the inflated layout is left null instead of failing
 * the bind, and the adapter only touches the fields that belong to the row type it is binding.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class AccountDetailsItemAdapter$ReviewViewHolder$$ViewBinder<T extends AccountDetailsItemAdapter.ReviewViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view passed in by the holder constructor. Each pair of lines finds
   * one view and casts it to the field's declared type, with the quoted field name as the
   * description used in any cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first nine lookups are the fields the adapter fills for the balance header row: three
    // info icons, four balance texts and two buttons.
    view = finder.findOptionalView(source, R.id.recharge_icon, null);
    target.recharge_icon = finder.castView(view, R.id.recharge_icon, "field 'recharge_icon'");
    view = finder.findOptionalView(source, R.id.settlementBalance, null);
    target.settlementBalance = finder.castView(view, R.id.settlementBalance, "field 'settlementBalance'");
    view = finder.findOptionalView(source, R.id.assuranceBalance, null);
    target.assuranceBalance = finder.castView(view, R.id.assuranceBalance, "field 'assuranceBalance'");
    view = finder.findOptionalView(source, R.id.withdrawals_icon, null);
    target.withdrawals_icon = finder.castView(view, R.id.withdrawals_icon, "field 'withdrawals_icon'");
    view = finder.findOptionalView(source, R.id.canWithdrawBalance, null);
    target.canWithdrawBalance = finder.castView(view, R.id.canWithdrawBalance, "field 'canWithdrawBalance'");
    view = finder.findOptionalView(source, R.id.frozen_icon, null);
    target.frozen_icon = finder.castView(view, R.id.frozen_icon, "field 'frozen_icon'");
    view = finder.findOptionalView(source, R.id.lockedBalance, null);
    target.lockedBalance = finder.castView(view, R.id.lockedBalance, "field 'lockedBalance'");
    view = finder.findOptionalView(source, R.id.recharge_button, null);
    target.recharge_button = finder.castView(view, R.id.recharge_button, "field 'recharge_button'");
    view = finder.findOptionalView(source, R.id.withdrawals_button, null);
    target.withdrawals_button = finder.castView(view, R.id.withdrawals_button, "field 'withdrawals_button'");
    // tab_month is the only field the month header row uses.
    view = finder.findOptionalView(source, R.id.tab_month, null);
    target.tab_month = finder.castView(view, R.id.tab_month, "field 'tab_month'");
    // The remaining lookups serve entry rows. The two relative layouts swap between entry details
    // and the empty placeholder, and the four texts show one settlement.
    view = finder.findOptionalView(source, R.id.detail_relativelayout, null);
    target.detail_relativelayout = finder.castView(view, R.id.detail_relativelayout, "field 'detail_relativelayout'");
    view = finder.findOptionalView(source, R.id.nodetail_relativelayout, null);
    target.nodetail_relativelayout = finder.castView(view, R.id.nodetail_relativelayout, "field 'nodetail_relativelayout'");
    view = finder.findOptionalView(source, R.id.settlementType, null);
    target.settlementType = finder.castView(view, R.id.settlementType, "field 'settlementType'");
    view = finder.findOptionalView(source, R.id.settlementTime, null);
    target.settlementTime = finder.castView(view, R.id.settlementTime, "field 'settlementTime'");
    view = finder.findOptionalView(source, R.id.settlementAmount, null);
    target.settlementAmount = finder.castView(view, R.id.settlementAmount, "field 'settlementAmount'");
    view = finder.findOptionalView(source, R.id.statusNote, null);
    target.statusNote = finder.castView(view, R.id.statusNote, "field 'statusNote'");
  }

  /**
   * Nulls every field so the holder no longer references the row's views. It runs the same
   * whichever layout was bound, since setting an already null field changes nothing.
   */
  @Override public void unbind(T target) {
    target.recharge_icon = null;
    target.settlementBalance = null;
    target.assuranceBalance = null;
    target.withdrawals_icon = null;
    target.canWithdrawBalance = null;
    target.frozen_icon = null;
    target.lockedBalance = null;
    target.recharge_button = null;
    target.withdrawals_button = null;
    target.tab_month = null;
    target.detail_relativelayout = null;
    target.nodetail_relativelayout = null;
    target.settlementType = null;
    target.settlementTime = null;
    target.settlementAmount = null;
    target.statusNote = null;
  }
}
