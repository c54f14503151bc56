package com.android.pc.ioc.view.listener;

import android.view.View;

import com.android.pc.ioc.invoker.InjectInvoker;

import java.lang.reflect.Method;

/** Stand-in for the com.android.pc IoC framework (not served): a click calls the bound method with the view (or with nothing). */
public class OnClick implements View.OnClickListener {
    private final Object target;
    private final Method method;

    public OnClick(Object target, Method method) {
        this.target = target;
        this.method = method;
    }

    @Override
    public void onClick(View v) {
        if (method.getParameterTypes().length == 0) new InjectInvoker(method).invoke(target);
        else new InjectInvoker(method).invoke(target, v);
    }
}
