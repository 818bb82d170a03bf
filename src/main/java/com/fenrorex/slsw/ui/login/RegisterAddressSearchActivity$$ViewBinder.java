/*
 * Connects the address search screen's views to its activity. bind looks up each required view in
 * the source by id, casts it into the matching field of the target, and attaches debounced click
 * listeners to three of them that call the target's deleteText, back and hiddenSearch methods.
 * unbind sets those same ten fields back to null so the activity stops holding its views. The
 * fields are only usable after bind has run, and unbind resets exactly the fields that bind
 * filled.
 */
package com.fenrorex.slsw.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class RegisterAddressSearchActivity$$ViewBinder<T extends com.fenrorex.slsw.ui.login.RegisterAddressSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so an error about a
    // missing view points at whichever binding needs it.
    view = finder.findRequiredView(source, R.id.detele, "field 'detele' and method 'deleteText'");
    target.detele = finder.castView(view, R.id.detele, "field 'detele'");
    // The debouncing listener drops a rapid second tap, so one quick double tap runs deleteText
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteText();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    // The edit text and its container are bound as fields only and get no click handler.
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_edit_text, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.search_edit_ll, "field 'searchEditLl'");
    target.searchEditLl = finder.castView(view, R.id.search_edit_ll, "field 'searchEditLl'");
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch' and method 'hiddenSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.hiddenSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
    view = finder.findRequiredView(source, R.id.recyclerView_search, "field 'recyclerViewSearch'");
    target.recyclerViewSearch = finder.castView(view, R.id.recyclerView_search, "field 'recyclerViewSearch'");
    view = finder.findRequiredView(source, R.id.no_search_result, "field 'noSearchResult'");
    target.noSearchResult = finder.castView(view, R.id.no_search_result, "field 'noSearchResult'");
    view = finder.findRequiredView(source, R.id.search_result, "field 'searchResult'");
    target.searchResult = finder.castView(view, R.id.search_result, "field 'searchResult'");
    view = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    // anchor is declared as a plain View, so it is stored without a cast.
    target.anchor = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be released along with the layout.
    target.detele = null;
    target.back = null;
    target.searchEditText = null;
    target.searchEditLl = null;
    target.cancelSearch = null;
    target.topPanel = null;
    target.recyclerViewSearch = null;
    target.noSearchResult = null;
    target.searchResult = null;
    target.anchor = null;
  }
}
