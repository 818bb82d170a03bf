// Stand-in for the Baidu Map SDK's OnGetGeoCoderResultListener (reverse look-ups only).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
