/*
 * Plugs a ConverterSource into Retrofit as its converter factory. Only the body type is passed on;
 * the annotations and the Retrofit instance are dropped, so the converter chosen depends on the
 * type alone.
 */
package com.albenix.sleepstylezh.api.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class ConverterFactoryAdapter extends Converter.Factory {

    private final ConverterSource source;

    public ConverterFactoryAdapter(ConverterSource source) {
        this.source = source;
    }

    /**
     * Whatever the source does for an unlisted type happens here as well, so a source that throws
     * stops Retrofit before any later factory is tried.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return source.getRequestConverter(type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return source.getResponseConverter(type);
    }
}
