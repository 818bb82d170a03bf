/*
 * Fills the eight view fields of a ServicePriceHolder from its row view and clears them again on
 * unbind. Each id is looked up with findOptionalView, so an id that the inflated layout lacks
 * leaves its field null instead of failing. castView then casts the found view to the field's
 * type, and the text names the field if that cast fails.
 */
package com.fenrorex.slsw.ui.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class ServiceAdapter$ServicePriceHolder$$ViewBinder<T extends ServiceAdapter.ServicePriceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.nav_layout, null);
    target.nav = finder.castView(view, R.id.nav_layout, "field 'nav'");
    view = finder.findOptionalView(source, R.id.service_name, null);
    target.serviceName = finder.castView(view, R.id.service_name, "field 'serviceName'");
    view = finder.findOptionalView(source, R.id.rg, null);
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findOptionalView(source, R.id.check_personal, null);
    target.checkPersonal = finder.castView(view, R.id.check_personal, "field 'checkPersonal'");
    view = finder.findOptionalView(source, R.id.check_fix, null);
    target.checkFix = finder.castView(view, R.id.check_fix, "field 'checkFix'");
    view = finder.findOptionalView(source, R.id.price_unit, null);
    target.priceUnit = finder.castView(view, R.id.price_unit, "field 'priceUnit'");
    view = finder.findOptionalView(source, R.id.service_type, null);
    target.serviceType = finder.castView(view, R.id.service_type, "field 'serviceType'");
    view = finder.findOptionalView(source, R.id.service_price, null);
    target.servicePrice = finder.castView(view, R.id.service_price, "field 'servicePrice'");
  }

  /**
   * Drops the holder's references to the row views, undoing every assignment that bind made.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.serviceName = null;
    target.rg = null;
    target.checkPersonal = null;
    target.checkFix = null;
    target.priceUnit = null;
    target.serviceType = null;
    target.servicePrice = null;
  }
}
