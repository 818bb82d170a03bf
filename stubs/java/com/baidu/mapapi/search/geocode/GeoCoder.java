// Stand-in for the Baidu Map SDK's GeoCoder: answers from the local table of places, with no network.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Reports, later on the main thread, the address of the nearest known place; the result keeps
     * the point asked for.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LocalPlaces.Place place = LocalPlaces.nearest(option.location);
        ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
        component.province = place.province;
        component.city = place.city;
        component.district = place.district;
        String province = place.province.equals(place.city) ? "" : place.province;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                province + place.city + place.district + place.name, component, option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
