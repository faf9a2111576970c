/*
 * Parameter annotation, readable at runtime by reflection, that carries a required value and an
 * encoded flag defaulting to false.
 */
package app.core.common.support.internal.misc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
@Documented
public @interface EncodedParameter {
    boolean encoded() default false;

    String value();
}
