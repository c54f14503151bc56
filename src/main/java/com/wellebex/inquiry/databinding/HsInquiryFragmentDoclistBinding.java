/*
 * Binds hs_inquiry_fragment_doclist, whose root is a SwipeRefreshLoadView and whose descendants
 * include an app bar, a collapsing toolbar, a coordinator layout, header and spinner frames and a
 * RecyclerView. inflate produces the tree and passes its root to bind. bind looks up six
 * descendants in a fixed order, takes the refresh view from the root itself and makes the binding
 * only when every lookup has succeeded. Because the refresh view is the root, getRoot and
 * swipeRefreshView return the same object, and the binding configures none of the views it holds.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellebex.homepage.view.HSCoordinatorLayout;
import com.wellebex.inquiry.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsInquiryFragmentDoclistBinding implements ViewBinding {
    /**
     * Declared as SwipeRefreshLoadView, so getRoot can return the refresh view without a cast.
     */
    @NonNull
    private final SwipeRefreshLoadView rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;

    @NonNull
    public final HSCoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout spinnerFrame;

    /**
     * Holds the same object as rootView, and no lookup is done for it.
     */
    @NonNull
    public final SwipeRefreshLoadView swipeRefreshView;

    private HsInquiryFragmentDoclistBinding(@NonNull SwipeRefreshLoadView rootView,
                                            @NonNull AppBarLayout appBarLayout,
                                            @NonNull CollapsingToolbarLayout collapsingLayout,
                                            @NonNull HSCoordinatorLayout coordinatorLayout,
                                            @NonNull FrameLayout headerFrame,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull FrameLayout spinnerFrame,
                                            @NonNull SwipeRefreshLoadView swipeRefreshView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingLayout = collapsingLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.headerFrame = headerFrame;
        this.recyclerView = recyclerView;
        this.spinnerFrame = spinnerFrame;
        this.swipeRefreshView = swipeRefreshView;
    }

    @Override
    @NonNull
    public SwipeRefreshLoadView getRoot() {
        return rootView;
    }

    @NonNull
    public static HsInquiryFragmentDoclistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryFragmentDoclistBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the SwipeRefreshLoadView root rather than
        // the parent. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.hs_inquiry_fragment_doclist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryFragmentDoclistBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            // Lookups run from the app bar down to the spinner frame and stop at the first absent
            // view. With only recyclerView and spinnerFrame missing, the message names
            // recyclerView.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsingLayout;
            CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            // The result is assigned as HSCoordinatorLayout, so a view of another type under this
            // id fails with a ClassCastException rather than the missing-view
            // NullPointerException.
            HSCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.spinnerFrame;
            FrameLayout spinnerFrame = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFrame == null) {
                break missingId;
            }

            // Taken by a cast because findChildViewById searches only beneath the root and would
            // not match the root itself. A root of another type throws a ClassCastException here,
            // after all six lookups.
            SwipeRefreshLoadView swipeRefreshView = (SwipeRefreshLoadView) rootView;

            return new HsInquiryFragmentDoclistBinding((SwipeRefreshLoadView) rootView, appBarLayout,
                    collapsingLayout, coordinatorLayout, headerFrame, recyclerView, spinnerFrame, swipeRefreshView);
        }
        // id is one of the six looked-up ids and never the refresh view's, since that view is not
        // searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
