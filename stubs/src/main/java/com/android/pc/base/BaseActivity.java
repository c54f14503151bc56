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
 * @InjectPLayer frame of a superclass, in the parent view it names or else the frame's content view; or the frame
 * alone) and injects the annotated views.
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
        } else if (frame != null && (layer.parent() != -1 || frame.content() != -1)) {
            if (!frame.isTitle()) requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(frame.value());
            getLayoutInflater().inflate(layer.value(), (ViewGroup) findViewById(layer.parent() != -1 ? layer.parent() : frame.content()), true);
        } else {
            if (!layer.isTitle()) requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layer.value());
        }
        Ioc.getIoc().inject(this, getWindow().getDecorView());
    }
}
