/*
 * Wraps a JSONObject's toString() text in a request body labelled application/json.
 */
package com.quarotec.easyloan.api.json;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class JsonBody {

    public static RequestBody toRequestBody(JSONObject jsonObject){
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }
}
