/*
 * Binds a layout made of a single TextView, exposed both as the root and as tipText. inflate
 * creates it from R.layout.hs_include_health_gray_bg_tip, and bind only checks the view for null
 * and casts it. No child lookups take place.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.multimedia.R;

import java.util.Objects;

public final class HsIncludeHealthGrayBgTipBinding implements ViewBinding {
    @NonNull
    private final TextView root;
    
    @NonNull
    public final TextView tipText;
    
    private HsIncludeHealthGrayBgTipBinding(@NonNull TextView root, @NonNull TextView tipText) {
        this.root = root;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static HsIncludeHealthGrayBgTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsIncludeHealthGrayBgTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, even when a parent is given. The addView below does the
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.hs_include_health_gray_bg_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsIncludeHealthGrayBgTipBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message "rootView" here, before the
        // cast.
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a TextView throws ClassCastException. Otherwise the one object fills
        // both fields.
        TextView tipText = (TextView) rootView;
                return new HsIncludeHealthGrayBgTipBinding((TextView) rootView, tipText);
    }
}
