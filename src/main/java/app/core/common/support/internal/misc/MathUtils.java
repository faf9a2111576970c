/*
 * Gathers unrelated static helpers in a few groups. Lock-free request accounting for reactive
 * streams treats Long.MAX_VALUE as unbounded and makes additions saturate. The Android
 * runtime-permission flow has checkPermissions answer through a PermissionResultListener or issue
 * a request whose outcome handlePermissionResult reports later. Exception routing rethrows fatal
 * errors and sends undeliverable ones to the thread's uncaught handler. Kotlin-style collection,
 * range and number helpers fill out the rest. No method keeps state, and the permission methods
 * share permissionsFor to map a permission type to its permission list.
 */
package app.core.common.support.internal.misc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.torlevex.permissionutil.constants.PermissionConstant;

import androidx.core.app.ActivityCompat;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.util.ExceptionHelper;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

import rx.exceptions.CompositeException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;

public final class MathUtils {

    /**
     * Subtracts an emitted amount from the outstanding request count in a compare-and-set retry
     * loop and returns the new count. Example: with 5 requested, producing 3 leaves 2; producing 7
     * gives -2, which is reported through reportUndeliverable and stored as 0. The report sits
     * inside the loop, so a retry after a lost race can report again.
     */
    public static long produced(AtomicLong requested, long amount) {
        long current;
        long update;
        do {
            current = requested.get();
            // Long.MAX_VALUE marks an unbounded request, which is never decreased.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            update = current - amount;
            if (update < 0L) {
                reportUndeliverable(new IllegalStateException(StringHelper.concat("More produced than requested: ", update)));
                update = 0L;
            }
        } while (!requested.compareAndSet(current, update));
        return update;
    }

    public static final String readText(Reader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        StringWriter buffer = new StringWriter();
        Intrinsics.checkNotNullParameter(reader, "<this>");
        Intrinsics.checkNotNullParameter(buffer, "out");
        char[] chars = new char[8192];
        // Copies 8192-char chunks until read returns -1; the reader is left open for the caller.
        for (int read = reader.read(chars); read >= 0; read = reader.read(chars)) {
            buffer.write(chars, 0, read);
        }
        String text = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
        return text;
    }

    /**
     * Collects the type's permissions that are not yet granted, and reports success at once if
     * none remain. Otherwise it reports rejection with the rationale flag set when any permission
     * needs a rationale. Only when none does, it runs a final hasAllPermissions check and then
     * asks the system.
     */
    public static void checkPermissions(Activity activity, PermissionConstant.PermissionType permissionType, int requestCode, PermissionResultListener listener) {
        String[] permissions = permissionsFor(permissionType);
        ArrayList<String> permissionToBeAsk = new ArrayList<>();

        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission(permission)) {
                permissionToBeAsk.add(permission);
            }
        }

        if (activity == null || permissionToBeAsk.size() == 0) {
            listener.onPermissionGranted(requestCode);
        } else if (shouldShowRationale(activity, permissionType)) {
            listener.onPermissionRejected(true, requestCode);
        } else {
            if (hasAllPermissions(activity, permissionType))
                listener.onPermissionGranted(requestCode);
            else askPermissions(activity, permissionType, requestCode);

        }
    }

    /**
     * Request the necessary permissions
     *
     * @param activity       the instance of the App's current activity
     * @param permissionType the permission type to be ask
     * @param requestCode    the request code passed on with the permission request
     */
    public static void askPermissions(Activity activity, PermissionConstant.PermissionType permissionType, int requestCode) {
        if (activity != null && permissionType != null) {
            // The outcome arrives later in the activity's onRequestPermissionsResult, which can
            // pass it to handlePermissionResult; a null activity or type sends no request.
            ActivityCompat.requestPermissions(activity, permissionsFor(permissionType), requestCode);
        }
    }

    public static final int roundToInt(float value) {
        // Math.round would turn NaN into 0, so NaN is rejected instead. Other values round half up
        // and clamp to the int range, e.g. 2.5 to 3 and -2.5 to -2.
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int nextPowerOfTwo(int value) {
        // Subtraction binds tighter than <<, so the shift distance is 32 minus the leading zeros
        // of value - 1. For example, 5 gives 1 << 3 = 8, 8 stays 8, and 1 gives 1. For 0 the
        // distance is 32, which Java masks to 0, so the result is 1.
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    public static final <T> Set<T> setOf(T value) {
        Set<T> singleton = Collections.singleton(value);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
        return singleton;
    }

    @SuppressLint("NewApi")
    public static boolean shouldShowRationale(Activity activity, PermissionConstant.PermissionType permissionType) {

        String[] permissions = permissionsFor(permissionType);
        for (String permission : permissions) {
            // Returns true as soon as any one permission of the type asks for a rationale.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static final char single(char[] chars) {
        Intrinsics.checkNotNullParameter(chars, "<this>");
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return chars[0];
    }

    public static final String stackTraceToString(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String text = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(text, "sw.toString()");
        return text;
    }

    /**
     * A null or empty list returns normally. A single throwable is rethrown as is when unchecked
     * and wrapped in RuntimeException when checked; two or more are bundled in an rx
     * CompositeException.
     */
    public static void throwIfAny(List<? extends Throwable> exceptions) {
        if (exceptions != null && !exceptions.isEmpty()) {
            if (exceptions.size() != 1) {
                throw new CompositeException("Multiple exceptions", exceptions);
            }
            Throwable error = exceptions.get(0);
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            if (error instanceof Error) {
                throw (Error) error;
            }
            throw new RuntimeException(error);
        }
    }

    /**
     * Any other throwable, checked or not, returns normally and stays the caller's to handle.
     */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    public static void throwIfFatalOrNotImplemented(Throwable error) {
        // Works like throwIfFatal but first rethrows the rx errors for a missing or failing
        // onError handler. For OnErrorFailedException, a RuntimeException cause is thrown in its
        // place.
        if (error instanceof OnErrorNotImplementedException) {
            throw (OnErrorNotImplementedException) error;
        }
        if (error instanceof OnErrorFailedException) {
            Throwable cause = error.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw (OnErrorFailedException) error;
        }
        if (error instanceof StackOverflowError) {
            throw (StackOverflowError) error;
        }
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * Throws the wrapped exception if the value is a failed {@link Result}.
     */
    public static final void throwOnFailure(Object value) {
        // The try block lets the failure's Throwable, even a checked one, leave through
        // sneakyThrow without a throws clause; any value other than Result.Failure returns
        // normally.
        try {
            if (value instanceof Result.Failure) {
                throw ((Result.Failure) value).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final <T, C extends Collection<? super T>> C toCollection(T[] array, C destination) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        for (T element : array) {
            destination.add(element);
        }
        return destination;
    }

    public static final <T> List<T> toList(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int length = array.length;
        List list;
        // The result type depends on size: 0 gives the shared EmptyList, 1 an immutable singleton
        // list, and more a mutable ArrayList copied from the array, so later writes to the array
        // don't reach it.
        if (length != 0) {
            if (length != 1) {
                Intrinsics.checkNotNullParameter(array, "<this>");
                Intrinsics.checkNotNullParameter(array, "<this>");
                Collection<T> collection = Arrays.asList(array);
                list = new ArrayList<>(collection);
            } else {
                list = listOf(array[0]);
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    public static final <K, V> Map<K, V> toSingletonMap(Map<? extends K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Keeps only the first entry in iteration order; an empty map makes next() throw
        // NoSuchElementException.
        Map.Entry<? extends K, ? extends V> entry = map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    public static final IntRange until(int start, int end) {
        // The range is half-open, so until(2, 5) is 2..4. An end of Integer.MIN_VALUE would
        // underflow end - 1, so the empty range is returned instead.
        if (end <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }

    /**
     * Adds to the request count with saturation and returns the value from before the add; e.g. 3
     * plus 4 stores 7 and returns 3. An unbounded count stays Long.MAX_VALUE.
     */
    public static long getAndAddRequest(AtomicLong requested, long amount) {
        long current;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(current, addCap(current, amount)));
        return current;
    }

    public static final <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // A Collection argument goes through the bulk addAll. Other iterables are added one by
        // one, and the result is true if any add changed the target.
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean changed = false;
        for (T element : elements) {
            if (collection.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    public static final <T> List<T> asList(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // The list is a fixed-size view backed by the array, so set() writes through and add() or
        // remove() throw UnsupportedOperationException.
        List<T> list = Arrays.asList(array);
        Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
        return list;
    }

    public static final String emptyRangeMessage(Object from, Object until) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(until, "until");
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    public static Scheduler requireSchedulerResult(Callable<Scheduler> supplier) {
        try {
            // A null scheduler becomes a NullPointerException. That and any exception from the
            // supplier pass through RxJava's ExceptionHelper.wrapOrThrow, whose result is thrown.
            return Objects.requireNonNull(supplier.call(), "Scheduler Callable result can't be null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static boolean hasAllPermissions(Activity activity, PermissionConstant.PermissionType permissionType) {
        ArrayList<String> permissions = new ArrayList<>();
        if (activity != null && permissionType != null) {
            String[] permissionsType = permissionsFor(permissionType);
            for (String permission : permissionsType) {
                if (PackageManager.PERMISSION_GRANTED !=
                        activity.checkSelfPermission(permission)) {
                    permissions.add(permission);
                }
            }
        }
        // With a null activity or type nothing is checked, so the result is true.
        return permissions.size() == 0;
    }

    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException, IllegalAccessException,
            InvocationTargetException {
        // With no earlier cause, a failing close propagates. With a cause, a close failure is
        // attached to it as suppressed and swallowed, so the caller's original throwable stays
        // primary; the identity check avoids addSuppressed rejecting self-suppression.
        if (cause == null) {
            closeable.close();
        } else {
            try {
                closeable.close();
            } catch (Throwable closeException) {
                Intrinsics.checkNotNullParameter(cause, "<this>");
                Intrinsics.checkNotNullParameter(closeException, "exception");
                if (cause != closeException) {
                    cause.addSuppressed(closeException);
                }
            }
        }
    }

    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Uses the real size only when it is known without iterating; other iterables get the
        // caller's default.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static final <T> boolean contains(T[] array, T element) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(array, "<this>");
        int index;
        // Null is matched by identity and other elements by Intrinsics.areEqual; a hit returns
        // true and a miss falls through to false.
        if (element == null) {
            for (index = 0; index < array.length; index++) {
                if (array[index] == null) {
                    return index >= 0;
                }
            }
        } else {
            for (index = 0; index < array.length; index++) {
                if (Intrinsics.areEqual(element, array[index])) {
                    return index >= 0;
                }
            }
        }
        index = -1;
        return index >= 0;
    }

    public static Disposable emptyDisposable() {
        // The returned Disposable runs a no-op action when disposed.
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        return Disposables.fromRunnable(emptyRunnable);
    }

    public static final int floorLog2(int value) {
        // Gives the index of the highest set bit: 8 and 9 both give 3, 1 gives 0, and 0 gives -1
        // because all 32 bits are leading zeros.
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    public static Throwable getFinalCause(Throwable error) {
        int depth = 0;
        // Follows getCause to the end of the chain. After 25 links it returns a new
        // RuntimeException instead, which also stops a chain that loops back on itself.
        while (error.getCause() != null) {
            int nextDepth = depth + 1;
            if (depth >= 25) {
                return new RuntimeException("Stack too deep to get final cause");
            }
            error = error.getCause();
            depth = nextDepth;
        }
        return error;
    }

    public static final <T> Class<T> javaObjectType(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class type = ((ClassBasedDeclarationContainer) kClass).getJClass();
        // Reference types return unchanged, and primitive classes map to their box, e.g. int.class
        // to Integer.class.
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    public static String[] permissionsFor(PermissionConstant.PermissionType permissionType) {
        // Only CAMERA selects the camera list; LOCATION, any other type and null all get the
        // location list.
        String[] permissions = PermissionConstant.PERMISSIONS_LOCATION;
        if (permissionType == PermissionConstant.PermissionType.LOCATION) {
            return permissions;
        } else if (permissionType == PermissionConstant.PermissionType.CAMERA) {
            return PermissionConstant.PERMISSIONS_CAMERA;
        }
        return permissions;
    }

    /**
     * Finds the last value a progression from start by step reaches without passing end. With step
     * 3, start 0 and end 10 give 10 - mod(1 - 0, 3) = 9 (0, 3, 6, 9), while start 1 and end 10
     * stay at 10. A negative step mirrors this: start 10, end 1, step -3 stays at 1. If start is
     * already past end, end is returned as is.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                end -= mod(mod(end, step) - mod(start, step), step);
            }
        } else {
            // Reached only for step <= 0, so this rejects a step of 0.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negatedStep = -step;
                end += mod(mod(start, negatedStep) - mod(end, negatedStep), negatedStep);
            }
        }
        return end;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static final boolean isWhitespace(char ch) {
        // Character.isWhitespace excludes no-break spaces while isSpaceChar includes them, so
        // checking both accepts either kind.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static final <T> List<T> listOf(T element) {
        List<T> list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

    public static final <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
        return map;
    }

    public static final int mod(int value, int divisor) {
        // Java's % keeps the dividend's sign, and adding the divisor makes the result non-negative
        // for a positive divisor, e.g. mod(-7, 3) = -1 + 3 = 2.
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static final int nextInt(Random random, IntRange range) {
        Intrinsics.checkNotNullParameter(random, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        // The range is inclusive, while Random.nextInt(from, until) excludes until. When last is
        // below Int.MAX_VALUE, until is last + 1. Otherwise the range is shifted down by one and 1
        // is added back, and only the full int range falls through to plain nextInt().
        if (range.isEmpty()) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Cannot get random in empty range: ", range));
        }
        int last = range.getLast();
        int next;
        if (last < Integer.MAX_VALUE) {
            int first = range.getFirst();
            last++;
            next = random.nextInt(first, last);
        } else {
            int first = range.getFirst();
            if (first > Integer.MIN_VALUE) {
                first--;
                next = random.nextInt(first, last) + 1;
            } else {
                next = random.nextInt();
            }
        }
        return next;
    }

    /**
     * Passes an error that can't be delivered to the current thread's uncaught exception handler.
     */
    public static void reportUndeliverable(Throwable ex) {
        // A null becomes a NullPointerException. The listed exception types pass through as is,
        // and every other type is wrapped in UndeliverableException. The result is printed and
        // handed straight to the current thread's uncaught exception handler, which is the
        // thread's group when none was set.
        if (ex == null) {
            ex = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(
                ex instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                        || ex instanceof MissingBackpressureException
                        || ex instanceof IllegalStateException
                        || ex instanceof NullPointerException
                        || ex instanceof IllegalArgumentException
                        || ex instanceof io.reactivex.exceptions.CompositeException
        )) {
            ex = new UndeliverableException(ex);
        }
        ex.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ex);
    }

    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                              PermissionResultListener listener) {

        // An empty result array, which Android uses for an interrupted request, gets no callback.
        // grantResults is read at each index of permissions, so both arrays are expected to have
        // equal length.
        if (grantResults.length > 0) {
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                }
            }

            if (deniedPermissions.isEmpty()) {
                listener.onPermissionGranted(requestCode);
            } else
                listener.onPermissionRejected(shouldShowRationale(activity,
                        requestCode == 100 ? PermissionConstant.PermissionType.LOCATION :
                                PermissionConstant.PermissionType.CAMERA), requestCode);
        }
    }

    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        Intrinsics.checkNotNullParameter(context, "this");
        Intrinsics.checkNotNullParameter(other, "context");
        // Joining with EmptyCoroutineContext would change nothing, so the receiver is returned as
        // is.
        return other != EmptyCoroutineContext.INSTANCE ? context.plus(other) : context;
    }

    public static long addCap(long first, long second) {
        // Overflow of two non-negative counts wraps to a negative sum, which is clamped:
        // Long.MAX_VALUE - 1 plus 5 gives Long.MAX_VALUE.
        long sum = first + second;
        return sum < 0L ? Long.MAX_VALUE : sum;
    }

    /**
     * Sizes a HashMap so the expected entries fit under the default 0.75 load factor without
     * resizing. Below 3 it adds one; 12 gives 12 / 0.75 + 1 = 17. From 2^30 on it returns
     * Integer.MAX_VALUE, and negative sizes pass through unchanged.
     */
    public static final int mapCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked, so any throwable leaves here. The
        // RuntimeException return type only lets callers write throw sneakyThrow(x); no value is
        // ever returned.
        throw (T) thrown;
    }
}
