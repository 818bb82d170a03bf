/*
 * Binds EducationChooseAdapter's choice holder. bind fetches the option text, the check image and
 * the row container by id into the holder's fields, and unbind sets them back to null. The views
 * are required, so a missing id stops binding with an error labelled by the quoted field name.
 */
package com.fenrorex.slsw.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class EducationChooseAdapter$EducationChoiceViewHolder$$ViewBinder<T extends EducationChooseAdapter.EducationChoiceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_choice, "field 'textChoice'");
    target.textChoice = finder.castView(view, R.id.text_choice, "field 'textChoice'");
    view = finder.findRequiredView(source, R.id.choice, "field 'choice'");
    target.choice = finder.castView(view, R.id.choice, "field 'choice'");
    view = finder.findRequiredView(source, R.id.choice_item, "field 'choiceItem'");
    target.choiceItem = finder.castView(view, R.id.choice_item, "field 'choiceItem'");
  }

  @Override public void unbind(T target) {
    target.textChoice = null;
    target.choice = null;
    target.choiceItem = null;
  }
}
