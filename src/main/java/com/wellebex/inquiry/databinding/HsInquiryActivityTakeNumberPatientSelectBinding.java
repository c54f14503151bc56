/*
 * Binds hs_inquiry_activity_take_number_patient_select, whose LinearLayout root holds a single
 * FrameLayout container, into one typed object. Both inflate overloads route through bind. bind
 * looks up the container, casts the root and either returns a full binding or throws a
 * NullPointerException naming the missing id. The binding holds only the root and that container
 * and does nothing after construction.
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

public final class HsInquiryActivityTakeNumberPatientSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout takeNumberPatContainer;

    private HsInquiryActivityTakeNumberPatientSelectBinding(@NonNull LinearLayout rootView,
                                                            @NonNull FrameLayout takeNumberPatContainer) {
        this.rootView = rootView;
        this.takeNumberPatContainer = takeNumberPatContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryActivityTakeNumberPatientSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryActivityTakeNumberPatientSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup parent,
                                                                          boolean attachToParent) {
        // The parent, if given, only shapes layout params here. Attaching is done separately, so
        // bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.hs_inquiry_activity_take_number_patient_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryActivityTakeNumberPatientSelectBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            // The field takeNumberPatContainer is found under the id
            // wellebexTakeNumberPatContainer. Renaming one does not rename the other.
            id = R.id.wellebexTakeNumberPatContainer;
            // A match anywhere beneath the root counts. If several child subtrees contain the id,
            // the first child's subtree wins.
            FrameLayout takeNumberPatContainer = ViewBindings.findChildViewById(rootView, id);
            if (takeNumberPatContainer == null) {
                break missingId;
            }

            return new HsInquiryActivityTakeNumberPatientSelectBinding((LinearLayout) rootView,
                    takeNumberPatContainer);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // Here id can only be the container id taken from R.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
