package com.android.pc.ioc.invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for the com.android.pc IoC framework (not served): calls one annotated method, whatever its access. */
public class InjectInvoker {
    private final Method method;

    public InjectInvoker(Method method) {
        this.method = method;
        method.setAccessible(true);
    }

    public Object invoke(Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
