package com.fenrorex.slsw.entity.response;

/**
 * 审核未通过的标签 {Count, TagList}
 */
public class GetFailTagsResponese extends GetSuccessTagsResponse {
}
