/*
 * Centralises screen launches for the profile-editing and registration flows. personalEdit maps an
 * EDIT_* code to an edit screen and starts it for a result under the caller's request code, so the
 * answer comes back to that caller's onActivityResult. Two of the codes also copy current values
 * from the caller into the intent under EDUCATION_CHOOSED or REGISTER_ADDRESS_WORKER. register and
 * registerNext start the registration screens without expecting a result.
 */
package com.fenrorex.slsw.ui.navigation;

import android.content.Context;
import android.content.Intent;

import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.login.PersonalInfoActivity;
import com.fenrorex.slsw.ui.login.RegisterAddressEditActivity;
import com.fenrorex.slsw.ui.login.edit.EditBloodTypeActivity;
import com.fenrorex.slsw.ui.login.edit.EditEducationActivity;
import com.fenrorex.slsw.ui.login.edit.EditHeightActivity;
import com.fenrorex.slsw.ui.login.edit.EditNativePlaceActivity;
import com.fenrorex.slsw.ui.login.edit.EditWeightActivity;
import com.fenrorex.slsw.ui.login.register.BasicInformationActivity;
import com.fenrorex.slsw.ui.login.register.RegisterActivity;

public class Navigator {
    /**
     * Extra key under which the currently chosen education is handed to the education edit screen.
     */
    public final static String EDUCATION_CHOOSED = "education_choosed";
    /**
     * Edit-type codes switched on by personalEdit; a value outside 1 to 6 matches no case, so
     * nothing is launched.
     */
    public final static int EDIT_NATIVEPLACE = 1;
    public final static int EDIT_HEIGHT = 2;
    public final static int EDIT_WEIGHT = 3;
    public final static int EDIT_EDUCATION = 4;
    public final static int EDIT_BLOODTYPE = 5;
    public final static int EDIT_REGISTER_ADDRESS = 6;

    /**
     * Extra key carrying the caller's work address into the address edit screen.
     */
    public final static String REGISTER_ADDRESS_WORKER = "register_address_worker";

    /**
     * @param baseActivity  起始activity
     * @param requestCode   返回时对应码
     * @param editType      修改项的标示
     */
    public void personalEdit(BaseActivity baseActivity, int requestCode, int editType) {
        Intent intent;
        switch (editType){
            case EDIT_NATIVEPLACE:
                intent = new Intent(baseActivity, EditNativePlaceActivity.class);
                baseActivity.startActivityForResult(intent, requestCode);
                break;
            case EDIT_HEIGHT:
                intent = new Intent(baseActivity, EditHeightActivity.class);
                baseActivity.startActivityForResult(intent, requestCode);
                break;
            case EDIT_WEIGHT:
                intent = new Intent(baseActivity, EditWeightActivity.class);
                baseActivity.startActivityForResult(intent, requestCode);
                break;
            case EDIT_EDUCATION:
                // This case and EDIT_REGISTER_ADDRESS require the caller to be a
                // PersonalInfoActivity; any other BaseActivity fails here with a
                // ClassCastException before anything starts.
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) baseActivity;
                String education = personalInfoActivity.educationChoosed();
                intent = new Intent(baseActivity,EditEducationActivity.class);
                intent.putExtra(EDUCATION_CHOOSED, education);
                baseActivity.startActivityForResult(intent, requestCode);
                break;
            case EDIT_BLOODTYPE:
                intent = new Intent(baseActivity,EditBloodTypeActivity.class);
                baseActivity.startActivityForResult(intent, requestCode);
                break;
            case EDIT_REGISTER_ADDRESS:
                PersonalInfoActivity personalActivity = (PersonalInfoActivity) baseActivity;
                intent = new Intent(baseActivity, RegisterAddressEditActivity.class);
                intent.putExtra(REGISTER_ADDRESS_WORKER, personalActivity.getWorkAddress());
                baseActivity.startActivityForResult(intent, requestCode);
                break;
        }
    }

    public void register(Context context, String number){
        Intent intent = new Intent(context, RegisterActivity.class);
        // The phone number travels under the literal key "PhoneNumber", which the receiving screen
        // must read with the same string.
        intent.putExtra("PhoneNumber", number);
        context.startActivity(intent);
    }

    public void registerNext(Context context){
        Intent intent = new Intent(context, BasicInformationActivity.class);
        context.startActivity(intent);
    }

}
