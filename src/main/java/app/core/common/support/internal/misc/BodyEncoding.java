/*
 * Runtime-visible marker for method parameters that names a body encoding, which is "binary"
 * unless set.
 */
package app.core.common.support.internal.misc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface BodyEncoding {
    String encoding() default "binary";
}
