/*
 * Attaches the fragment's views to its fields and routes its clicks: bind looks up each required
 * view by id in source, casts it into the matching field of target, and gives the phone and back
 * views debounced listeners that both call target.onClick, which tells them apart by view id.
 * unbind clears those six fields so the fragment no longer holds the views.
 */
package com.fenrorex.slsw.ui.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class AccountDetailsFragment$$ViewBinder<T extends AccountDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.account_detail_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.account_detail_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.account_number, "field 'account_number'");
    target.account_number = finder.castView(view, R.id.account_number, "field 'account_number'");
    view = finder.findRequiredView(source, R.id.account_state, "field 'account_state'");
    target.account_state = finder.castView(view, R.id.account_state, "field 'account_state'");
    view = finder.findRequiredView(source, R.id.customer_service_telephone, "field 'customer_service_telephone' and method 'onClick'");
    target.customer_service_telephone = finder.castView(view, R.id.customer_service_telephone, "field 'customer_service_telephone'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onClick'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.recyclerView = null;
    target.back = null;
    target.account_number = null;
    target.account_state = null;
    target.customer_service_telephone = null;
    target.backLl = null;
  }
}
