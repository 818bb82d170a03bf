// Stand-in for the Baidu Map SDK's SuggestionSearch: answers from the local table of places, with no network.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the matching places later on the main thread, as the SDK does.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        // Matches come from LocalPlaces rather than Baidu's servers, and the result has no error
        // code, so an unknown or empty keyword just yields an empty list.
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.search(option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            info.district = place.district;
            info.pt = place.location;
            infos.add(info);
        }
        final SuggestionResult result = new SuggestionResult(infos);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
