/*
 * Singleton wrapper that turns JSON text into objects and back with Gson, building a new Gson on
 * every call from the current settings. setVersion changes a static version seen by all callers,
 * and useExpose switches to handling only @Expose-annotated fields.
 */
package com.fenrorex.slsw.engine;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonParser {

    private static GsonParser instance = new GsonParser();
    private static GsonBuilder gsonBuilder = new GsonBuilder();
    public static Double apiVersion = 1d;
    private boolean isUseExpose = false;

    public static GsonParser getInstance() {
        return instance;
    }

    public GsonParser setVersion(Double version) {
        apiVersion = version;
        return this;
    }

    public GsonParser useExpose(boolean useExpose) {
        this.isUseExpose = useExpose;
        return this;
    }

    private Gson getGsonObject() {
        // With useExpose on, a new builder is made each time; otherwise the shared static builder
        // is reused, and its setVersion call changes that builder for later calls too.
        return isUseExpose ? new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setVersion(apiVersion).create() : gsonBuilder.setVersion(apiVersion).create();
    }

    public <T> T parseJsonString(String json, Type typeOfT) {
        return getGsonObject().fromJson(json, typeOfT);
    }

    public String toJsonString(Object src) {
        return getGsonObject().toJson(src);
    }
}
