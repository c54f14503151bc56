/*
 * Binds hs_inquiry_doc_online_status, a LinearLayout holding a status text and an online icon.
 * inflate passes the new root to bind. bind takes the container straight from the root, then looks
 * up the text and icon views and makes the binding or throws naming the first missing id. Only the
 * two lookups can fail, since the container needs none.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryDocOnlineStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView: both fields point at the layout's root.
     */
    @NonNull
    public final LinearLayout statusContainer;

    @NonNull
    public final TextView docOnlineStatusTv;

    @NonNull
    public final ImageView onlineIv;

    private HsInquiryDocOnlineStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statusContainer,
                                            @NonNull TextView docOnlineStatusTv, @NonNull ImageView onlineIv) {
        this.rootView = rootView;
        this.statusContainer = statusContainer;
        this.docOnlineStatusTv = docOnlineStatusTv;
        this.onlineIv = onlineIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryDocOnlineStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryDocOnlineStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot false makes the inflater return the root, which bind then uses as the
        // container.
        View root = inflater.inflate(R.layout.hs_inquiry_doc_online_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryDocOnlineStatusBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            // The container is the root itself. It is taken by a cast because findChildViewById
            // searches only beneath the root and would not match it. A root that is not a
            // LinearLayout throws a ClassCastException here, before any lookup.
            LinearLayout statusContainer = (LinearLayout) rootView;
            id = R.id.docOnlineStatusTv;
            TextView docOnlineStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (docOnlineStatusTv == null) {
                break missingId;
            }

            id = R.id.onlineIv;
            ImageView onlineIv = ViewBindings.findChildViewById(rootView, id);
            if (onlineIv == null) {
                break missingId;
            }

            return new HsInquiryDocOnlineStatusBinding((LinearLayout) rootView, statusContainer, docOnlineStatusTv,
                    onlineIv);
        }
        // id here is the text or icon id, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
