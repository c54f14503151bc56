/*
 * Binds hs_inquiry_activity_theme_list, pairing its ListView with a RelativeLayout search area
 * under a LinearLayout root. inflate creates the tree and hands its root to bind. bind looks up
 * listView and then searchView and makes the binding only when both exist. The two fields are
 * final and non-null, and the binding carries no other state.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryActivityThemeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final RelativeLayout searchView;

    private HsInquiryActivityThemeListBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
                                              @NonNull RelativeLayout searchView) {
        this.rootView = rootView;
        this.listView = listView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryActivityThemeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryActivityThemeListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root. Setting attachToParent
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.hs_inquiry_activity_theme_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryActivityThemeListBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            // The lookup order decides which id the error names. With both views absent, listView
            // is reported and searchView is never searched for.
            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.searchView;
            RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // Reached only once both lookups succeed. The root cast needs a LinearLayout.
            return new HsInquiryActivityThemeListBinding((LinearLayout) rootView, listView, searchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
