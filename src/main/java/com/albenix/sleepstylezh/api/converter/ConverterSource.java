/*
 * The contract the Retrofit adapter calls to pick a converter for a body type, with one method for
 * each direction.
 */
package com.albenix.sleepstylezh.api.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.lang.reflect.Type;

public interface ConverterSource {

    Converter<ResponseBody, ?> getResponseConverter(Type type);

    Converter<?, RequestBody> getRequestConverter(Type type);
}
