package cn.zenbedex.android.core;

import java.lang.reflect.Method;

/** A reflector over one platform class, kept by ProxyRegistry. */
public abstract class Proxy2 {

    protected final Class target;

    protected Proxy2(Class target) {
        this.target = target;
    }

    /** Calls the target class's method of that name and parameter types on the receiver (null: static). */
    protected Object call(Object receiver, String name, Class[] types, Object... args) throws Exception {
        Method method = target.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(receiver, args);
    }
}
