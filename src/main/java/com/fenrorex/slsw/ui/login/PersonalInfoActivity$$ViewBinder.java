/*
 * Wires PersonalInfoActivity's view fields and click handlers to its layout, and clears the fields
 * again on teardown. bind walks the ids in one fixed order and reuses a single local for each
 * view. At each step it finds the view under source, casts it to the field's type and stores it on
 * target. For clickable rows it then attaches a debounced listener that forwards the tap to
 * editPhoto or onRowClick, which choose a branch by view id. unbind only nulls the fields and
 * leaves the listeners on the views. bind reads the layout from source, so it must run after
 * setContentView.
 */
package com.fenrorex.slsw.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrorex.slsw.R;

/**
 * The binder is typed on T, so it also serves subclasses of PersonalInfoActivity. Each field it
 * writes must not be private, because the assignments go straight to target's fields.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back is both a field and a click source. It is looked up once, and that same view receives
    // both the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onRowClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a second tap that arrives before the main thread has
    // finished with the first. A quick double tap therefore runs the handler once, instead of
    // opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final and captured, so the handler always reaches the bound activity even
        // though the local view is reassigned right after.
        target.onRowClick(p0);
      }
    });
    // The top panel is bound for access only and gets no listener.
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
    // The photo and its edit overlay both route to editPhoto. It tells them apart with getId, so
    // user_photo opens the viewer and user_photo_edit opens the chooser.
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'editPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_photo_show, "field 'userPhotoShow'");
    target.userPhotoShow = finder.castView(view, R.id.user_photo_show, "field 'userPhotoShow'");
    view = finder.findRequiredView(source, R.id.user_photo_edit, "field 'userPhotoEdit' and method 'editPhoto'");
    target.userPhotoEdit = finder.castView(view, R.id.user_photo_edit, "field 'userPhotoEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhoto(p0);
      }
    });
    // The name text and its edit icon are display-only here; neither gets a click handler.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.person_qrcode, "field 'personQrcode'");
    target.personQrcode = finder.castView(view, R.id.person_qrcode, "field 'personQrcode'");
    // This is the QR row. onRowClick checks the network before opening the QR screen.
    view = finder.findRequiredView(source, R.id.my_qrcode, "field 'myQrcode' and method 'onRowClick'");
    target.myQrcode = finder.castView(view, R.id.my_qrcode, "field 'myQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    // The phone number and its detail icon are bound without a listener, so tapping them does
    // nothing.
    view = finder.findRequiredView(source, R.id.contact_tel, "field 'contactTel'");
    target.contactTel = finder.castView(view, R.id.contact_tel, "field 'contactTel'");
    view = finder.findRequiredView(source, R.id.contact_tel_detail, "field 'contactTelDetail'");
    target.contactTelDetail = finder.castView(view, R.id.contact_tel_detail, "field 'contactTelDetail'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.register_address, "field 'registerAddress'");
    target.registerAddress = finder.castView(view, R.id.register_address, "field 'registerAddress'");
    view = finder.findRequiredView(source, R.id.register_address_detail, "field 'registerAddressDetail'");
    target.registerAddressDetail = finder.castView(view, R.id.register_address_detail, "field 'registerAddressDetail'");
    // Only the jump layout of the address block is clickable. onRowClick maps its id to the
    // address edit request.
    view = finder.findRequiredView(source, R.id.register_address_jump, "field 'registerAddressJump' and method 'onRowClick'");
    target.registerAddressJump = finder.castView(view, R.id.register_address_jump, "field 'registerAddressJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    // The ID number and tag views are display-only; only label_layout below takes taps.
    view = finder.findRequiredView(source, R.id.id_number, "field 'idNumber'");
    target.idNumber = finder.castView(view, R.id.id_number, "field 'idNumber'");
    view = finder.findRequiredView(source, R.id.id_number_detail, "field 'idNumberDetail'");
    target.idNumberDetail = finder.castView(view, R.id.id_number_detail, "field 'idNumberDetail'");
    view = finder.findRequiredView(source, R.id.successTags, "field 'successTags'");
    target.successTags = finder.castView(view, R.id.successTags, "field 'successTags'");
    view = finder.findRequiredView(source, R.id.into_tagActivity, "field 'intoTagActivity'");
    target.intoTagActivity = finder.castView(view, R.id.into_tagActivity, "field 'intoTagActivity'");
    view = finder.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onRowClick'");
    target.labelLayout = finder.castView(view, R.id.label_layout, "field 'labelLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.native_place, "field 'nativePlace'");
    target.nativePlace = finder.castView(view, R.id.native_place, "field 'nativePlace'");
    view = finder.findRequiredView(source, R.id.nation_arrow, "field 'nationArrow'");
    target.nationArrow = finder.castView(view, R.id.nation_arrow, "field 'nationArrow'");
    // The native place, height, weight, education and blood type blocks share one pattern: a text,
    // an arrow icon, then the clickable layout whose listener forwards to onRowClick.
    view = finder.findRequiredView(source, R.id.native_place_layout, "field 'nativePlaceLayout' and method 'onRowClick'");
    target.nativePlaceLayout = finder.castView(view, R.id.native_place_layout, "field 'nativePlaceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.arrow_height, "field 'arrowHeight'");
    target.arrowHeight = finder.castView(view, R.id.arrow_height, "field 'arrowHeight'");
    view = finder.findRequiredView(source, R.id.height_layout, "field 'heightLayout' and method 'onRowClick'");
    target.heightLayout = finder.castView(view, R.id.height_layout, "field 'heightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.arrow_weight, "field 'arrowWeight'");
    target.arrowWeight = finder.castView(view, R.id.arrow_weight, "field 'arrowWeight'");
    view = finder.findRequiredView(source, R.id.weight_layout, "field 'weightLayout' and method 'onRowClick'");
    target.weightLayout = finder.castView(view, R.id.weight_layout, "field 'weightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.education, "field 'education'");
    target.education = finder.castView(view, R.id.education, "field 'education'");
    view = finder.findRequiredView(source, R.id.education_level, "field 'educationLevel'");
    target.educationLevel = finder.castView(view, R.id.education_level, "field 'educationLevel'");
    view = finder.findRequiredView(source, R.id.education_level_layout, "field 'educationLevelLayout' and method 'onRowClick'");
    target.educationLevelLayout = finder.castView(view, R.id.education_level_layout, "field 'educationLevelLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mandarin, "field 'mandarin'");
    target.mandarin = finder.castView(view, R.id.mandarin, "field 'mandarin'");
    view = finder.findRequiredView(source, R.id.mandarin_level, "field 'mandarinLevel'");
    target.mandarinLevel = finder.castView(view, R.id.mandarin_level, "field 'mandarinLevel'");
    // This row gets no click listener, unlike the other *_layout rows, matching its absence from
    // onRowClick's id list.
    view = finder.findRequiredView(source, R.id.mandarin_level_layout, "field 'mandarinLevelLayout'");
    target.mandarinLevelLayout = finder.castView(view, R.id.mandarin_level_layout, "field 'mandarinLevelLayout'");
    view = finder.findRequiredView(source, R.id.blood_type, "field 'bloodType'");
    target.bloodType = finder.castView(view, R.id.blood_type, "field 'bloodType'");
    view = finder.findRequiredView(source, R.id.arrow_bloodtype, "field 'arrowBloodtype'");
    target.arrowBloodtype = finder.castView(view, R.id.arrow_bloodtype, "field 'arrowBloodtype'");
    view = finder.findRequiredView(source, R.id.bloodtype_layout, "field 'bloodtypeLayout' and method 'onRowClick'");
    target.bloodtypeLayout = finder.castView(view, R.id.bloodtype_layout, "field 'bloodtypeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    // anchor is declared as a plain View, so it is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.anchor = view;
    // contianer is the FrameLayout that editPhoto adds the photo viewer fragment into. The id and
    // the field both use this spelling.
    view = finder.findRequiredView(source, R.id.contianer, "field 'contianer'");
    target.contianer = finder.castView(view, R.id.contianer, "field 'contianer'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.topPanel = null;
    target.userPhoto = null;
    target.userPhotoShow = null;
    target.userPhotoEdit = null;
    target.name = null;
    target.nameEdit = null;
    target.personQrcode = null;
    target.myQrcode = null;
    target.contactTel = null;
    target.contactTelDetail = null;
    target.register = null;
    target.registerAddress = null;
    target.registerAddressDetail = null;
    target.registerAddressJump = null;
    target.idNumber = null;
    target.idNumberDetail = null;
    target.successTags = null;
    target.intoTagActivity = null;
    target.labelLayout = null;
    target.nativePlace = null;
    target.nationArrow = null;
    target.nativePlaceLayout = null;
    target.height = null;
    target.arrowHeight = null;
    target.heightLayout = null;
    target.weight = null;
    target.arrowWeight = null;
    target.weightLayout = null;
    target.education = null;
    target.educationLevel = null;
    target.educationLevelLayout = null;
    target.mandarin = null;
    target.mandarinLevel = null;
    target.mandarinLevelLayout = null;
    target.bloodType = null;
    target.arrowBloodtype = null;
    target.bloodtypeLayout = null;
    target.anchor = null;
    target.contianer = null;
  }
}
