/*
 * Connects each view in the basic-information layout to its field on a BasicInformationActivity
 * and routes the views' events into that activity. bind looks up every view by id through the
 * Finder, casts it to the field's declared type and stores it on the target. Five click targets
 * send clicks to itemChoose and the submit button sends them to submit. Three text inputs call
 * onInputChange whenever their text changes. unbind clears only the eighteen field references.
 * bind must run before the activity reads any of these fields.
 */
package com.fenrorex.slsw.ui.login.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

/**
 * T may be the activity or a subclass of it; each cast below narrows the found view to whatever
 * type that field declares.
 */
public class BasicInformationActivity$$ViewBinder<T extends BasicInformationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so the anonymous listeners can hold it and call back into it long after bind
     * returns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached to the view found
        // just before it, so the lookup, cast and listener steps within a block must stay in that
        // order.
        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // absent from the layout, so that string names the field to help trace a layout mismatch.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.full_figure_photos, "field 'fullFigurePhotos'");
        target.fullFigurePhotos = finder.castView(view, R.id.full_figure_photos, "field 'fullFigurePhotos'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.avatar_text, "field 'avatarText'");
        target.avatarText = finder.castView(view, R.id.avatar_text, "field 'avatarText'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        // The description names both the field and itemChoose because this single view serves as
        // both a stored reference and a click target.
        view = finder.findRequiredView(source, R.id.service_area_arrow, "field 'serviceAreaArrow' and method 'itemChoose'");
        target.serviceAreaArrow = finder.castView(view, R.id.service_area_arrow, "field 'serviceAreaArrow'");
        // DebouncingOnClickListener suppresses a burst of rapid repeat clicks, so a fast double
        // tap opens the next screen once. The clicked view is passed on so itemChoose can switch
        // on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.itemChoose(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.front_face, "field 'frontFace'");
        target.frontFace = finder.castView(view, R.id.front_face, "field 'frontFace'");
        view = finder.findRequiredView(source, R.id.back_face, "field 'backFace'");
        target.backFace = finder.castView(view, R.id.back_face, "field 'backFace'");
        view = finder.findRequiredView(source, R.id.id_photo_arrow, "field 'idPhotoArrow' and method 'itemChoose'");
        target.idPhotoArrow = finder.castView(view, R.id.id_photo_arrow, "field 'idPhotoArrow'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.itemChoose(p0);
                    }
                });
        // The layout and its arrow both route to itemChoose, where they share one case, so tapping
        // either opens the same ID photo screen.
        view = finder.findRequiredView(source, R.id.id_photo_layout, "field 'idPhotoLayout' and method 'itemChoose'");
        target.idPhotoLayout = finder.castView(view, R.id.id_photo_layout, "field 'idPhotoLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.itemChoose(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.avatar_arrow, "field 'avatarArrow'");
        target.avatarArrow = finder.castView(view, R.id.avatar_arrow, "field 'avatarArrow'");
        view = finder.findRequiredView(source, R.id.service_type_choose_layout, "field 'serviceTypeLayout' and method 'itemChoose'");
        target.serviceTypeLayout = finder.castView(view, R.id.service_type_choose_layout, "field 'serviceTypeLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.itemChoose(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.services, "field 'servicesRecycler'");
        target.servicesRecycler = finder.castView(view, R.id.services, "field 'servicesRecycler'");
        // The working-years input is bound both as a field and as a trigger for revalidation on
        // each edit.
        view = finder.findRequiredView(source, R.id.working_years, "field 'workerYears' and method 'onInputChange'");
        target.workerYears = finder.castView(view, R.id.working_years, "field 'workerYears'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards, so each edit triggers exactly one onInputChange
                // call.
                target.onInputChange();
            }

            // The before and after hooks are left empty because onInputChange needs no old or
            // final text.
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        // submit is called with no arguments, unlike itemChoose, because the activity's submit
        // method takes no view.
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.submit();
                    }
                });
        view = finder.findRequiredView(source, R.id.worker_name, "field 'workerName' and method 'onInputChange'");
        target.workerName = finder.castView(view, R.id.worker_name, "field 'workerName'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onInputChange();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
        view = finder.findRequiredView(source, R.id.id_code, "field 'idCode' and method 'onInputChange'");
        target.idCode = finder.castView(view, R.id.id_code, "field 'idCode'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onInputChange();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        // avatar_layout has no field on the activity, so only a click listener is attached here
        // and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.avatar_layout, "method 'itemChoose'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.itemChoose(p0);
                    }
                });
    }

    /**
     * Only field references are cleared. Listeners attached in bind stay on their views, which
     * remain owned by the layout.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.fullFigurePhotos = null;
        target.avatar = null;
        target.avatarText = null;
        target.address = null;
        target.serviceAreaArrow = null;
        target.frontFace = null;
        target.backFace = null;
        target.idPhotoArrow = null;
        target.idPhotoLayout = null;
        target.avatarArrow = null;
        target.serviceTypeLayout = null;
        target.servicesRecycler = null;
        target.workerYears = null;
        target.submit = null;
        target.workerName = null;
        target.textView2 = null;
        target.idCode = null;
    }
}
