package com.android.pc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectLayer;

/** Stand-in for the com.android.pc IoC framework (not served): a fragment whose view is its @InjectLayer, with injected views. */
public class BaseSupportFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InjectLayer layer = getClass().getAnnotation(InjectLayer.class);
        return layer == null ? super.onCreateView(inflater, container, savedInstanceState)
                : inflater.inflate(layer.value(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Ioc.getIoc().init(requireActivity().getApplication());
        Ioc.getIoc().inject(this, view);
    }
}
