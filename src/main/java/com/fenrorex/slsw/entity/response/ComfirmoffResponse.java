/*
 * Empty class: parsing yields an instance with no data, whatever the body holds.
 */
package com.fenrorex.slsw.entity.response;

public class ComfirmoffResponse {
}
