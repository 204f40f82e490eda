/*
 * Generic Gson envelope that maps the JSON keys success, message and data, with data typed as T.
 */
package com.soltalio.android.base;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T mData;
}
