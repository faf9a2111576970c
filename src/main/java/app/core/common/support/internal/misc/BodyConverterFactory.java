/*
 * Picks converters for a few built-in body types when an ApiClient asks for them. A request body
 * whose type is RequestBody, or a subtype, passes through unchanged; any other request type gets
 * null. For responses, a raw ResponseBody is buffered and closed unless the method carries a
 * StreamingResponse annotation. Void bodies are closed and dropped, and UnitValue bodies are
 * closed and replaced by UnitValue.INSTANCE. Any other response type gets null. Each converter is
 * a stateless singleton held in its instance field.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BodyConverterFactory extends BodyConverter.Factory {
    /**
     * Cleared the first time referring to UnitValue throws NoClassDefFoundError, so later lookups
     * skip that check instead of hitting the error again.
     */
    public boolean unitConverterAvailable = true;

    @Override
    public BodyConverter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, ApiClient apiClient) {
        if (RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type))) {
            return RequestBodyPassthroughConverter.instance;
        }
        return null;
    }

    @Override
    public BodyConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, ApiClient apiClient) {
        boolean z = false;
        // This is an identity test, so a subclass of ResponseBody does not match here; it falls
        // through and gets null.
        if (type == ResponseBody.class) {
            int length = annotationArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                } else if (StreamingResponse.class.isInstance(annotationArr[i2])) {
                    z = true;
                    break;
                } else {
                    i2++;
                }
            }
            // A streaming body stays open for the caller to read and close. Otherwise it is copied
            // through ConverterUtils.buffer and the original is closed.
            return z ? ResponseBodyPassthroughConverter.instance : BufferedResponseConverter.instance;
        } else if (type == Void.class) {
            return DiscardingResponseConverter.instance;
        } else {
            if (this.unitConverterAvailable) {
                try {
                    if (type == UnitValue.class) {
                        return UnitResponseConverter.instance;
                    }
                } catch (NoClassDefFoundError unused) {
                    this.unitConverterAvailable = false;
                }
            }
            return null;
        }
    }

    public static final class ToStringConverter implements BodyConverter {
        public static final ToStringConverter instance = new ToStringConverter();

        @Override
        public Object convert(Object obj) throws IOException {
            // Returns the value's toString; a null value throws NullPointerException.
            return obj.toString();
        }
    }

    public static final class BufferedResponseConverter implements BodyConverter {
        public static final BufferedResponseConverter instance = new BufferedResponseConverter();

        @Override
        public Object convert(Object obj) throws IOException {
            ResponseBody responseBody = (ResponseBody) obj;
            try {
                return ConverterUtils.buffer(responseBody);
            } finally {
                // Closes the original body even when buffering throws.
                responseBody.close();
            }
        }
    }

    public static final class ResponseBodyPassthroughConverter implements BodyConverter {
        public static final ResponseBodyPassthroughConverter instance = new ResponseBodyPassthroughConverter();

        @Override
        public Object convert(Object obj) throws IOException {
            return (ResponseBody) obj;
        }
    }

    public static final class RequestBodyPassthroughConverter implements BodyConverter {
        public static final RequestBodyPassthroughConverter instance = new RequestBodyPassthroughConverter();

        @Override
        public Object convert(Object obj) throws IOException {
            return (RequestBody) obj;
        }
    }

    public static final class UnitResponseConverter implements BodyConverter {
        public static final UnitResponseConverter instance = new UnitResponseConverter();

        @Override
        public Object convert(Object obj) throws IOException {
            ((ResponseBody) obj).close();
            return UnitValue.INSTANCE;
        }
    }

    public static final class DiscardingResponseConverter implements BodyConverter {
        public static final DiscardingResponseConverter instance = new DiscardingResponseConverter();

        @Override
        public Object convert(Object obj) throws IOException {
            ((ResponseBody) obj).close();
            return null;
        }
    }
}
