/*
 * Holds typed references to the eight id-bearing children of a dialog layout whose root is a
 * LinearLayout: two RelativeLayouts (read and unread), each with a line view and a TextView, plus
 * a title TextView and a ViewPager2. inflate builds the tree from R.layout.hs_dialog_msg_receipt
 * and passes the root to bind. bind looks up every child by id and constructs the binding only
 * after all of them resolve. If any child is missing, a NullPointerException names its resource,
 * so callers get either a fully populated binding or an exception, never a partial object.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.wellebex.multimedia.R;

public final class HsDialogMsgReceiptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final RelativeLayout readLayout;
    
    @NonNull
    public final View readLineView;
    
    @NonNull
    public final TextView readTV;
    
    @NonNull
    public final TextView titleTV;
    
    @NonNull
    public final RelativeLayout unreadLayout;
    
    @NonNull
    public final View unreadLineView;
    
    @NonNull
    public final TextView unreadTV;
    
    @NonNull
    public final ViewPager2 viewPager;
    
    private HsDialogMsgReceiptBinding(@NonNull LinearLayout root,
            @NonNull RelativeLayout readLayout, @NonNull View readLineView,
            @NonNull TextView readTV, @NonNull TextView titleTV,
            @NonNull RelativeLayout unreadLayout, @NonNull View unreadLineView,
            @NonNull TextView unreadTV, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.readLayout = readLayout;
        this.readLineView = readLineView;
        this.readTV = readTV;
        this.titleTV = titleTV;
        this.unreadLayout = unreadLayout;
        this.unreadLineView = unreadLineView;
        this.unreadTV = unreadTV;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HsDialogMsgReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from any container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsDialogMsgReceiptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so attaching happens exactly once, through
        // addView. With attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.hs_dialog_msg_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsDialogMsgReceiptBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in declaration order, so only the first missing view is reported. For
        // example, if readTV and viewPager are both absent, the break happens with id equal to
        // R.id.readTV, and that is the name in the message.
        missingId: {
            id = R.id.readLayout;
            RelativeLayout readLayout = ViewBindings.findChildViewById(rootView, id);
            if (readLayout == null) {
                break missingId;
            }

            id = R.id.readLineView;
            View readLineView = ViewBindings.findChildViewById(rootView, id);
            if (readLineView == null) {
                break missingId;
            }

            id = R.id.readTV;
            TextView readTV = ViewBindings.findChildViewById(rootView, id);
            if (readTV == null) {
                break missingId;
            }

            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }

            id = R.id.unreadLayout;
            RelativeLayout unreadLayout = ViewBindings.findChildViewById(rootView, id);
            if (unreadLayout == null) {
                break missingId;
            }

            id = R.id.unreadLineView;
            View unreadLineView = ViewBindings.findChildViewById(rootView, id);
            if (unreadLineView == null) {
                break missingId;
            }

            id = R.id.unreadTV;
            TextView unreadTV = ViewBindings.findChildViewById(rootView, id);
            if (unreadTV == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // ViewPager2 is resolved like the plain views. The generic lookup returns whatever
            // view has this id, and the assignment casts it, so a view of another class with this
            // id throws ClassCastException.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after all eight children resolve, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view error.
            return new HsDialogMsgReceiptBinding((LinearLayout) rootView, readLayout, readLineView,
                    readTV, titleTV, unreadLayout, unreadLineView, unreadTV, viewPager);
        }
        // id still holds the value assigned just before the failing lookup. getResourceName turns
        // it into the full package:type/entry name, which goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
