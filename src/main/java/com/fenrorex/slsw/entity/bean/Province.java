package com.fenrorex.slsw.entity.bean;

import java.util.ArrayList;

/**
 * One province of the district JSON read by DistrictInfo: {"name": .., "city": [{"name": .., "area": [..]}]}.
 */
public class Province {
    public String name;
    public ArrayList<CityBean> city;

    public static class CityBean {
        public String name;
        public ArrayList<String> area;
    }
}
