/*
 * Gson deserializer that hands every JSON element to deserializeResult, which parses it into the
 * requested type with a new Gson instance and returns it as a BaseHttpResult.
 */
package com.quarotec.easyloan.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarotec.easyloan.net.BaseHttpResult;

import java.lang.reflect.Type;

/**
 * @Module Description :  custom Gson response Deserializer
 */
public class GsonResponseDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeResult(json, typeOfT, context);
    }

    public BaseHttpResult deserializeResult(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The passed context is not used; if the target type does not produce a BaseHttpResult,
        // the implied cast fails with ClassCastException.
        return new Gson().fromJson(json, typeOfT);
    }

}
