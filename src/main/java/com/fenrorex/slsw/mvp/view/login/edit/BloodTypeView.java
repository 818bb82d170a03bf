/*
 * Receives a list of BloodTypeResponse.BloodType entries to render.
 */
package com.fenrorex.slsw.mvp.view.login.edit;

import com.fenrorex.slsw.entity.response.BloodTypeResponse;

import java.util.List;

public interface BloodTypeView {

    void render(List<BloodTypeResponse.BloodType> typeList);
}
