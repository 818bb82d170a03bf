package com.fenrorex.slsw.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * One row of the address suggestion list: the place name, its city and district, and its point.
 */
public class SuggestionAddressModel {
    private final String key;
    private final String city;
    private final String district;
    private final LatLng latLng;

    public SuggestionAddressModel(SuggestionResult.SuggestionInfo info) {
        this.key = info.key;
        this.city = info.city;
        this.district = info.district;
        this.latLng = info.pt;
    }

    public String getKey() {
        return key;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
