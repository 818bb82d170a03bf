/*
 * Gson target for one tag, an Id and TagName text pair, used in the tag lists and in
 * WorkerInfoEntity.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 工人的一个标签
 */
public class TagEntity {
    @SerializedName("Id")
    private String id;
    @SerializedName("TagName")
    private String tagName;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
