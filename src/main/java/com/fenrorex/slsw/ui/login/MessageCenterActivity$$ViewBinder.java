/*
 * Binds MessageCenterActivity's two text views and back button from its layout and forwards
 * debounced back clicks to back(). bind must run before those fields are read, and unbind clears
 * all three.
 */
package com.fenrorex.slsw.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

// Generated code from Butter Knife. Do not modify!
public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at once if the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.message_type, "field 'messageType'");
    target.messageType = finder.castView(view, R.id.message_type, "field 'messageType'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
    // The back view is both stored in a field and wired to back(), so one lookup serves both.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.messageType = null;
    target.messageContent = null;
    target.back = null;
  }
}
