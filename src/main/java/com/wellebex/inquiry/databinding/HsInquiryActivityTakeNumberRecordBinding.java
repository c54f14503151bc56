/*
 * Gives typed access to the SwipeRefreshLoadView inside hs_inquiry_activity_take_number_record,
 * under a LinearLayout root. Inflation and binding share one path: inflate builds the view tree,
 * and bind resolves the refresh view and makes the binding, throwing if that view is absent.
 * Nothing is cached or changed after construction.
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
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsInquiryActivityTakeNumberRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null for every instance, since the only constructor call follows a successful lookup.
     */
    @NonNull
    public final SwipeRefreshLoadView refreshLoadView;

    private HsInquiryActivityTakeNumberRecordBinding(@NonNull LinearLayout rootView,
                                                     @NonNull SwipeRefreshLoadView refreshLoadView) {
        this.rootView = rootView;
        this.refreshLoadView = refreshLoadView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryActivityTakeNumberRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryActivityTakeNumberRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is left to the next step, so the returned
        // view stays the inflated root.
        View root = inflater.inflate(R.layout.hs_inquiry_activity_take_number_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryActivityTakeNumberRecordBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            id = R.id.refreshLoadView;
            // If the root is not a ViewGroup, findChildViewById finds nothing and the error names
            // this id.
            SwipeRefreshLoadView refreshLoadView = ViewBindings.findChildViewById(rootView, id);
            if (refreshLoadView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with a ClassCastException, after the
            // child lookup has already succeeded.
            return new HsInquiryActivityTakeNumberRecordBinding((LinearLayout) rootView, refreshLoadView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
