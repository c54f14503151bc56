/*
 * Gives the hs_inquiry_dialog_guide layout typed fields for its close image, guide image and check
 * box under a LinearLayout root. Callers inflate, which passes the new root to bind. bind resolves
 * closeIV, guideCheckBtn and guideIV in turn and makes the binding once all three are found. A
 * binding never exists with a missing view, and it sets no listeners or values on the views it
 * holds.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryDialogGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIV;

    @NonNull
    public final CheckBox guideCheckBtn;

    @NonNull
    public final ImageView guideIV;

    private HsInquiryDialogGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIV,
                                        @NonNull CheckBox guideCheckBtn, @NonNull ImageView guideIV) {
        this.rootView = rootView;
        this.closeIV = closeIV;
        this.guideCheckBtn = guideCheckBtn;
        this.guideIV = guideIV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryDialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryDialogGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater returns the layout root itself because attachToRoot is false. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.hs_inquiry_dialog_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryDialogGuideBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            // Failure stops at the first absent view. With closeIV and guideIV both missing, the
            // exception names closeIV and the later lookups never run.
            id = R.id.closeIV;
            ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
            if (closeIV == null) {
                break missingId;
            }

            id = R.id.guideCheckBtn;
            CheckBox guideCheckBtn = ViewBindings.findChildViewById(rootView, id);
            if (guideCheckBtn == null) {
                break missingId;
            }

            id = R.id.guideIV;
            ImageView guideIV = ViewBindings.findChildViewById(rootView, id);
            if (guideIV == null) {
                break missingId;
            }

            // The constructor takes the views in lookup order, and the root cast requires a
            // LinearLayout.
            return new HsInquiryDialogGuideBinding((LinearLayout) rootView, closeIV, guideCheckBtn, guideIV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
