/*
 * Binds the patient list layout's root and six required children to typed fields. inflate creates
 * the view tree and passes it to bind. bind checks each child ID in turn and builds the object
 * only when all are present; otherwise it throws, naming the first missing ID.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.bridge.view.ListViewForScrollView;
import com.wellebex.patient.R;

/**
 * Typed handle on the views of R.layout.wellebex_activity_patient_list. All six children are
 * required and are non-null once bound.
 */
public final class WellebexActivityPatientListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout addPatientLayout;

    @NonNull
    public final TextView addPatientTV;

    @NonNull
    public final TextView addPatientTip;

    @NonNull
    public final ImageView arrowIV;

    /**
     * listview and noticeView are assigned to ListViewForScrollView and CustomNoticeView in bind,
     * so the layout must use these classes or subclasses for these IDs or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ListViewForScrollView listview;

    @NonNull
    public final CustomNoticeView noticeView;

    private WellebexActivityPatientListBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout addPatientLayout, @NonNull TextView addPatientTV,
            @NonNull TextView addPatientTip, @NonNull ImageView arrowIV,
            @NonNull ListViewForScrollView listview, @NonNull CustomNoticeView noticeView) {
        this.rootLayout = rootLayout;
        this.addPatientLayout = addPatientLayout;
        this.addPatientTV = addPatientTV;
        this.addPatientTip = addPatientTip;
        this.arrowIV = arrowIV;
        this.listview = listview;
        this.noticeView = noticeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WellebexActivityPatientListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the caller adds
        // getRoot() to the screen itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WellebexActivityPatientListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the returned view is the
        // layout's root. Attaching happens on the next lines, and then parent must not be null.
        View root = inflater.inflate(R.layout.wellebex_activity_patient_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WellebexActivityPatientListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to the missing view's ID. A complete set falls
        // through to the return inside the block.
        missingId: {
            id = R.id.addPatientLayout;
            RelativeLayout addPatientLayout = ViewBindings.findChildViewById(rootView, id);
            if (addPatientLayout == null) {
                break missingId;
            }

            id = R.id.addPatientTV;
            TextView addPatientTV = ViewBindings.findChildViewById(rootView, id);
            if (addPatientTV == null) {
                break missingId;
            }

            id = R.id.addPatientTip;
            TextView addPatientTip = ViewBindings.findChildViewById(rootView, id);
            if (addPatientTip == null) {
                break missingId;
            }

            id = R.id.arrowIV;
            ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
            if (arrowIV == null) {
                break missingId;
            }

            id = R.id.listview;
            ListViewForScrollView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.noticeView;
            CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }

            // The root is cast rather than looked up by ID, so the layout must have a LinearLayout
            // at its top or this throws ClassCastException.
            return new WellebexActivityPatientListBinding((LinearLayout) rootView, addPatientLayout,
                    addPatientTV, addPatientTip, arrowIV, listview, noticeView);
        }
        // For example, if noticeView is absent, the five earlier lookups pass, id holds
        // R.id.noticeView, and the message ends with id/noticeView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
