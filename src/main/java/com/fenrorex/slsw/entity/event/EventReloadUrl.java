/*
 * Immutable event carrying the address of the page to load again.
 */
package com.fenrorex.slsw.entity.event;

// 重新加载网页
public class EventReloadUrl {
    private final String url;

    public EventReloadUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
