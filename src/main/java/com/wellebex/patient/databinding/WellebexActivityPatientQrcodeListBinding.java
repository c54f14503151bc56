/*
 * Binds the patient QR code list layout's root and eight children to typed fields, among them two
 * CustomListView lists and a ScrollView. inflate builds the tree and passes it to bind. bind
 * checks every ID in a fixed order and throws naming the first one missing, so an instance holds
 * all eight views.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomListView;
import com.wellebex.patient.R;

/**
 * Typed handle on the views of R.layout.wellebex_activity_patient_qrcode_list. The empty-state
 * views and both lists are all required by bind, and a layout that drops any of them fails to
 * bind.
 */
public final class WellebexActivityPatientQrcodeListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * authedPatLV and unauthedPatLV share the CustomListView type. bind casts both, so a different
     * list class under either ID throws ClassCastException.
     */
    @NonNull
    public final CustomListView authedPatLV;

    @NonNull
    public final ImageView patEmptyIV;

    @NonNull
    public final LinearLayout patEmptyLayout;

    @NonNull
    public final TextView patEmptyTV;

    @NonNull
    public final LinearLayout patListLayout;

    @NonNull
    public final TextView qrcodePatTipTV;

    /**
     * Declared as ScrollView, so the layout must use ScrollView or a subclass for qrcodeSV.
     */
    @NonNull
    public final ScrollView qrcodeSV;

    @NonNull
    public final CustomListView unauthedPatLV;

    /**
     * Private, so it is reached only from bind after all eight lookups return views. The
     * references are stored as given.
     */
    private WellebexActivityPatientQrcodeListBinding(@NonNull LinearLayout rootLayout,
            @NonNull CustomListView authedPatLV, @NonNull ImageView patEmptyIV,
            @NonNull LinearLayout patEmptyLayout, @NonNull TextView patEmptyTV,
            @NonNull LinearLayout patListLayout, @NonNull TextView qrcodePatTipTV,
            @NonNull ScrollView qrcodeSV, @NonNull CustomListView unauthedPatLV) {
        this.rootLayout = rootLayout;
        this.authedPatLV = authedPatLV;
        this.patEmptyIV = patEmptyIV;
        this.patEmptyLayout = patEmptyLayout;
        this.patEmptyTV = patEmptyTV;
        this.patListLayout = patListLayout;
        this.qrcodePatTipTV = qrcodePatTipTV;
        this.qrcodeSV = qrcodeSV;
        this.unauthedPatLV = unauthedPatLV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WellebexActivityPatientQrcodeListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WellebexActivityPatientQrcodeListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root. When attachToParent
        // is true the next line adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.wellebex_activity_patient_qrcode_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WellebexActivityPatientQrcodeListBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out with id holding the missing view's ID. Finishing all eight
        // lookups reaches the return inside the block.
        missingId: {
            id = R.id.authedPatLV;
            // Only descendants of rootView are searched, so passing a view without children fails
            // here, with authedPatLV named.
            CustomListView authedPatLV = ViewBindings.findChildViewById(rootView, id);
            if (authedPatLV == null) {
                break missingId;
            }

            id = R.id.patEmptyIV;
            ImageView patEmptyIV = ViewBindings.findChildViewById(rootView, id);
            if (patEmptyIV == null) {
                break missingId;
            }

            id = R.id.patEmptyLayout;
            LinearLayout patEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (patEmptyLayout == null) {
                break missingId;
            }

            id = R.id.patEmptyTV;
            TextView patEmptyTV = ViewBindings.findChildViewById(rootView, id);
            if (patEmptyTV == null) {
                break missingId;
            }

            id = R.id.patListLayout;
            LinearLayout patListLayout = ViewBindings.findChildViewById(rootView, id);
            if (patListLayout == null) {
                break missingId;
            }

            id = R.id.qrcodePatTipTV;
            TextView qrcodePatTipTV = ViewBindings.findChildViewById(rootView, id);
            if (qrcodePatTipTV == null) {
                break missingId;
            }

            id = R.id.qrcodeSV;
            ScrollView qrcodeSV = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeSV == null) {
                break missingId;
            }

            id = R.id.unauthedPatLV;
            CustomListView unauthedPatLV = ViewBindings.findChildViewById(rootView, id);
            if (unauthedPatLV == null) {
                break missingId;
            }

            // The top of the layout must be a LinearLayout, or this cast throws ClassCastException
            // after the child lookups have succeeded.
            return new WellebexActivityPatientQrcodeListBinding((LinearLayout) rootView,
                    authedPatLV, patEmptyIV, patEmptyLayout, patEmptyTV, patListLayout, qrcodePatTipTV,
                    qrcodeSV, unauthedPatLV);
        }
        // For example, a layout lacking unauthedPatLV passes the first seven lookups, and the
        // message then ends with id/unauthedPatLV.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the NonNull contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
