package com.fenrorex.slsw.util;

/**
 * Base addresses of the backend. Request paths and page names are appended with no separator, so
 * both end in "/". The system properties "slsw.api" and "slsw.html" override them.
 */
public class UrlUtil {
    public static final String API_BASE_URL_DEFAULT = System.getProperty("slsw.api", "http://localhost:8086/api/");
    public static final String API_HTML_URL_DEFAULT = System.getProperty("slsw.html", "http://localhost:8086/html/");
}
