/*
 * Fills a ServiceDisplayAdapter row holder's three text views from its item view through Butter
 * Knife. Each lookup is optional, so a row layout that lacks one of these views leaves that field
 * null instead of failing; this is why the holder marks the fields nullable. unbind clears all
 * three.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class ServiceDisplayAdapter$Holder$$ViewBinder<T extends com.fenrorex.slsw.ui.login.register.ServiceDisplayAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.service_name, null);
    target.serviceName = finder.castView(view, R.id.service_name, "field 'serviceName'");
    view = finder.findOptionalView(source, R.id.price_description, null);
    target.priceDescription = finder.castView(view, R.id.price_description, "field 'priceDescription'");
    view = finder.findOptionalView(source, R.id.arrow, null);
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
  }

  @Override
  public void unbind(T target) {
    target.serviceName = null;
    target.priceDescription = null;
    target.arrow = null;
  }
}
