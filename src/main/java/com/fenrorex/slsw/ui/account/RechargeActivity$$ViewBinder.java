/*
 * Connects RechargeActivity's annotated fields and click handlers to the views of its layout, and
 * later clears them. bind looks up each required view by resource id, casts it to the field's type
 * and stores it on the target. For the back icon, the pay button and both pay-type rows it also
 * installs a click listener that calls the matching target method. unbind nulls the same eight
 * fields, so the activity no longer holds the views.
 */
package com.fenrorex.slsw.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives right after one it has already handled,
    // so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.recyclerView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'pay'");
    target.payButton = finder.castView(view, R.id.pay_button, "field 'payButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pay();
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_zhifubao, "field 'checkboxZhifubao'");
    target.checkboxZhifubao = finder.castView(view, R.id.checkbox_zhifubao, "field 'checkboxZhifubao'");
    view = finder.findRequiredView(source, R.id.zhifubao_pay, "field 'zhifubaoPay' and method 'choosePayType'");
    target.zhifubaoPay = finder.castView(view, R.id.zhifubao_pay, "field 'zhifubaoPay'");
    // Both payment rows pass the clicked view p0, and choosePayType switches on its id to pick the
    // payment type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePayType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_weixin, "field 'checkboxWeixin'");
    target.checkboxWeixin = finder.castView(view, R.id.checkbox_weixin, "field 'checkboxWeixin'");
    view = finder.findRequiredView(source, R.id.weixin_pay, "field 'weixinPay' and method 'choosePayType'");
    target.weixinPay = finder.castView(view, R.id.weixin_pay, "field 'weixinPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePayType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Recharge_instructions, "field 'Recharge_instructions'");
    target.Recharge_instructions = finder.castView(view, R.id.Recharge_instructions, "field 'Recharge_instructions'");
  }

  /**
   * Clears exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.gridView = null;
    target.payButton = null;
    target.checkboxZhifubao = null;
    target.zhifubaoPay = null;
    target.checkboxWeixin = null;
    target.weixinPay = null;
    target.Recharge_instructions = null;
  }
}
