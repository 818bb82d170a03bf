/*
 * Looks up six views of MonthBillFragment by id in the inflated source, casts each into the
 * matching fragment field, and sets listeners on the prev and next arrows that call prevMonthBill
 * and nextMonthBill. unbind clears the same six fields, so bind must run before any of them is
 * read, and unbind after the view is gone.
 */
package com.fenrorex.slsw.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class MonthBillFragment$$ViewBinder<T extends MonthBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error carrying the quoted description when the id is missing
    // from the layout, so each of these ids must exist.
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.prev, "field 'prev' and method 'prevMonthBill'");
    target.prev = finder.castView(view, R.id.prev, "field 'prev'");
    // The debouncing listener drops a further click that arrives before its reset runs on the main
    // thread, so a quick double tap steps only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevMonthBill();
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'nextMonthBill'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMonthBill();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.date = null;
    target.income = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.prev = null;
    target.next = null;
  }
}
