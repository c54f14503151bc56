/*
 * Wraps hs_inquiry_activity_theme_search_result, whose LinearLayout root contains one ListView,
 * into a binding with a typed listView field. The inflate overloads build the tree and delegate to
 * bind. bind finds the list, casts the root and makes the binding, or throws naming the missing
 * id. R.id.listView is also used by the theme list binding, and each bind searches only the root
 * it is given.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryActivityThemeSearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    private HsInquiryActivityThemeSearchResultBinding(@NonNull LinearLayout rootView,
                                                      @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryActivityThemeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryActivityThemeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated root, so bind searches the
        // right tree.
        View root = inflater.inflate(R.layout.hs_inquiry_activity_theme_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryActivityThemeSearchResultBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new HsInquiryActivityThemeSearchResultBinding((LinearLayout) rootView, listView);
        }
        // Runs only when the list lookup failed, so the message can only name listView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
