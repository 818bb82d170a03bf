package com.fenrorex.slsw.entity.response;

/**
 * 待审核的标签 {Count, TagList}
 */
public class GetAuditTagsResponese extends GetSuccessTagsResponse {
}
