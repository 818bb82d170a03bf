/*
 * Holds the province tree Gson reads from the all key and, through transform, flattens it into
 * three nested name lists that share one indexing. provinces.get(i), citys.get(i).get(j) and
 * areas.get(i).get(j) all describe province i and its city j, so the lists stay aligned only while
 * all is left unchanged after transform.
 */
package com.fenrorex.slsw.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DistrictInfo {
    @SerializedName("all")
    public List<Province> all;
    public ArrayList<String> provinces;
    public ArrayList<ArrayList<String>> citys;
    public ArrayList<ArrayList<ArrayList<String>>> areas;

    public List<Province> getAll() {
        return all;
    }

    public void setAll(List<Province> all) {
        this.all = all;
    }

    /**
     * Must run after all is filled; a null all, or a province whose city list is null, throws a
     * NullPointerException. Each call rebuilds all three lists from scratch.
     */
    public void transform() {
        // transform provinces
        provinces = new ArrayList<>();
        for (int i = 0, size = all.size(); i < size; i++) {
            provinces.add(all.get(i).name);
        }

        // transform cities
        citys = new ArrayList<>(all.size());
        for (int i = 0, size = all.size(); i < size; i++) {
            ArrayList<String> cityLevelList = new ArrayList<>();
            Province province = all.get(i);
            ArrayList<Province.CityBean> cityDatas = province.city;
            for (int j = 0, citylevelSize = cityDatas.size(); j < citylevelSize; j++) {
                cityLevelList.add(cityDatas.get(j).name);
            }
            citys.add(cityLevelList);
        }

        // transform areas
        areas = new ArrayList<>();
        for (int i = 0, size = all.size(); i < size; i++) {
            ArrayList<ArrayList<String>> cityLevelData = new ArrayList<>();
            for (int j = 0, citySize = all.get(i).city.size(); j < citySize; j++) {
                // Adds the city's own area list object, not a copy, so a later change to one shows
                // in the other.
                cityLevelData.add(all.get(i).city.get(j).area);
            }
            areas.add(cityLevelData);
        }

    }

}
