/*
 * Connects the share page activity's four views to its fields after its layout is set, and routes
 * taps on the back and share views to its back() and share() methods. bind looks up each id as a
 * required view, casts it to the field's type and stores it in the field. unbind clears the same
 * four fields so the activity stops holding those views.
 */
package com.fenrorex.slsw.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class ShareWebViewActivity$$ViewBinder<T extends ShareWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error ButterKnife raises when the id is not in the
    // layout, naming both the field and the method that depend on it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener filters out repeated rapid taps, so one quick double tap does not
    // run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.web_title, "field 'webTitle'");
    target.webTitle = finder.castView(view, R.id.web_title, "field 'webTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.webTitle = null;
    target.webView = null;
    target.share = null;
  }
}
