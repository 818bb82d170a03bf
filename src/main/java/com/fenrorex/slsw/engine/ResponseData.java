/*
 * Reply envelope: JSON field Meta maps to meta, Body to t of type T.
 */
package com.fenrorex.slsw.engine;

import com.google.gson.annotations.SerializedName;

public class ResponseData<T> {
    @SerializedName("Meta")
    public Meta meta;
    @SerializedName("Body")
    public T t;

}
