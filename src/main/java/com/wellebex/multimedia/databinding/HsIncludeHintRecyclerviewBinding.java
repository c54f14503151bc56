/*
 * Binds a layout whose root is a LinearLayout to an image count TextView and a RecyclerView, and
 * exposes the root again as hintLayout. inflate builds the tree from
 * R.layout.hs_include_hint_recyclerview. bind resolves the two children by id and takes hintLayout
 * from the root by cast. A missing child throws NullPointerException naming the first id not
 * found.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsIncludeHintRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final TextView imageCountTV;
    
    @NonNull
    public final LinearLayout hintLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    private HsIncludeHintRecyclerviewBinding(@NonNull LinearLayout root,
            @NonNull TextView imageCountTV, @NonNull LinearLayout hintLayout,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.imageCountTV = imageCountTV;
        this.hintLayout = hintLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HsIncludeHintRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsIncludeHintRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. The addView below performs any attaching and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.hs_include_hint_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsIncludeHintRecyclerviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // If both children are missing, the break happens at imageCountTV, so that id alone is
        // reported.
        missingId: {
            id = R.id.imageCountTV;
            TextView imageCountTV = ViewBindings.findChildViewById(rootView, id);
            if (imageCountTV == null) {
                break missingId;
            }

            // hintLayout is the root itself, so it needs no id lookup or null check. A root that
            // is not a LinearLayout throws ClassCastException here, before recyclerView is looked
            // up, instead of the missing-view error.
            LinearLayout hintLayout = (LinearLayout) rootView;
            // Reassigning id before the next lookup keeps the error message matched to the view
            // that actually failed.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast repeats the one made for hintLayout, so root and hintLayout are the same
            // object.
            return new HsIncludeHintRecyclerviewBinding((LinearLayout) rootView, imageCountTV,
                    hintLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
