/*
 * Holds I/O helpers that are resolved once when the class loads: a per-thread slot for a
 * soft-referenced byte buffer, and the Unsafe field offset of FileOutputStream's channel field.
 * The static block never lets a failure escape. A missing class, a missing field, no Unsafe
 * support or any other Throwable leaves channelFieldOffset at -1, so readers must check for -1
 * before using it.
 */
package app.core.common.support.internal.misc;

import java.lang.ref.SoftReference;

public final class IoSupport {

    /**
     * Thread-local cache for a reusable byte array.
     */
    public static final ThreadLocal<SoftReference<byte[]>> bufferCache = new ThreadLocal<>();

    /**
     * Null when FileOutputStream cannot be loaded by name.
     */
    public static final Class<?> fileOutputStreamClass;

    /**
     * Offset of the "channel" field of FileOutputStream, or -1 when it cannot be resolved.
     */
    public static final long channelFieldOffset;

    static {
        Class<?> clazz;
        try {
            clazz = Class.forName("java.io.FileOutputStream");
        } catch (ClassNotFoundException ignored) {
            clazz = null;
        }
        fileOutputStreamClass = clazz;
        long fieldOffset;
        if (fileOutputStreamClass != null) {
            try {
                if (UnsafeAccessor.hasUnsafeOperations) {
                    fieldOffset = UnsafeAccessor.objectFieldOffset(fileOutputStreamClass.getDeclaredField("channel"));
                } else {
                    fieldOffset = -1L;
                }
            } catch (Throwable ignored) {
                fieldOffset = -1L;
            }
        } else {
            fieldOffset = -1;
        }
        channelFieldOffset = fieldOffset;
    }
}
