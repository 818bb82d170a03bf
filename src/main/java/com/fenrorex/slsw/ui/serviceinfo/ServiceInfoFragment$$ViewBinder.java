/*
 * Connects the service info fragment's seven view fields and its click handler to the inflated
 * layout. bind finds each required view by id in the source and casts it into the matching field.
 * It gives the back and apply-for-certification views debounced listeners that forward to
 * target.onClick. unbind nulls the seven fields but leaves the listeners on the views.
 */
package com.fenrorex.slsw.ui.serviceinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class ServiceInfoFragment$$ViewBinder<T extends com.fenrorex.slsw.ui.serviceinfo.ServiceInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails binding immediately, and the quoted description names the field or method
    // in the error.
    view = finder.findRequiredView(source, R.id.length_of_service, "field 'lengthOfService'");
    target.lengthOfService = finder.castView(view, R.id.length_of_service, "field 'lengthOfService'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.serviceType = finder.castView(view, R.id.service_type, "field 'serviceType'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = finder.castView(view, R.id.service_price, "field 'servicePrice'");
    view = finder.findRequiredView(source, R.id.service_range, "field 'serviceRange'");
    target.serviceRange = finder.castView(view, R.id.service_range, "field 'serviceRange'");
    view = finder.findRequiredView(source, R.id.mandarin_ability, "field 'mandarinAbility'");
    target.mandarinAbility = finder.castView(view, R.id.mandarin_ability, "field 'mandarinAbility'");
    view = finder.findRequiredView(source, R.id.working_experience, "field 'workingExperience'");
    target.workingExperience = finder.castView(view, R.id.working_experience, "field 'workingExperience'");
    view = finder.findRequiredView(source, R.id.certification_list, "field 'certificationList'");
    target.certificationList = finder.castView(view, R.id.certification_list, "field 'certificationList'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // Both listeners call the same onClick, which picks its action from the clicked view's id;
    // debouncing drops a quick repeated tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_for_certification, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Runs when the fragment's view is destroyed; after this the fields must not be touched until
    // bind runs again.
    target.lengthOfService = null;
    target.serviceType = null;
    target.servicePrice = null;
    target.serviceRange = null;
    target.mandarinAbility = null;
    target.workingExperience = null;
    target.certificationList = null;
  }
}
