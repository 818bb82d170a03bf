package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已审核的标签。待审核和未通过的标签（GetAuditTagsResponese, GetFailTagsResponese）是同样的结构。
 */
public class GetSuccessTagsResponse {
    /**
     * Number of tags as text; empty or "0" means none.
     */
    @SerializedName("Count")
    private String count;
    @SerializedName("TagList")
    private List<TagEntity> tagList;

    public String getCount() {
        return count;
    }

    public List<TagEntity> getTagList() {
        return tagList;
    }
}
