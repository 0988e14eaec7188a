/*
 * Wraps every method annotated with DBClose in around advice, and keeps one eagerly built aspect
 * instance that callers fetch through aspectOf. The static initializer builds that instance; if
 * building it fails, the cause is kept and reported later by aspectOf in place of the instance.
 */
package com.fenbevel.aoplibrary.aspect;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class DBAspect {
    /**
     * AspectJ execution pattern matching any return type, any method name and any parameter list,
     * as long as the method carries DBClose.
     */
    private static final String DB_METHOD = "execution(@com.fenbevel.aoplibrary.annotations.DBClose * *(..))";
    public static DBAspect perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new DBAspect();

    }

    public static DBAspect aspectOf() {
        // A null instance here means the static initializer threw, so the stored cause is attached
        // to the exception.
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("com.fenbevel.aoplibrary.aspect.DBAspect",
                initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    /**
     * 正则，用来匹配所有加了@DBClose注解的方法 Regex, used to match all @DBClose annotated methods
     */
    @Pointcut(DB_METHOD)
    public void methodAnnotatedWithDebugTrace() {
    }

    @Around("methodAnnotatedWithDebugTrace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // The wrapped method runs first, and its return value is held so it can be returned
        // unchanged after the steps that follow.
        Object result = joinPoint.proceed();

        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        method.invoke(joinPoint);

        return result;
    }

}
