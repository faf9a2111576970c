/*
 * Checks at run time that an object can serve as a function with a given number of parameters, and
 * otherwise throws a ClassCastException naming the object's class and the expected
 * kotlin.jvm.functions.FunctionN type. checkFunctionArity works out the object's arity and
 * compares it with the requested one. It then either returns the object unchanged or calls
 * throwClassCastException, which builds the message, passes the exception with this class's name
 * to Intrinsics.sanitizeStackTrace and throws it.
 */
package app.core.common.support.internal.misc;

/**
 * Declares only static methods, so callers use the class name and never need an instance.
 */
public class TypeIntrinsics {

    /**
     * Returns obj itself when it can stand for a function taking requiredArity parameters, so a
     * call can be wrapped in a cast such as (Function2) checkFunctionArity(f, 2). A null obj
     * always passes and comes back as null. A non-null obj passes only when it is a FunctionType
     * whose arity equals requiredArity. Any other object, including a FunctionType of a different
     * arity, makes the method throw ClassCastException instead of returning.
     */
    public static Object checkFunctionArity(Object obj, int requiredArity) {
        // Set once by the if-else below and read only by the failure test.
        boolean isValidCallingFace;
        // Both || and ?: short-circuit, so the arity chain runs only for a non-null FunctionType.
        // The first test that matches decides the arity: a FunctionBase reports its own
        // getArity(), ahead of any interface it implements. Otherwise the interfaces are tried
        // from the lowest number up: Function0 gives 0, Transformer2 gives 1, Function2 gives 2,
        // TripleArgFunction gives 3, and each FunctionN gives N up to 22. Anything else gives -1,
        // and an object implementing both Function2 and TripleArgFunction counts as arity 2.
        if (obj != null && (!(obj instanceof FunctionType)
                || (obj instanceof FunctionBase
                        ? ((FunctionBase) obj).getArity()
                        : obj instanceof Function0
                                ? 0
                                : obj instanceof Transformer2
                                        ? 1
                                        : obj instanceof Function2
                                                ? 2
                                                : obj instanceof TripleArgFunction
                                                        ? 3
                                                        : obj instanceof Function4
                                                                ? 4
                                                                : obj instanceof Function5
                                                                        ? 5
                                                                        : obj instanceof Function6
                                                                                ? 6
                                                                                : obj
                                                                                        instanceof
                                                                                        Function7
                                                                                        ? 7
                                                                                        : obj
                                                                                                instanceof
                                                                                                Function8
                                                                                                ? 8
                                                                                                : obj
                                                                                                                instanceof
                                                                                                                Function9
                                                                                                        ? 9
                                                                                                        : obj
                                                                                                                        instanceof
                                                                                                                        Function10
                                                                                                                ? 10
                                                                                                                : obj
                                                                                                                                instanceof
                                                                                                                                Function11
                                                                                                                        ? 11
                                                                                                                        : obj
                                                                                                                                        instanceof
                                                                                                                                        Function12
                                                                                                                                ? 12
                                                                                                                                : obj
                                                                                                                                                instanceof
                                                                                                                                                Function13
                                                                                                                                        ? 13
                                                                                                                                        : obj
                                                                                                                                                        instanceof
                                                                                                                                                        Function14
                                                                                                                                                ? 14
                                                                                                                                                : obj instanceof
                                                                                                                                                                Function15
                                                                                                                                                        ? 15
                                                                                                                                                        : obj
                                                                                                                                                                        instanceof
                                                                                                                                                                        Function16
                                                                                                                                                                ? 16
                                                                                                                                                                : obj
                                                                                                                                                                                instanceof
                                                                                                                                                                                Function17
                                                                                                                                                                        ? 17
                                                                                                                                                                        : obj
                                                                                                                                                                                        instanceof
                                                                                                                                                                                        Function18
                                                                                                                                                                                ? 18
                                                                                                                                                                                : obj
                                                                                                                                                                                                instanceof
                                                                                                                                                                                                Function19
                                                                                                                                                                                        ? 19
                                                                                                                                                                                        : obj
                                                                                                                                                                                                        instanceof
                                                                                                                                                                                                        Function20
                                                                                                                                                                                                ? 20
                                                                                                                                                                                                : obj
                                                                                                                                                                                                                instanceof
                                                                                                                                                                                                                Function21
                                                                                                                                                                                                        ? 21
                                                                                                                                                                                                        : obj
                                                                                                                                                                                                                        instanceof
                                                                                                                                                                                                                        Function22
                                                                                                                                                                                                                ? 22
                                                                                                                                                                                                                : -1)
                                        != requiredArity)) {
            // Reached for a non-null object that is not a FunctionType or whose arity differs;
            // e.g. a Function2 checked with requiredArity 3 compares 2 != 3 and lands here.
            isValidCallingFace = false;
        } else {
            // Reached for null or a matching arity. Because a type that is not recognised yields
            // -1, a FunctionType with none of the listed types passes only when requiredArity is
            // itself -1, and fails for every arity from 0 to 22.
            isValidCallingFace = true;
        }
        // A failing object never comes back to the caller: the check throws rather than returning
        // null or a flag.
        if (isValidCallingFace == false) {
            // The expected name is built from requiredArity alone, e.g. 2 gives
            // "kotlin.jvm.functions.Function2". This holds also when the object's arity came from
            // FunctionBase, Transformer2 or TripleArgFunction.
            throwClassCastException(obj, "kotlin.jvm.functions.Function" + requiredArity);
        }
        // No copy or wrapper is made: the same reference that came in is returned, null included.
        return obj;
    }

    /**
     * Always throws and never returns normally, though it is declared void, so code after a call
     * to it runs only when the check passed. It takes any object, null included, and puts the
     * expected type name verbatim at the end of the message.
     */
    public static void throwClassCastException(
            Object obj, String expectedTypeName) {
        // Uses the runtime class from getClass().getName(), so a nested or anonymous class shows
        // its binary name with '$', and null is written as the word "null".
        String actualTypeName = obj == null ? "null" : obj.getClass().getName();
        // The message has the form "<actual> cannot be cast to <expected>"; e.g. a String checked
        // for arity 2 gives "java.lang.String cannot be cast to kotlin.jvm.functions.Function2".
        ClassCastException throwable = new ClassCastException(actualTypeName + " cannot be cast to " + expectedTypeName);
        // The exception is created here rather than by a failed cast, and it is handed with this
        // class's name to Intrinsics.sanitizeStackTrace before the throw.
        Intrinsics.sanitizeStackTrace(throwable, TypeIntrinsics.class.getName());
        // ClassCastException is unchecked, so callers need neither a throws clause nor a catch.
        throw throwable;
    }
}
