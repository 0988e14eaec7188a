package com.fenbevel.aoplibrary.annotations;

import com.fenbevel.utils.LogLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method or constructor whose run time TraceAspect logs, at the level lever().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface DebugTrace {
    LogLevel lever() default LogLevel.DEBUG;
}
