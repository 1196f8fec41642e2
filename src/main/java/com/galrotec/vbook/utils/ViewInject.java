/*
 * Field annotation carrying an int value, default 0, kept at runtime so reflection can read it.
 */
package com.galrotec.vbook.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int value() default 0;
}
