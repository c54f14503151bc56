/*
 * Builder collects settings in package-visible fields, and build passes the builder to the
 * constructor. The constructor lays out a vertical column in fixed order: title, content text,
 * progress bar, list, custom view, then an end-aligned row holding the negative and positive
 * buttons. Each section appears only when its Builder field is set, and a button is hidden when
 * its text is null. The dialog keeps the builder, so click handling reads the callbacks and the
 * autoDismiss flag from it after construction. A colour field of 0 means the built-in default.
 */
package com.wellebex.ui.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog of title, content (text, list, custom view or progress bar) and positive/negative
 * buttons, made by {@link Builder}.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    /** Button clicks; each method does nothing unless overridden. */
    public abstract static class MaterialDialogCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    /**
     * Adds nothing to MaterialDialogCallback; either type can be passed to Builder.callback.
     */
    public abstract static class ButtonCallback extends MaterialDialogCallback {
    }

    public interface ListCallback {
        /**
         * which is the clicked position; text is the item itself when it is a CharSequence,
         * otherwise null.
         */
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final Builder builder;
    private final TextView positiveButton;
    private final TextView negativeButton;
    /**
     * contentView and progressBar stay null when the builder had no content or progress, so
     * setContent and setProgress then do nothing.
     */
    private TextView contentView;
    private ProgressBar progressBar;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        // Layout sizes are given in dp and converted by screen density; pad is 24dp, which is 48px
        // at density 2.
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (24 * dp);
        boolean dark = builder.theme == Theme.DARK;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(dark ? 0xFF424242 : Color.WHITE);
        root.setPadding(0, pad, 0, (int) (8 * dp));
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(20);
            // An explicit titleColor wins; 0 falls back to white on the dark theme or to
            // semi-opaque black on the light one.
            title.setTextColor(builder.titleColor != 0 ? builder.titleColor : dark ? Color.WHITE : 0xDE000000);
            title.setGravity(builder.titleGravity.gravity);
            title.setPadding(pad, 0, pad, pad / 2);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.content != null) {
            contentView = new TextView(context);
            contentView.setText(builder.content);
            contentView.setTextSize(16);
            contentView.setTextColor(builder.contentColor != 0 ? builder.contentColor : dark ? 0xB3FFFFFF : 0x8A000000);
            contentView.setPadding(pad, 0, pad, pad / 2);
            root.addView(contentView);
        }
        if (builder.progress) {
            // The horizontal style gives a bar that setProgress can fill rather than a spinner.
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.indeterminate);
            progressBar.setMax(builder.max);
            if (builder.widgetColor != 0) {
                // A widgetColor of 0 keeps the platform tint.
                progressBar.setProgressTintList(ColorStateList.valueOf(builder.widgetColor));
            }
            progressBar.setPadding(pad, 0, pad, pad / 2);
            root.addView(progressBar);
        }
        if (builder.adapter != null) {
            ListView list = new ListView(context);
            list.setAdapter(builder.adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (MaterialDialog.this.builder.listCallback != null) {
                        // Reads the item through the ListView, so the text is filled only for
                        // adapters whose items are CharSequences, as with items().
                        Object item = parent.getItemAtPosition(position);
                        MaterialDialog.this.builder.listCallback.onSelection(MaterialDialog.this, view, position,
                                item instanceof CharSequence ? (CharSequence) item : null);
                    }
                    // A list selection also closes the dialog when autoDismiss is on, after the
                    // callback runs.
                    if (MaterialDialog.this.builder.autoDismiss) {
                        dismiss();
                    }
                }
            });
            // Height 0 with weight 1 lets the list take the space left after the other sections
            // and the buttons.
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        if (builder.customView != null) {
            View custom = builder.customView;
            // wrapInScroll puts the custom view in a padded ScrollView, which is then added in its
            // place.
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.setPadding(pad, 0, pad, 0);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(pad / 3, 0, pad / 3, 0);
        // The negative button is added before the positive one, so positive sits at the end of the
        // end-aligned row.
        negativeButton = button(builder.negativeText, builder.negativeColor, buttons);
        positiveButton = button(builder.positiveText, builder.positiveColor, buttons);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // cancelable controls both back-press cancel and touch-outside cancel.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
    }

    private TextView button(CharSequence text, int color, LinearLayout parent) {
        TextView button = new TextView(getContext());
        // 12dp padding on each side gives the button a larger touch area.
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        // A colour of 0 falls back to the fixed default.
        button.setTextColor(color != 0 ? color : 0xFF009688);
        button.setOnClickListener(this);
        // A null text hides the button with GONE, so it takes no space in the row.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        parent.addView(button);
        return button;
    }

    @Override
    public void onClick(View v) {
        MaterialDialogCallback callback = builder.callback;
        if (callback != null) {
            // Any click other than the positive button counts as negative, since only the two
            // buttons register this listener.
            if (v == positiveButton) {
                callback.onPositive(this);
            } else {
                callback.onNegative(this);
            }
        }
        // With autoDismiss off, the dialog stays open after any button click and the caller must
        // dismiss it.
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    public View getActionButton(DialogAction which) {
        // Any value other than POSITIVE returns the negative button.
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    /**
     * Returns the view as given to the builder, not the ScrollView that may wrap it.
     */
    public View getCustomView() {
        return builder.customView;
    }

    public void setContent(CharSequence content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Each setter stores one value and returns this for chaining; nothing is checked until build
     * lays out the dialog.
     */
    public static class Builder {
        protected final Context context;
        /**
         * Defaults are the light theme, a start-aligned title, cancelable and auto-dismissing; int
         * colours left at 0 mean the built-in colour.
         */
        Theme theme = Theme.LIGHT;
        CharSequence title;
        int titleColor;
        GravityEnum titleGravity = GravityEnum.START;
        CharSequence content;
        int contentColor;
        CharSequence positiveText;
        CharSequence negativeText;
        int positiveColor;
        int negativeColor;
        int widgetColor;
        MaterialDialogCallback callback;
        ListCallback listCallback;
        ListAdapter adapter;
        View customView;
        boolean wrapInScroll;
        boolean cancelable = true;
        boolean autoDismiss = true;
        boolean progress;
        boolean indeterminate;
        int max;
        DialogInterface.OnDismissListener dismissListener;
        DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        /**
         * The resource overloads resolve text through the context at call time and delegate to the
         * CharSequence setter.
         */
        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder widgetColor(int color) {
            widgetColor = color;
            return this;
        }

        /**
         * progressColor is another name for widgetColor; whichever is called last wins.
         */
        public Builder progressColor(int color) {
            return widgetColor(color);
        }

        public Builder callback(MaterialDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Wraps the array in a one-line ArrayAdapter, replacing any adapter set before; a later
         * adapter call replaces it in turn.
         */
        public Builder items(CharSequence[] items) {
            adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items);
            return this;
        }

        /**
         * Sets only the list callback; adapter sets both the adapter and the callback at once and
         * overwrites this.
         */
        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder adapter(ListAdapter adapter, ListCallback callback) {
            this.adapter = adapter;
            listCallback = callback;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // Inflates with a null parent, so the layout root's own layout params are not applied;
            // the dialog gives the view match-parent width and weight 1 instead.
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            wrapInScroll = wrapInScrollView;
            return this;
        }

        /**
         * Turns the progress bar on; max sets its upper bound.
         */
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a button click closes the dialog. */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings. The dialog keeps this builder,
         * so a callback or autoDismiss change made on the builder afterwards affects later clicks.
         */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Builds and shows the dialog in one step, returning the shown dialog.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

    }
}
