/*
 * Connects the editor fragment's annotated fields and its click handler to the inflated layout.
 * bind looks up each view by id in the given source and casts it into the matching field. It gives
 * the back and save views debounced listeners that forward to target.onClick, and unbind later
 * clears only the three view fields.
 */
package com.fenrorex.slsw.ui.serviceinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class ApplyCertificationEditorFragment$$ViewBinder<T extends com.fenrorex.slsw.ui.serviceinfo.ApplyCertificationEditorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails binding, and the quoted
    // field or method description is used in the error.
    view = finder.findRequiredView(source, R.id.certification_explain, "field 'certificationExplain'");
    target.certificationExplain = finder.castView(view, R.id.certification_explain, "field 'certificationExplain'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.photo_recyclerView, "field 'photoRecyclerView'");
    target.photoRecyclerView = finder.castView(view, R.id.photo_recyclerView, "field 'photoRecyclerView'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // Debouncing drops a rapid repeat tap, so one press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.certificationExplain = null;
    target.editContent = null;
    target.photoRecyclerView = null;
  }
}
