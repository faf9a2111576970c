/*
 * Records which data classes can be converted to which resource classes, and answers whether a
 * conversion exists. getTranscodeClasses returns the requested target alone when the source is
 * already assignable to it. Otherwise it adds the target once for each registered entry that
 * matches.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.List;

public class TranscodeClassRegistry {
    public final List<Entry<?, ?>> entries = new ArrayList();

    /**
     * The list only ever holds cls2, repeated once per match, so its size counts the matches. Two
     * matching entries give a list with cls2 twice; no match gives an empty list.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> cls, Class<R> cls2) {
        ArrayList<Class<R>> arrayList = new ArrayList<>();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        for (Entry<?, ?> entry : this.entries) {
            if (entry.matches(cls, cls2)) {
                arrayList.add(cls2);
            }
        }
        return arrayList;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResultTranscoder<Z, R> transcoder;

        public Entry(Class<Z> cls, Class<R> cls2, ResultTranscoder<Z, R> resultTranscoder) {
            this.dataClass = cls;
            this.resourceClass = cls2;
            this.transcoder = resultTranscoder;
        }

        /**
         * An entry matches when its data class accepts the source type and its resource class is a
         * subtype of the requested type.
         */
        public boolean matches(Class<?> cls, Class<?> cls2) {
            return this.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.resourceClass);
        }
    }
}
