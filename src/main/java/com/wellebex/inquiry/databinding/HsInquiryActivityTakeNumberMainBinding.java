/*
 * Exposes three LinearLayout sections of hs_inquiry_activity_take_number_main as final fields on
 * one object bound to the layout's LinearLayout root. Inflation feeds into bind. bind resolves
 * consView, medicalView and otherView in that order and either returns a complete binding or
 * throws, so no instance has a null field. Callers reach the root through getRoot to set it as
 * content or add it to a hierarchy.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryActivityTakeNumberMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout consView;

    @NonNull
    public final LinearLayout medicalView;

    @NonNull
    public final LinearLayout otherView;

    private HsInquiryActivityTakeNumberMainBinding(@NonNull LinearLayout rootView,
                                                   @NonNull LinearLayout consView, @NonNull LinearLayout medicalView,
                                                   @NonNull LinearLayout otherView) {
        this.rootView = rootView;
        this.consView = consView;
        this.medicalView = medicalView;
        this.otherView = otherView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryActivityTakeNumberMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryActivityTakeNumberMainBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and adding the view afterwards keeps the return value as
        // the inflated root, which bind needs. With attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.hs_inquiry_activity_take_number_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryActivityTakeNumberMainBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            id = R.id.consView;
            // findChildViewById searches only beneath the root, so an id placed on the root itself
            // would not be found here.
            LinearLayout consView = ViewBindings.findChildViewById(rootView, id);
            if (consView == null) {
                break missingId;
            }

            id = R.id.medicalView;
            LinearLayout medicalView = ViewBindings.findChildViewById(rootView, id);
            if (medicalView == null) {
                break missingId;
            }

            id = R.id.otherView;
            LinearLayout otherView = ViewBindings.findChildViewById(rootView, id);
            if (otherView == null) {
                break missingId;
            }

            return new HsInquiryActivityTakeNumberMainBinding((LinearLayout) rootView, consView, medicalView,
                    otherView);
        }
        // Reached only through a break, with id still holding the lookup that failed. For example,
        // if medicalView is absent, the message names medicalView even though consView was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
