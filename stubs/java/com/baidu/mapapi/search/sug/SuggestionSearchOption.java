// Stand-in for the Baidu Map SDK's SuggestionSearchOption: the keyword to complete.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
