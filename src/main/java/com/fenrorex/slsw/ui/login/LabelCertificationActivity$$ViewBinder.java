/*
 * Wires LabelCertificationActivity's view fields to its layout. bind looks up each id in the
 * source, casts the view to the field's type and stores it on the target, then hooks the add-label
 * button's clicks to manipulateLabel. unbind clears the same fields. bind must run after the
 * layout is inflated, because every lookup is required.
 */
package com.fenrorex.slsw.ui.login;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.fenrorex.slsw.ui.widget.flowlayout.TagFlowLayout;

public class LabelCertificationActivity$$ViewBinder<T extends LabelCertificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // missing any of these ids stops binding.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
        view = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
        // The dividers are plain View fields, so no cast is needed.
        target.divider1 = view;
        view = finder.findRequiredView(source, R.id.authenticate_labels, "field 'authenticateLabels'");
        target.authenticateLabels = finder.castView(view, R.id.authenticate_labels, "field 'authenticateLabels'");
        view = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
        target.divider2 = view;
        // text2 feeds authedDescription and text3 feeds authDescription; the ids do not follow the
        // field names.
        view = finder.findRequiredView(source, R.id.text2, "field 'authedDescription'");
        target.authedDescription = finder.castView(view, R.id.text2, "field 'authedDescription'");
        view = finder.findRequiredView(source, R.id.not_authenticate_labels, "field 'notAuthenticateLabels'");
        target.notAuthenticateLabels = finder.castView(view, R.id.not_authenticate_labels, "field 'notAuthenticateLabels'");
        view = finder.findRequiredView(source, R.id.add_label, "field 'addLabel' and method 'manipulateLabel'");
        target.addLabel = finder.castView(view, R.id.add_label, "field 'addLabel'");
        // The debouncing listener ignores a second click delivered before the main thread has
        // moved past the first, so quick repeated taps run manipulateLabel once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.manipulateLabel();
                    }
                });
        view = finder.findRequiredView(source, R.id.text3, "field 'authDescription'");
        target.authDescription = finder.castView(view, R.id.text3, "field 'authDescription'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity holds no views after unbinding.
        target.toolbar = null;
        target.appbar = null;
        target.text1 = null;
        target.divider1 = null;
        target.authenticateLabels = null;
        target.divider2 = null;
        target.authedDescription = null;
        target.notAuthenticateLabels = null;
        target.addLabel = null;
        target.authDescription = null;
    }
}
