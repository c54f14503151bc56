/*
 * Wraps a layout whose root view is itself a BubbleRelativeLayout, so one object is exposed twice:
 * as the root and as bubbleLayout. Both inflate overloads end in bind, which only checks the view
 * for null and casts it. It looks up no child views.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.multimedia.R;
import com.wellebex.ui.bubbleview.BubbleRelativeLayout;

import java.util.Objects;

public final class HsCommonBubblePopupViewBinding implements ViewBinding {
    @NonNull
    private final BubbleRelativeLayout root;
    
    @NonNull
    public final BubbleRelativeLayout bubbleLayout;
    
    private HsCommonBubblePopupViewBinding(@NonNull BubbleRelativeLayout root,
            @NonNull BubbleRelativeLayout bubbleLayout) {
        this.root = root;
        this.bubbleLayout = bubbleLayout;
    }

    @Override
    @NonNull
    public BubbleRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static HsCommonBubblePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsCommonBubblePopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here and the root stays detached. The addView
        // below attaches it, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hs_common_bubble_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsCommonBubblePopupViewBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other type throws ClassCastException here. The same cast object fills both
        // fields.
        BubbleRelativeLayout bubbleLayout = (BubbleRelativeLayout) rootView;
                return new HsCommonBubblePopupViewBinding((BubbleRelativeLayout) rootView, bubbleLayout);
    }
}
