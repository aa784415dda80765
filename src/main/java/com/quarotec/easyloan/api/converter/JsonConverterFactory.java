/*
 * Supplies Retrofit with converters that treat bodies as plain Strings: responses are read as
 * text, and outgoing String values are wrapped as JSON request bodies.
 */
package com.quarotec.easyloan.api.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    private JsonConverterFactory() { }

    /**
     * The type and annotations are ignored, so every response, whatever its declared type, is read
     * as a String; the service interfaces declare Observable<String> to match.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {

        return new JsonResponseConverter();

    }

    /**
     * Every body type gets the same String-to-RequestBody converter as well.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestConverter();
    }
}
