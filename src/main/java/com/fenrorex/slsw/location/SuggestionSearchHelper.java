package com.fenrorex.slsw.location;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Asks the map search for place suggestions of a keyword. Results arrive later on the main thread
 * and go to the listener as a SuggestionResult.
 */
public class SuggestionSearchHelper implements OnGetSuggestionResultListener {
    private final SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
    private String keyword;
    private OnResultListener listener;

    public interface OnResultListener {
        void result(Object object);
    }

    public SuggestionSearchHelper() {
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void requestSuggestion() {
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword));
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    /**
     * Releases the search; no result is reported after this.
     */
    public void clear() {
        listener = null;
        suggestionSearch.destroy();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        if (listener != null) {
            listener.result(result);
        }
    }
}
