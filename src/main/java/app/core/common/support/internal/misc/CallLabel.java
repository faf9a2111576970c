/*
 * Runtime-retained label for methods, so its string value can be read back through reflection;
 * omitting value leaves its default in place.
 */
package app.core.common.support.internal.misc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime-retained method annotation carrying an optional string value.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CallLabel {
    String value() default "";
}
