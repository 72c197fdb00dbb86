/*
 * Marker annotation with no members, allowed on parameters, methods and fields. With no Retention
 * it defaults to CLASS retention, so reflection cannot see it.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface TargetedAnnotation {}
