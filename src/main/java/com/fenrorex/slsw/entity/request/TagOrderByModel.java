package com.fenrorex.slsw.entity.request;

/**
 * One entry of OrderByTagsRequest. Reordering tags is not wired to any screen, so nothing builds
 * an entry yet and it has no fields.
 */
public class TagOrderByModel {
}
