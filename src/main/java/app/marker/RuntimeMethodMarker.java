/*
 * Marker annotation with no elements for methods, kept at run time so reflection can detect it.
 */
package app.marker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value=ElementType.METHOD)
public @interface RuntimeMethodMarker {
}
