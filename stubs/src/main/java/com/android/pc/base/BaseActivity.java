package com.android.pc.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPLayer;

/**
 * Stand-in for the com.android.pc IoC framework (not served): sets the layout named by @InjectLayer (into the
 * @InjectPLayer frame of a superclass when it names a parent view, or the frame alone) and injects the annotated views.
 */
public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ioc.getIoc().init(getApplication());
        InjectLayer layer = getClass().getAnnotation(InjectLayer.class);
        InjectPLayer frame = getClass().getAnnotation(InjectPLayer.class);
        if (layer == null && frame == null) return;
        if (layer == null) {
            if (!frame.isTitle()) requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(frame.value());
        } else if (layer.parent() != -1 && frame != null) {
            if (!frame.isTitle()) requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(frame.value());
            getLayoutInflater().inflate(layer.value(), (ViewGroup) findViewById(layer.parent()), true);
        } else {
            if (!layer.isTitle()) requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layer.value());
        }
        Ioc.getIoc().inject(this, getWindow().getDecorView());
    }
}
