/*
 * Static helpers for inspecting and reshaping throwables. They find one of given types among a
 * throwable, its causes or its suppressed exceptions, and walk the cause chain to its root. They
 * also format short descriptions and stack-trace text, and unwrap or convert throwables to
 * unchecked forms. No state is shared: getRootCause builds on getCauseChain, the has methods build
 * on the find methods, and every stack-trace string helper ends in getStackTraceWithReplacements.
 */
package util.exception;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.FastByteArrayOutputStream;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异常工具类
 *
 */
public class ExceptionUtil {
    /**
     * Passing true means the direct cause is checked as well as the throwable and its suppressed
     * list.
     */
    public static <T extends Throwable> T getCauseOfType(Throwable originalException, Class<T> causeType) {
        return findCauseOfType(originalException, causeType, true);
    }

    /**
     * Searches one level only: the throwable, then its direct cause when includeSuppressed is
     * true, then its suppressed array, which is scanned whatever the flag. Deeper causes are never
     * reached, and a subclass of causeType counts as a match.
     */
    public static <T extends Throwable> T findCauseOfType(Throwable originalException, Class<T> causeType, boolean includeSuppressed) {
        if (originalException != null && causeType != null) {
            if (causeType.isAssignableFrom(originalException.getClass())) {
                return (T) originalException;
            } else {
                if (includeSuppressed) {
                    Throwable cause = originalException.getCause();
                    if (cause != null && causeType.isAssignableFrom(cause.getClass())) {
                        return (T) cause;
                    }
                }

                Throwable[] suppressedExceptions = originalException.getSuppressed();
                if (ArrayUtil.isNotEmpty(suppressedExceptions)) {
                    Throwable[] array = suppressedExceptions;
                    int length = suppressedExceptions.length;

                    for (int index = 0; index < length; ++index) {
                        Throwable suppressedException = array[index];
                        if (causeType.isAssignableFrom(suppressedException.getClass())) {
                            return (T) suppressedException;
                        }
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Walks the whole cause chain, testing each level against every type in order and returning
     * the first level that matches any. With no types given it returns null.
     */
    public static Throwable findExceptionOfTypes(Throwable exception, Class<? extends Exception>... causeTypes) {
        while (true) {
            if (exception != null) {
                Class[] types = causeTypes;
                int length = causeTypes.length;

                for (int index = 0; index < length; ++index) {
                    Class type = types[index];
                    if (!type.isInstance(exception)) {
                        continue;
                    }

                    return exception;
                }

                exception = exception.getCause();
                continue;
            }

            return null;
        }
    }

    public static String describe(Throwable e) {
        // Gives the simple class name and the message, e.g. "IOException: disk full", and the
        // literal text "null" for a null throwable.
        return e == null ? "null" : StrUtil.format("{}: {}", new Object[]{e.getClass().getSimpleName(), e.getMessage()});
    }

    public static Throwable getRootCause(Throwable e) {
        List list = getCauseChain(e);
        // The chain ends at the deepest cause, so its last entry is the root; a null input gives
        // an empty list and thus null.
        return list.size() < 1 ? null : (Throwable) list.get(list.size() - 1);
    }

    public static String describeRootCause(Throwable originalException) {
        return describe(getRootCause(originalException));
    }

    public static StackTraceElement getBottomStackElement() {
        StackTraceElement[] traceElements = getStackTrace2();
        return traceElements[traceElements.length - 1];
    }

    public static String getMessageOrNull(Throwable e) {
        // Only a null throwable gives the text "null"; a throwable without a message returns a
        // real null.
        return e == null ? "null" : e.getMessage();
    }

    public static StackTraceElement getStackElement(int index) {
        // Index 0 is Thread.getStackTrace itself, 1 is getStackTrace2 and 2 is this method, so the
        // caller sits at 3 on a JVM that reports every frame. An index past the end throws.
        return getStackTrace2()[index];
    }

    public static StackTraceElement[] getStackTrace2() {
        return Thread.currentThread().getStackTrace();
    }

    public static List<Throwable> getCauseChain(Throwable throwable) {
        List list = new ArrayList();

        while (true) {
            // The contains check stops the walk when a cause repeats, so a cyclic chain still
            // ends.
            if (throwable != null && !list.contains(throwable)) {
                list.add(throwable);
                throwable = throwable.getCause();
                continue;
            }

            return list;
        }
    }

    public static boolean hasCauseOfTypes(Throwable t, Class<? extends Exception>... x) {
        return findExceptionOfTypes(t, x) != null;
    }

    public static boolean hasCauseOfType(Throwable e, Class<? extends Throwable> clz) {
        return findCauseOfType(e, clz, true) != null;
    }

    public static boolean hasCauseOfTypeFlag(Throwable e, Class<? extends Throwable> clz, boolean includeSuppressed) {
        return findCauseOfType(e, clz, includeSuppressed) != null;
    }

    public static String getStackTraceString(Throwable throwable) {
        // Flattens the trace to one line and cuts it to 3000 characters.
        return getSingleLineStackTrace(throwable, 3000);
    }

    public static String getSingleLineStackTrace(Throwable throwable, int limit) {
        Map replaceRules = new HashMap();
        // Each of these becomes a space, so a CRLF line ending turns into two spaces.
        replaceRules.put(Character.valueOf('\r'), " ");
        replaceRules.put(Character.valueOf('\n'), " ");
        replaceRules.put(Character.valueOf('\t'), " ");
        return getStackTraceWithReplacements(throwable, limit, replaceRules);
    }

    public static String getLimitedStackTrace(Throwable throwable) {
        return getStackTraceLimit(throwable, 3000);
    }

    public static String getStackTraceLimit(Throwable throwable, int limit) {
        return getStackTraceWithReplacements(throwable, limit, null);
    }

    public static String getStackTraceWithReplacements(Throwable throwable, int limit, Map<Character, String> replaceRules){
        FastByteArrayOutputStream sw = new FastByteArrayOutputStream();
        PrintStream s = new PrintStream(sw);
        throwable.printStackTrace(s);
        String exceptionMsg = sw.toString();
        int exceptionMsgLen = exceptionMsg.length();
        // A limit of zero or less, or one above the trace length, keeps the whole trace. The cut
        // counts raw characters, e.g. a 5000-character trace with limit 3000 keeps the first 3000.
        if (limit > 0 && limit < exceptionMsgLen) {
            exceptionMsgLen = limit;
        }

        String result;
        // With rules, truncation happens in this loop. Each mapped character becomes its
        // replacement, so "a\r\nb" turns into "a  b". Without rules, truncation is left to
        // StrUtil.subPre with the same checked length.
        if (CollUtil.isNotEmpty(replaceRules)) {
            StringBuilder sb = StrUtil.builder();

            for(int i = 0; i < exceptionMsgLen; ++i) {
                char charAt = exceptionMsg.charAt(i);
                String replacement = (String)replaceRules.get(Character.valueOf(charAt));
                if (replacement != null) {
                    sb.append(replacement);
                } else {
                    sb.append(charAt);
                }
            }

            result = sb.toString();
        } else {
            result = StrUtil.subPre(exceptionMsg, exceptionMsgLen);
        }

        return result;
    }

    public static Throwable unwrapThrowable(Throwable wrapped) {
        Throwable unwrapped = wrapped;

        while(true) {
            if (unwrapped instanceof InvocationTargetException) {
                // Peels wrappers repeatedly, so an InvocationTargetException around an
                // UndeclaredThrowableException around an IOException returns the IOException.
                unwrapped = ((InvocationTargetException)unwrapped).getTargetException();
            } else {
                if (!(unwrapped instanceof UndeclaredThrowableException)) {
                    return unwrapped;
                }

                unwrapped = ((UndeclaredThrowableException)unwrapped).getUndeclaredThrowable();
            }
        }
    }

    public static <T extends Throwable> T asType(Throwable throwable, Class<T> type) {
        // An instance of the type is returned as is; anything else is passed to a new instance of
        // the type built through ReflectUtil.newInstance.
        return (T) (type.isInstance(throwable) ? (Throwable)type.cast(throwable) : ReflectUtil.newInstance(type, throwable));
    }

    public static void rethrowUnchecked(Throwable throwable){
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException)throwable;
        } else if (throwable instanceof Error) {
            throw (Error)throwable;
        } else {
            // Checked throwables are wrapped here, the form unwrapThrowable reverses; this method
            // never returns normally.
            throw new UndeclaredThrowableException(throwable);
        }
    }

    public static RuntimeException asRuntimeException(Throwable e) {
        // A RuntimeException is returned unchanged; anything else becomes the cause of a new one,
        // whose message is then the cause's toString.
        return (RuntimeException)(e instanceof RuntimeException ? (RuntimeException)e : new RuntimeException(e));
    }
}
