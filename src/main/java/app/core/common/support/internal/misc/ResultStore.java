package app.core.common.support.internal.misc;

public interface ResultStore {
    void clearAll();

    <T> T getValue(int i, Class<T> cls);

    <T> void setValue(T t);

    void removeKey(int i);

    <T> T peekValue(int i, Class<T> cls);
}
