/*
 * Runtime type annotation holding a request's endpoint path; ModelTemplate rejects a missing or
 * empty value.
 */
package com.fenrorex.slsw.engine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Url {
    String value() default "";
}
