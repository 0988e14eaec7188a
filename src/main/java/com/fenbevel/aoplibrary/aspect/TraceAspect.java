/*
 * Times each execution of a method or constructor annotated with DebugTrace and logs the elapsed
 * milliseconds. The around advice reads the signature, brackets proceed with a StopWatch and looks
 * up the annotation to pick a log level. It then sends a message built by buildLogMessage to
 * DebugLog, tagged with the declaring class's simple name. A single aspect instance is created in
 * the static initializer and served by aspectOf.
 */
package com.fenbevel.aoplibrary.aspect;

import com.fenbevel.aoplibrary.annotations.DebugTrace;
import com.fenbevel.aoplibrary.util.DebugLog;
import com.fenbevel.aoplibrary.util.StopWatch;
import com.fenbevel.utils.LogLevel;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 *
 * - Around  连接点方法前后 - Around是环绕方法本身，可以控制消息的继续流动，即是否调用proceed()
 */
@Aspect
public class TraceAspect {

    private static final String POINTCUT_METHOD = "execution(@com.fenbevel.aoplibrary.annotations.DebugTrace * *(..))";
    /**
     * The *.new pattern matches constructor executions, which the method pattern above does not
     * cover.
     */
    private static final String POINTCUT_CONSTRUCTOR = "execution(@com.fenbevel.aoplibrary.annotations.DebugTrace *.new(..))";
    public static TraceAspect perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new TraceAspect();

    }

    public static TraceAspect aspectOf() {
        // A null instance means construction in the static block threw, and that cause travels
        // with the exception.
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("com.fenbevel.aoplibrary.aspect.TraceAspect",
                initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    /**
     * 正则，用来匹配所有加了@DebugTrace注解的方法 Regex, used to match all @DebugTrace annotated methods
     */
    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithDebugTrace() {
    }

    /**
     * 正则，用来匹配所有加了@DebugTrace注解的构造函数 Regex, used to match all @DebugTrace annotated constructors
     */
    @Pointcut(POINTCUT_CONSTRUCTOR)
    public void constructorAnnotatedDebugTrace() {
    }

    /**
     * The weaving code goes into this Advice.
     * <p>
     * 记录方法/构造函数的执行时间（ms）并输出日志
     * Logs the execution time(ms) of the method/constructor.
     */
    @Around("methodAnnotatedWithDebugTrace() || constructorAnnotatedDebugTrace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {

        // The signature is a MethodSignature or a ConstructorSignature depending on which pointcut
        // matched, and the annotation lookup below branches on exactly that.
        Signature methodSignature = joinPoint.getSignature();

        // 声明类 Class simple name
        String declaredClassName = methodSignature.getDeclaringType().getSimpleName();
        // 方法 method name
        String methodName = methodSignature.getName();

        // length(ms)
        StopWatch stopWatch = new StopWatch();

        stopWatch.start();
        // If proceed throws, stopping and logging are skipped and the exception propagates, so
        // only normal completions are logged.
        Object result = joinPoint.proceed();
        stopWatch.stop();

        // A constructor's annotation can only be reached through ConstructorSignature. The cast
        // holds because the two pointcuts match only methods and constructors.
        DebugTrace debugTrace = methodSignature instanceof MethodSignature
                ? ((MethodSignature) methodSignature).getMethod().getAnnotation(DebugTrace.class)
                : (DebugTrace) ((ConstructorSignature) methodSignature).getConstructor().getAnnotation(DebugTrace.class);
        // A missing annotation falls back to DEBUG; otherwise the level comes from the
        // annotation's lever element.
        DebugLog.log(debugTrace == null? LogLevel.DEBUG : debugTrace.lever(), declaredClassName, buildLogMessage(methodName, stopWatch.getTotalTimeMillis()));

        return result;
    }

    /**
     * Create a log message.
     *
     * @param methodName A string with the method name.
     * @param methodDuration Duration of the method in milliseconds.
     * @return A string representing message.
     */
    private static String buildLogMessage(String methodName, long methodDuration) {
        // For a method fetchUser that took 12 ms, the result is myLogUtil --> fetchUser -->
        // [12ms].
        StringBuilder message = new StringBuilder();
        message.append("myLogUtil").append(" --> ");
        message.append(methodName);
        message.append(" --> ");
        message.append("[");
        message.append(methodDuration);
        message.append("ms");
        message.append("]");
        return message.toString();
    }

}
