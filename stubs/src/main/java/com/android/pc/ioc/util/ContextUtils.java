package com.android.pc.ioc.util;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.invoker.InjectInvoker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the com.android.pc IoC framework (not served): the @InjectHttpOk / @InjectHttpErr methods of a class
 * (and its superclasses), found once and kept by kind and request key until clearInject.
 */
public class ContextUtils {
    private static final Map<Class<?>, Map<String, ArrayList<InjectInvoker>>> invokers = new HashMap<>();

    public static synchronized ArrayList<InjectInvoker> getCreateInvokers(Class<?> clazz) {
        Map<String, ArrayList<InjectInvoker>> byKey = invokers.get(clazz);
        if (byKey == null) {
            byKey = new HashMap<>();
            for (Class<?> c = clazz; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    InjectHttpOk ok = m.getAnnotation(InjectHttpOk.class);
                    InjectHttpErr err = m.getAnnotation(InjectHttpErr.class);
                    if (ok != null) add(byKey, "ok" + ok.value(), m);
                    if (err != null) add(byKey, "err" + err.value(), m);
                }
            }
            invokers.put(clazz, byKey);
        }
        ArrayList<InjectInvoker> all = new ArrayList<>();
        for (ArrayList<InjectInvoker> list : byKey.values()) all.addAll(list);
        return all;
    }

    private static void add(Map<String, ArrayList<InjectInvoker>> byKey, String key, Method m) {
        ArrayList<InjectInvoker> list = byKey.get(key);
        if (list == null) byKey.put(key, list = new ArrayList<>());
        list.add(new InjectInvoker(m));
    }

    private static synchronized ArrayList<InjectInvoker> get(Class<?> clazz, String key) {
        getCreateInvokers(clazz);
        return invokers.get(clazz).get(key);
    }

    public static ArrayList<InjectInvoker> getHttpOkInvokers(Class<?> clazz, int key) {
        return get(clazz, "ok" + key);
    }

    public static ArrayList<InjectInvoker> getHttpErrInvokers(Class<?> clazz, int key) {
        return get(clazz, "err" + key);
    }

    /** Methods for both outcomes: no annotation of the callers asks for them, so none are kept. */
    public static ArrayList<InjectInvoker> getHttpAllInvokers(Class<?> clazz, int key) {
        return get(clazz, "all" + key);
    }

    public static synchronized void clearInject(Class<?> clazz) {
        invokers.remove(clazz);
    }
}
