/*
 * Assigns InputDialog's title, edit text, cancel and confirm fields from its layout by id through
 * ButterKnife, throwing if any id is missing. No click handlers are attached here, because
 * InputDialog sets its own in bindEvent. unbind nulls all four fields.
 */
package com.fenrorex.slsw.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class InputDialog$$ViewBinder<T extends InputDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
        target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these drops the dialog's references to the layout's views.
        target.title = null;
        target.edittext = null;
        target.cancel = null;
        target.confirm = null;
    }
}
