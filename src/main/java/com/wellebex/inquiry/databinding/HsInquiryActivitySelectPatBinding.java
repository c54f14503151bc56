/*
 * Wraps the inflated hs_inquiry_activity_select_pat layout so callers reach its FrameLayout
 * container through a typed final field instead of their own findViewById calls. Both inflate
 * overloads end in bind, which does the lookup and makes the instance through the private
 * constructor, so every instance holds non-null views. The binding keeps no other state, and
 * getRoot hands back the same root the lookup ran against.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Holds the views of hs_inquiry_activity_select_pat. The root must be a LinearLayout, and
 * wellebexMainContainer must exist beneath it.
 */
public final class HsInquiryActivitySelectPatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout wellebexMainContainer;

    private HsInquiryActivitySelectPatBinding(@NonNull LinearLayout rootView,
                                              @NonNull FrameLayout wellebexMainContainer) {
        this.rootView = rootView;
        this.wellebexMainContainer = wellebexMainContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryActivitySelectPatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryActivitySelectPatBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, while a non-null parent still supplies layout params. When
        // attachToParent is true the parent must be non-null, or addView throws.
        View root = inflater.inflate(com.wellebex.inquiry.R.layout.hs_inquiry_activity_select_pat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryActivitySelectPatBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            id = com.wellebex.inquiry.R.id.wellebexMainContainer;
            FrameLayout wellebexMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (wellebexMainContainer == null) {
                break missingId;
            }

            // Runs only after the container lookup succeeds, so the root cast is the last step
            // that can fail, with a ClassCastException.
            return new HsInquiryActivitySelectPatBinding((LinearLayout) rootView, wellebexMainContainer);
        }
        // id can only hold the container's id here, since that is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
