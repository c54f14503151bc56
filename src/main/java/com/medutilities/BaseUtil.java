package com.medutilities;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** View measuring and reflective access to fields and methods of framework objects. */
public class BaseUtil {
    /** The view's unconstrained measured size: {width, height}. */
    public static int[] measure(View v) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(spec, spec);
        return new int[]{v.getMeasuredWidth(), v.getMeasuredHeight()};
    }

    /** The named field of obj (declared in its class or a superclass), or null. */
    public static Object getFieldValue(Object obj, String name) {
        for (Class<?> c = obj == null ? null : obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(obj);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /** Calls the named method of obj taking no arguments when args is null; the result, or null. */
    public static Object involkeMethod(Object obj, String name, Object[] args) {
        for (Class<?> c = obj == null ? null : obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == (args == null ? 0 : args.length)) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(obj, args);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
