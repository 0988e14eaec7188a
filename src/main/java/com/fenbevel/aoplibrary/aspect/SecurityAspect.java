/*
 * Guards every public method annotated with SecurityCheckAnnotation. Before the method body runs,
 * the permission named in the annotation is checked through the shared SecurityCheckManager, and
 * the body runs only when that check passes. A single aspect instance is built in the static
 * initializer and handed out by aspectOf.
 */
package com.fenbevel.aoplibrary.aspect;

import com.fenbevel.aoplibrary.annotations.SecurityCheckAnnotation;
import com.fenbevel.aoplibrary.util.SecurityCheckManager;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SecurityAspect {

    public final static String TAG = "SecurityAspect";
    public static SecurityAspect perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new SecurityAspect();

    }

    public static SecurityAspect aspectOf() {
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("com.fenbevel.aoplibrary.aspect.SecurityAspect",
                initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    /**
     * 正则，用来匹配所有加了@SecurityCheckAnnotation注解的方法 1.execution(@SecurityCheckAnnotation
     * *....*.*(..)): 所有包名下， 修饰符为public, 带有@SecurityCheckAnnotation注解的方法 2.@annotation(annotation):
     * 要求连接点方法上必须带上注解（annotation是注解别名），注解别名必须和advice方法的入参注解变量名（annotation）一致
     * Regex, used to match all @SecurityCheckAnnotation annotated methods
     */
    @Pointcut("execution(@com.fenbevel.aoplibrary.annotations.SecurityCheckAnnotation public * *..*.*(..)) && @annotation"
        + "(annotation)")
    public void checkPermission(SecurityCheckAnnotation annotation) {
    }

    /**
     * The name in the pointcut call must match the advice parameter so that AspectJ binds the
     * annotation found on the joined method to securityCheckAnnotation.
     */
    @Around("checkPermission(securityCheckAnnotation)")
    public void check(ProceedingJoinPoint joinPoint, SecurityCheckAnnotation securityCheckAnnotation) {
        String declaredPermission = securityCheckAnnotation.declaredPermission();
        // getInstance returns whatever createInstance stored, so createInstance must have run
        // before any guarded method is called, or the permission check fails with a
        // NullPointerException.
        SecurityCheckManager managerInstance = SecurityCheckManager.getInstance();
        boolean permission = managerInstance.checkPermission(declaredPermission);

        // When the check fails, the method body is skipped. A throwable raised by the body is
        // printed and not passed on to the caller.
        if (permission) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }
}
