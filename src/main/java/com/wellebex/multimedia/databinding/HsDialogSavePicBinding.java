/*
 * Binds a dialog layout whose root is a LinearLayout to its close ImageView and two action
 * TextViews, savePicTV and scanPicTV. inflate builds the tree from R.layout.hs_dialog_save_pic,
 * and bind resolves the three children by id in a fixed order. bind returns a binding only when
 * all three exist and otherwise throws NullPointerException with the resource name of the first
 * one missing.
 */
package com.wellebex.multimedia.databinding;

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

import com.wellebex.multimedia.R;

public final class HsDialogSavePicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final ImageView closeIV;
    
    @NonNull
    public final TextView savePicTV;
    
    @NonNull
    public final TextView scanPicTV;
    
    private HsDialogSavePicBinding(@NonNull LinearLayout root, @NonNull ImageView closeIV,
            @NonNull TextView savePicTV, @NonNull TextView scanPicTV) {
        this.root = root;
        this.closeIV = closeIV;
        this.savePicTV = savePicTV;
        this.scanPicTV = scanPicTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HsDialogSavePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsDialogSavePicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is used only for layout params. The root joins the parent only
        // through the addView that follows, which needs a non-null parent.
        View root = inflater.inflate(R.layout.hs_dialog_save_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsDialogSavePicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The order of the checks decides the error. If closeIV is found but savePicTV and
        // scanPicTV are both missing, the break happens at savePicTV, and that id is reported.
        missingId: {
            id = R.id.closeIV;
            ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
            if (closeIV == null) {
                break missingId;
            }

            id = R.id.savePicTV;
            TextView savePicTV = ViewBindings.findChildViewById(rootView, id);
            if (savePicTV == null) {
                break missingId;
            }

            id = R.id.scanPicTV;
            TextView scanPicTV = ViewBindings.findChildViewById(rootView, id);
            if (scanPicTV == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child lookup has passed.
            return new HsDialogSavePicBinding((LinearLayout) rootView, closeIV, savePicTV,
                    scanPicTV);
        }
        // Reached only through a break. At that point id names the view whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
