/*
 * Connects a BloodTypeDialog's fields to views in its inflated layout through ButterKnife. bind
 * looks up each required id, casts the view into the matching field, and puts a debounced click
 * handler on the cancel view that calls the dialog's cancel(). unbind clears all four fields.
 */
package com.fenrorex.slsw.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

public class BloodTypeDialog$$ViewBinder<T extends BloodTypeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.bloodtype, "field 'bloodtype'");
        target.bloodtype = finder.castView(view, R.id.bloodtype, "field 'bloodtype'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap calls cancel() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = finder.findRequiredView(source, R.id.outer_layout, "field 'outerLayout'");
        target.outerLayout = finder.castView(view, R.id.outer_layout, "field 'outerLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the dialog's references to the layout's views.
        target.bloodtype = null;
        target.listView = null;
        target.cancel = null;
        target.outerLayout = null;
    }
}
