package com.android.pc.ioc.view.listener;

import android.view.View;
import android.widget.AdapterView;

import com.android.pc.ioc.invoker.InjectInvoker;

import java.lang.reflect.Method;

/** Stand-in for the com.android.pc IoC framework (not served): an item click calls the bound method(parent, view, position, id). */
public class OnItemClick implements AdapterView.OnItemClickListener {
    private final Object target;
    private final Method method;

    public OnItemClick(Object target, Method method) {
        this.target = target;
        this.method = method;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new InjectInvoker(method).invoke(target, parent, view, position, id);
    }
}
