package com.android.pc.ioc.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.pc.base.BaseApplication;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the com.android.pc IoC framework (not served). Holds the application, reads config values (string
 * resources named by the key; null when absent), logs, and injects views: @InjectView fields and the fields of
 * @InjectAll holders get the view whose id has the field's name, and @InjectBinder listeners call the named method.
 */
public class Ioc {
    private static final Ioc ioc = new Ioc();
    private final Logger logger = new Logger();
    private Application application;

    public static Ioc getIoc() {
        return ioc;
    }

    public void init(Application app) {
        if (application == null) application = app;
        if (BaseApplication.application == null) BaseApplication.application = app;
    }

    public String getConfigValue(String key) {
        int id = application.getResources().getIdentifier(key, "string", application.getPackageName());
        return id == 0 ? null : application.getString(id);
    }

    public boolean isDebug() {
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Logger getLogger() {
        return logger;
    }

    public static class Logger {
        public void e(String msg) {
            Log.e("Ioc", msg);
        }

        public void e(Throwable e) {
            Log.e("Ioc", "", e);
        }

        public void d(String msg) {
            Log.d("Ioc", msg);
        }
    }

    /** Fills the annotated fields of target (and its own superclasses) from the views under root. */
    public void inject(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    if (f.isAnnotationPresent(InjectAll.class)) {
                        Object holder = newHolder(f.getType(), target);
                        for (Field hf : f.getType().getDeclaredFields()) {
                            if (!hf.isSynthetic()) injectField(hf, holder, target, root);
                        }
                        f.setAccessible(true);
                        f.set(target, holder);
                    } else if (f.isAnnotationPresent(InjectView.class)) {
                        injectField(f, target, target, root);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    logger.e(c.getSimpleName() + "." + f.getName() + " not injected: " + e);
                }
            }
        }
    }

    private static Object newHolder(Class<?> type, Object outer) throws ReflectiveOperationException {
        Constructor<?> k = type.getDeclaredConstructors()[0];
        k.setAccessible(true);
        return k.getParameterTypes().length == 1 ? k.newInstance(outer) : k.newInstance();
    }

    private void injectField(Field f, Object holder, Object target, View root) {
        InjectView iv = f.getAnnotation(InjectView.class);
        Context ctx = root.getContext();
        int id = iv != null && iv.value() != -1 ? iv.value()
                : ctx.getResources().getIdentifier(f.getName(), "id", ctx.getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        if (v == null) return;
        try {
            f.setAccessible(true);
            f.set(holder, v);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            logger.e(f.getName() + " not injected: " + e);
            return;
        }
        InjectBinder b = f.getAnnotation(InjectBinder.class);
        if (b != null) bind(v, b, holder, target);
        if (iv != null) for (InjectBinder ib : iv.binders()) bind(v, ib, holder, target);
    }

    private void bind(View v, InjectBinder b, Object holder, Object target) {
        Object owner = target;
        Method m = findMethod(target.getClass(), b.method());
        if (m == null) {
            owner = holder;
            m = findMethod(holder.getClass(), b.method());
        }
        if (m == null) {
            logger.e("no method " + b.method() + " for " + target.getClass().getSimpleName());
            return;
        }
        for (Class<?> l : b.listeners()) {
            if (l == OnItemClick.class) ((AdapterView<?>) v).setOnItemClickListener(new OnItemClick(owner, m));
            else if (v instanceof AdapterView) logger.e("no click listener on list " + b.method()); // as Android refuses it
            else v.setOnClickListener(new OnClick(owner, m));
        }
    }

    private static Method findMethod(Class<?> c, String name) {
        for (; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) return m;
            }
        }
        return null;
    }
}
