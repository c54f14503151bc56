/*
 * Implements the footer UI callbacks with a centred row of two TextViews: an optional icon, drawn
 * as the first one's left compound drawable, and a status text. Each callback sets the visibility
 * and text for its state, and both TextViews are exposed to the footer through the getters.
 */
package com.wellebex.ui.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain footer row: an icon (a compound drawable of a TextView, resId if given) and a status text.
 */
public class LoadMoreDefaultFooterView extends LinearLayout implements LoadMoreUIHandler {

    private final TextView imageView;
    private final TextView textView;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, 0);
    }

    public LoadMoreDefaultFooterView(Context context, int resId) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 12dp to pixels; at density 2.0 that is 24px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        imageView = new TextView(context);
        // A resId of 0 means no icon, so the one-argument constructor shows text only.
        if (resId != 0) {
            imageView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        textView = new TextView(context);
        addView(imageView);
        addView(textView);
    }

    @Override
    public void onLoading(LoadMoreViewFooter footer) {
        setVisibility(VISIBLE);
        textView.setText("加载中...");
    }

    @Override
    public void onLoadFinish(LoadMoreViewFooter footer, boolean isOk, boolean hasMore) {
        if (hasMore) {
            // When more pages remain, the footer is hidden but keeps its space; only the end of
            // data shows a text, and the choice depends on hasMore alone.
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            textView.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreViewFooter footer) {
        setVisibility(VISIBLE);
        textView.setText("点击加载更多");
    }

    @Override
    public void onLoadError(LoadMoreViewFooter footer, int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        textView.setText(errorMessage);
    }

    @Override
    public TextView getFooterImageView() {
        return imageView;
    }

    @Override
    public TextView getFooterTextView() {
        return textView;
    }
}
