/*
 * Declares a context built from keyed elements that can be folded, looked up by key, shrunk by
 * removing a key and combined with another context. An element is itself a context, and the
 * default helpers treat it as a context holding only that one entry.
 */
package app.core.common.support.internal.misc;

import kotlin.coroutines.EmptyCoroutineContext;

public interface CoroutineContext {

    public interface Element2 extends CoroutineContext {

        public final class DefaultImpls {
            /**
             * Returns the element itself, cast to the requested type, when the comparison of its
             * own key with the given key passes; otherwise null, because a single element holds no
             * other entry.
             */
            public static <E extends Element2> E get(Element2 element, Key<E> key) {
                Intrinsics.e(element, "this");
                Intrinsics.e(key, "key");
                if (Intrinsics.a(element.getKey(), key)) {
                    return (E) element;
                }
                return null;
            }

            /**
             * Removing the element's own key leaves nothing, so the shared empty context comes
             * back; any other key leaves the element unchanged.
             */
            public static CoroutineContext minusKey(Element2 element, Key<?> key) {
                Intrinsics.e(element, "this");
                Intrinsics.e(key, "key");
                if (Intrinsics.a(element.getKey(), key)) {
                    return EmptyCoroutineContext.INSTANCE;
                }
                return element;
            }
        }

        @Override
        <E extends Element2> E get(Key<E> key);

        Key<?> getKey();
    }

    public interface Key<E extends Element2> {
    }

    <R> R fold(R r, Function2<? super R, ? super Element2, ? extends R> function2);

    <E extends Element2> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
