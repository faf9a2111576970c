/*
 * Declares how a call is turned into another return type, with a factory that picks an adapter
 * from the return type and annotations.
 */
package app.core.common.support.internal.misc;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface CallAdapter<R, T> {

    T adapt(Call<R> call);

    Type responseType();

    public static abstract class Factory {
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
