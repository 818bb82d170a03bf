/*
 * Empty class with no fields and, unlike its neighbors, no Url annotation.
 */
package com.fenrorex.slsw.entity.request;

public class UploadIDCardPhotoRequest {
}
