/*
 * Binds a layout whose only bound view is its LinearLayout root, exposed both as the root and as
 * lineTip. inflate builds it from R.layout.hs_include_health_line_tip, and bind checks the view
 * for null and casts it. No child views are looked up.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.multimedia.R;

import java.util.Objects;

public final class HsIncludeHealthLineTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final LinearLayout lineTip;
    
    private HsIncludeHealthLineTipBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout lineTip) {
        this.root = root;
        this.lineTip = lineTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HsIncludeHealthLineTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsIncludeHealthLineTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The root is attached solely by the addView
        // below, so attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.hs_include_health_line_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsIncludeHealthLineTipBinding bind(@NonNull View rootView) {
        // A null argument throws NullPointerException with the message "rootView" here, rather
        // than surfacing later at the cast.
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a LinearLayout throws ClassCastException. lineTip and root end up as
        // the same object.
        LinearLayout lineTip = (LinearLayout) rootView;
                return new HsIncludeHealthLineTipBinding((LinearLayout) rootView, lineTip);
    }
}
