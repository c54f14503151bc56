/*
 * Binds the chat list fragment's layout, whose root is a LinearLayout, to twelve children found by
 * id. These are a SwipeRefreshLoadView for messages, a ChatInputV2Widget input panel, several
 * enclosing LinearLayouts, and picture and text quote views with their own delete ImageViews.
 * inflate builds the tree from R.layout.hs_fragment_chat_list and hands the root to bind. bind
 * checks each child in declaration order and constructs the binding only after all twelve resolve.
 * A missing child throws NullPointerException naming its id, so no binding with a null field can
 * be returned.
 */
package com.wellebex.multimedia.databinding;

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

import com.wellebex.multimedia.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.ui.chatwidget.ChatInputV2Widget;

public final class HsFragmentChatListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final ImageView deleteQuotePicIV;
    
    @NonNull
    public final ImageView deleteQuoteTextIV;
    
    @NonNull
    public final LinearLayout inputLayout;
    
    /**
     * A custom view class from another package, resolved by id like the framework widgets.
     */
    @NonNull
    public final SwipeRefreshLoadView messageSRLV;
    
    @NonNull
    public final LinearLayout multimediaChatPanel;
    
    /**
     * The typed lookup casts at the assignment in bind, so a view with this id of a different
     * class throws ClassCastException there, not a missing-view error.
     */
    @NonNull
    public final ChatInputV2Widget multimediaInputPanel;
    
    @NonNull
    public final LinearLayout quoteMsgLayout;
    
    @NonNull
    public final ImageView quotePicMsgIV;
    
    @NonNull
    public final RelativeLayout quotePicMsgLayout;
    
    @NonNull
    public final TextView quotePicMsgTV;
    
    @NonNull
    public final LinearLayout quoteTextMsgLayout;
    
    @NonNull
    public final TextView quoteTextMsgTV;
    
    /**
     * Only bind calls this, once every argument has been checked non-null. Each reference comes
     * from the one tree under root.
     */
    private HsFragmentChatListBinding(@NonNull LinearLayout root,
            @NonNull ImageView deleteQuotePicIV, @NonNull ImageView deleteQuoteTextIV,
            @NonNull LinearLayout inputLayout, @NonNull SwipeRefreshLoadView messageSRLV,
            @NonNull LinearLayout multimediaChatPanel,
            @NonNull ChatInputV2Widget multimediaInputPanel,
            @NonNull LinearLayout quoteMsgLayout, @NonNull ImageView quotePicMsgIV,
            @NonNull RelativeLayout quotePicMsgLayout, @NonNull TextView quotePicMsgTV,
            @NonNull LinearLayout quoteTextMsgLayout, @NonNull TextView quoteTextMsgTV) {
        this.root = root;
        this.deleteQuotePicIV = deleteQuotePicIV;
        this.deleteQuoteTextIV = deleteQuoteTextIV;
        this.inputLayout = inputLayout;
        this.messageSRLV = messageSRLV;
        this.multimediaChatPanel = multimediaChatPanel;
        this.multimediaInputPanel = multimediaInputPanel;
        this.quoteMsgLayout = quoteMsgLayout;
        this.quotePicMsgIV = quotePicMsgIV;
        this.quotePicMsgLayout = quotePicMsgLayout;
        this.quotePicMsgTV = quotePicMsgTV;
        this.quoteTextMsgLayout = quoteTextMsgLayout;
        this.quoteTextMsgTV = quoteTextMsgTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HsFragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is inflated without container layout
        // params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsFragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. With attachToParent true the root is added once through
        // addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.hs_fragment_chat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsFragmentChatListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks follow the field order. If, say, messageSRLV and quoteTextMsgTV are both missing,
        // the break comes at messageSRLV and only that id is named.
        missingId: {
            id = R.id.deleteQuotePicIV;
            ImageView deleteQuotePicIV = ViewBindings.findChildViewById(rootView, id);
            if (deleteQuotePicIV == null) {
                break missingId;
            }

            id = R.id.deleteQuoteTextIV;
            ImageView deleteQuoteTextIV = ViewBindings.findChildViewById(rootView, id);
            if (deleteQuoteTextIV == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.messageSRLV;
            SwipeRefreshLoadView messageSRLV = ViewBindings.findChildViewById(rootView, id);
            if (messageSRLV == null) {
                break missingId;
            }

            id = R.id.multimediaChatPanel;
            LinearLayout multimediaChatPanel = ViewBindings.findChildViewById(rootView, id);
            if (multimediaChatPanel == null) {
                break missingId;
            }

            id = R.id.multimediaInputPanel;
            // A missing input panel is reported like any other view. Once this check passes, the
            // cast to ChatInputV2Widget has also succeeded.
            ChatInputV2Widget multimediaInputPanel = ViewBindings.findChildViewById(rootView, id);
            if (multimediaInputPanel == null) {
                break missingId;
            }

            id = R.id.quoteMsgLayout;
            LinearLayout quoteMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (quoteMsgLayout == null) {
                break missingId;
            }

            id = R.id.quotePicMsgIV;
            ImageView quotePicMsgIV = ViewBindings.findChildViewById(rootView, id);
            if (quotePicMsgIV == null) {
                break missingId;
            }

            id = R.id.quotePicMsgLayout;
            RelativeLayout quotePicMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (quotePicMsgLayout == null) {
                break missingId;
            }

            id = R.id.quotePicMsgTV;
            TextView quotePicMsgTV = ViewBindings.findChildViewById(rootView, id);
            if (quotePicMsgTV == null) {
                break missingId;
            }

            id = R.id.quoteTextMsgLayout;
            LinearLayout quoteTextMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (quoteTextMsgLayout == null) {
                break missingId;
            }

            id = R.id.quoteTextMsgTV;
            TextView quoteTextMsgTV = ViewBindings.findChildViewById(rootView, id);
            if (quoteTextMsgTV == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point, after all twelve children were
            // found. A root of another type then throws ClassCastException.
            return new HsFragmentChatListBinding((LinearLayout) rootView, deleteQuotePicIV,
                    deleteQuoteTextIV, inputLayout, messageSRLV, multimediaChatPanel,
                    multimediaInputPanel, quoteMsgLayout, quotePicMsgIV, quotePicMsgLayout,
                    quotePicMsgTV, quoteTextMsgLayout, quoteTextMsgTV);
        }
        // id was last set just before the lookup that returned null, so the message names exactly
        // that view in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
