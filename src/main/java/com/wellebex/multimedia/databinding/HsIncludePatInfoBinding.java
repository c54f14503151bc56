/*
 * Binds a layout whose root is a FrameLayout to seven children found by id: three TextViews, an
 * arrow ImageView, a LabelView, a RoundedImageView and a MaterialCardView named patLayout. inflate
 * builds the tree from R.layout.hs_include_pat_info and passes the root to bind. bind checks the
 * children in declaration order and constructs the binding only after all seven resolve. Otherwise
 * it throws NullPointerException naming the first missing id.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.labelview.LabelView;
import com.wellebex.multimedia.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsIncludePatInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    
    @NonNull
    public final TextView ageSexWeightTV;
    
    @NonNull
    public final ImageView arrowGoIV;
    
    @NonNull
    public final TextView cardNumTV;
    
    /**
     * A custom view type found by id like the others. A view with this id of another class throws
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final LabelView labelView;
    
    @NonNull
    public final RoundedImageView patHeadIV;
    
    /**
     * A child card found by id, separate from the FrameLayout returned by getRoot.
     */
    @NonNull
    public final MaterialCardView patLayout;
    
    @NonNull
    public final TextView patNameTV;
    
    /**
     * Only bind calls this, after confirming every child reference is non-null.
     */
    private HsIncludePatInfoBinding(@NonNull FrameLayout root, @NonNull TextView ageSexWeightTV,
            @NonNull ImageView arrowGoIV, @NonNull TextView cardNumTV,
            @NonNull LabelView labelView, @NonNull RoundedImageView patHeadIV,
            @NonNull MaterialCardView patLayout, @NonNull TextView patNameTV) {
        this.root = root;
        this.ageSexWeightTV = ageSexWeightTV;
        this.arrowGoIV = arrowGoIV;
        this.cardNumTV = cardNumTV;
        this.labelView = labelView;
        this.patHeadIV = patHeadIV;
        this.patLayout = patLayout;
        this.patNameTV = patNameTV;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static HsIncludePatInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false: no container layout params,
        // and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsIncludePatInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. The root is attached once through addView,
        // which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.hs_include_pat_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsIncludePatInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Because checks follow declaration order, if cardNumTV and patNameTV are both missing,
        // the break happens at cardNumTV and only that id is named.
        missingId: {
            id = R.id.ageSexWeightTV;
            TextView ageSexWeightTV = ViewBindings.findChildViewById(rootView, id);
            if (ageSexWeightTV == null) {
                break missingId;
            }

            id = R.id.arrowGoIV;
            ImageView arrowGoIV = ViewBindings.findChildViewById(rootView, id);
            if (arrowGoIV == null) {
                break missingId;
            }

            id = R.id.cardNumTV;
            TextView cardNumTV = ViewBindings.findChildViewById(rootView, id);
            if (cardNumTV == null) {
                break missingId;
            }

            id = R.id.labelView;
            LabelView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.patHeadIV;
            // A successful lookup here also means the view with this id really is a
            // RoundedImageView, since the cast happens at this assignment.
            RoundedImageView patHeadIV = ViewBindings.findChildViewById(rootView, id);
            if (patHeadIV == null) {
                break missingId;
            }

            id = R.id.patLayout;
            MaterialCardView patLayout = ViewBindings.findChildViewById(rootView, id);
            if (patLayout == null) {
                break missingId;
            }

            id = R.id.patNameTV;
            TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
            if (patNameTV == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all seven lookups succeed. A root of
            // another type throws ClassCastException rather than the missing-view error.
            return new HsIncludePatInfoBinding((FrameLayout) rootView, ageSexWeightTV, arrowGoIV,
                    cardNumTV, labelView, patHeadIV, patLayout, patNameTV);
        }
        // id holds the last value assigned before the break, so the message carries the
        // package:type/entry name of the view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
