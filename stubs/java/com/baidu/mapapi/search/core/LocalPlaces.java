// Stand-in for the Baidu Map search service: the small local table of places that the stand-in searches answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocalPlaces {

    public static class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final LatLng location;

        Place(String name, String province, String city, String district, double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.location = new LatLng(latitude, longitude);
        }
    }

    private static final Place[] PLACES = {
            new Place("天安门广场", "北京市", "北京市", "东城区", 39.9055, 116.3976),
            new Place("王府井大街", "北京市", "北京市", "东城区", 39.9149, 116.4108),
            new Place("中关村", "北京市", "北京市", "海淀区", 39.9833, 116.3167),
            new Place("望京", "北京市", "北京市", "朝阳区", 39.9961, 116.4705),
            new Place("人民广场", "上海市", "上海市", "黄浦区", 31.2317, 121.4726),
            new Place("陆家嘴", "上海市", "上海市", "浦东新区", 31.2397, 121.4998),
            new Place("徐家汇", "上海市", "上海市", "徐汇区", 31.1950, 121.4370),
            new Place("天河体育中心", "广东省", "广州市", "天河区", 23.1376, 113.3246),
            new Place("北京路步行街", "广东省", "广州市", "越秀区", 23.1246, 113.2694),
            new Place("深圳湾公园", "广东省", "深圳市", "南山区", 22.5085, 113.9527),
            new Place("华强北", "广东省", "深圳市", "福田区", 22.5447, 114.0856),
            new Place("西湖", "浙江省", "杭州市", "西湖区", 30.2467, 120.1493),
            new Place("武林广场", "浙江省", "杭州市", "拱墅区", 30.2741, 120.1633),
            new Place("新街口", "江苏省", "南京市", "秦淮区", 32.0417, 118.7845),
            new Place("春熙路", "四川省", "成都市", "锦江区", 30.6565, 104.0815),
            new Place("解放碑", "重庆市", "重庆市", "渝中区", 29.5576, 106.5774),
            new Place("钟楼", "陕西省", "西安市", "碑林区", 34.2611, 108.9423),
            new Place("江汉路步行街", "湖北省", "武汉市", "江汉区", 30.5800, 114.2880),
    };

    /**
     * Places whose name, city or district contains the keyword, or whose name the keyword contains;
     * none for an empty keyword.
     */
    public static List<Place> search(String keyword) {
        List<Place> result = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return result;
        }
        String key = keyword.trim();
        for (Place place : PLACES) {
            // Unlike Baidu's online search, only this table is matched, and only by name, city or
            // district: "西湖区" finds 西湖 because it contains the name, while "广东" finds nothing
            // because provinces are never searched.
            if (place.name.contains(key) || key.contains(place.name)
                    || place.city.contains(key) || place.district.contains(key)) {
                result.add(place);
            }
        }
        return result;
    }

    /**
     * The place nearest to the point.
     */
    public static Place nearest(LatLng point) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double dLat = place.location.latitude - point.latitude;
            double dLng = place.location.longitude - point.longitude;
            // This compares squared plain degrees, not ground distance, and every point gets an
            // answer, however far away: a point in Harbin is reported as a Beijing place.
            double d = dLat * dLat + dLng * dLng;
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }
}
