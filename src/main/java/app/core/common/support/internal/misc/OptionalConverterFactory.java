/*
 * Lets responses declared as Optional be decoded by wrapping whichever converter handles the inner
 * type, so a null result becomes an empty Optional.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;

/**
 * Converter factory for {@code Optional<X>} response types.
 */
public final class OptionalConverterFactory extends ResponseConverter.Factory {

    public static final ResponseConverter.Factory factory = new OptionalConverterFactory();

    @Override
    public ResponseConverter<ResponseBody, ?> bodyConverter(Type type, Annotation[] annotations, ApiClient retrofit) {
        // Returning null declines the type, so other factories get the chance to handle it.
        if (TypeUtils.getRawType(type) != Optional.class) {
            return null;
        }
        // Uses the first type argument's upper bound, e.g. Optional<? extends Item> yields Item,
        // and looks up its converter with the same annotations.
        Type elementType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) type);
        ResponseConverter<ResponseBody, Object> delegate = retrofit.findBodyConverter(elementType, annotations);
        return new OptionalResponseBodyConverter(delegate);
    }

    public static final class OptionalResponseBodyConverter<T> implements ResponseConverter {

        public final ResponseConverter<ResponseBody, T> delegate;

        public OptionalResponseBodyConverter(ResponseConverter<ResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object convert(Object value) throws IOException {
            ResponseBody responseBody = (ResponseBody) value;
            // A null result from the delegate becomes Optional.empty() rather than null.
            return Optional.ofNullable(delegate.convert(responseBody));
        }
    }
}
