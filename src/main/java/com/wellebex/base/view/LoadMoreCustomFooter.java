/*
 * A list footer that shows load-more state by switching which of three inflated children is
 * visible: a circular progress bar, a text line, and a TextView used as an image with caption. All
 * constructors end in initViews, which inflates the layout and optionally customizes the caption
 * text, drawable and padding. onLoadFinish chooses between the image view and one of two hints,
 * and can hide the footer entirely when the chosen hint is empty.
 */
package com.wellebex.base.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.R;
import com.wellebex.ui.loadmore.LoadMoreUIHandler;
import com.wellebex.ui.loadmore.LoadMoreViewFooter;
import com.wellebex.ui.materialdesign.views.ProgressBarCircularIndeterminate;

/**
 * 基础Loadmore控件ui，底部显示样式/文字支持自定义，主要用于各种样式列表的loadmore控件底部
 */
public class LoadMoreCustomFooter extends RelativeLayout implements LoadMoreUIHandler {

    private TextView footerTextView;
    private ProgressBarCircularIndeterminate progressBar;
    private TextView footerImageView;
    private String customLoadCompleteHint = null;//没有数据文字自定义，null或空串使用默认文字，"null"不显示，其它为自定义文字
    private String customLoadMoreHint = null;//加载更多文字自定义，null或空串使用默认文字，"null"不显示，其它为自定义文字

    public LoadMoreCustomFooter(Context context) {
        this(context, null);
    }

    /**
     * @param resColor         进度条Bar的背景颜色，0时不设置
     * @param resImg           显示在文字上面的图片，0使用默认的图片，值为-1时不显示
     * @param c                图片下方显示的文字，换行后的部分使用较小字号和浅色；null时使用默认的文字
     * @param imageTvPaddingl  显示在文字上面的图片的paddingl
     * @param imageTvPaddingr  显示在文字上面的图片的paddingr
     * @param imageDrawablePad 显示在文字上面的图片距离文字的间距
     */
    public LoadMoreCustomFooter(Context context, int resColor, int resImg, String c, int imageTvPaddingl, int
            imageTvPaddingr, int imageDrawablePad) {
        this(context, null, 0, resColor, resImg, c, imageTvPaddingl, imageTvPaddingr, imageDrawablePad);
    }

    public LoadMoreCustomFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreCustomFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 0, null, 0, 0, 0);
    }

    /**
     * All other constructors end here; 0 or null arguments keep what the layout defines, as
     * handled in initViews.
     */
    public LoadMoreCustomFooter(Context context, AttributeSet attrs, int defStyleAttr, int resColor, int
            resImg, String c, int imageTvPaddingl, int imageTvPaddingr, int imageDrawablePad) {
        super(context, attrs, defStyleAttr);
        initViews(resColor, resImg, c, imageTvPaddingl, imageTvPaddingr, imageDrawablePad);
    }

    private void initViews(int resColor, int resImg, String msg, int imageTvPaddingl, int imageTvPaddingr, int
            imageDrawablePad) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.wellebex_include_custom_footer, this);
        footerTextView = (TextView) findViewById(R.id.wellebexFooterTv);
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.wellebexFooterPBar);
        footerImageView = (TextView) findViewById(R.id.wellebexFooterIv);
        if (resColor != 0) {
            progressBar.setBackgroundColor(resColor);
        }
        if (msg != null) {
            // Failures while styling are swallowed, leaving the layout's own text.
            try {
                SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
                // Example: for "No more\nTap to retry" the newline is at index 7, so the colour
                // and size spans cover index 8 to the end, the second line.
                int index = msg.indexOf("\n");
                if (index >= 0) {
                    // 第二行起使用较小字号和浅色
                    footerImageView.setLineSpacing(getResources().getDimensionPixelOffset(R.dimen
                            .wellebex_dimen_middle_spacing), 1.0f);
                    ForegroundColorSpan secondSpan = new ForegroundColorSpan(getResources().getColor(R.color
                            .wellebex_app_color_54_black));
                    // EXCLUSIVE_INCLUSIVE means text later inserted at the end also takes the
                    // lighter, smaller style.
                    ssb.setSpan(secondSpan, index + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    AbsoluteSizeSpan spanFontSize = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R
                            .dimen.wellebex_dimen_small_text));
                    ssb.setSpan(spanFontSize, index + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                footerImageView.setText(ssb);
            } catch (Exception e) {
            }
        }
        try {
            // -1 removes every compound drawable, 0 keeps the layout's, and any other value is
            // used as the top drawable resource.
            if (resImg == -1) {
                footerImageView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else if (resImg != 0) {
                footerImageView.setCompoundDrawablesWithIntrinsicBounds(0, resImg, 0, 0);
            }
        } catch (Exception e) {
        }
        try {
            // Sets left and right, forces bottom to 0 and keeps the layout's top padding; with the
            // default constructor all three become 0.
            footerImageView.setPadding(imageTvPaddingl, footerImageView.getPaddingTop(), imageTvPaddingr,
                    0);
            footerImageView.setCompoundDrawablePadding(imageDrawablePad);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoading(LoadMoreViewFooter frame) {
        this.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        // The text is INVISIBLE rather than GONE, so it still takes layout space while the
        // progress bar shows.
        footerTextView.setVisibility(INVISIBLE);
        footerImageView.setVisibility(GONE);
    }

    @Override
    public void onLoadError(LoadMoreViewFooter frame, int errorCode, String errorMessage) {
        progressBar.setVisibility(INVISIBLE);
        footerTextView.setVisibility(VISIBLE);
        footerImageView.setVisibility(GONE);
        // Falls back to the library's generic error string when the message is null or empty.
        if (errorMessage != null && !errorMessage.equals("")) {
            footerTextView.setText(errorMessage);
        } else {
            footerTextView.setText(R.string.cube_views_load_more_error);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreViewFooter frame) {
        this.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        footerTextView.setVisibility(VISIBLE);
        footerImageView.setVisibility(GONE);
        footerTextView.setText(R.string.cube_views_load_more_click_to_load_more);
    }

    @Override
    public void onLoadFinish(LoadMoreViewFooter frame, boolean isComplete, boolean isEmpty) {
        // isEmpty shows the load-more hint; a non-empty, complete result shows the image view; a
        // non-empty, incomplete result shows the load-complete hint.
        if (!isEmpty) {
            if (isComplete) {
                this.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
                footerTextView.setVisibility(INVISIBLE);
                footerImageView.setVisibility(VISIBLE);
            } else {
                String translatedStr = getContext().getString(R.string.wellebex_list_loadComplete_hint);
                if (customLoadCompleteHint != null && !"".equals(customLoadCompleteHint)) {
                    // The literal "null" gives an empty string, which takes the branch that hides
                    // the whole footer with GONE.
                    if ("null".equals(customLoadCompleteHint)) {
                        translatedStr = "";
                    } else {
                        translatedStr = customLoadCompleteHint;
                    }
                }
                if (translatedStr != null && !translatedStr.equals("")) {
                    this.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                    footerImageView.setVisibility(GONE);
                    footerTextView.setVisibility(VISIBLE);
                    footerTextView.setText(translatedStr);
                } else {
                    // 没有提示文字，隐藏布局
                    this.setVisibility(GONE);
                    progressBar.setVisibility(GONE);
                    footerImageView.setVisibility(GONE);
                    footerTextView.setVisibility(GONE);
                }
            }
        } else {
            String translatedStr = getContext().getString(R.string.wellebex_list_loadmore_hint);
            if (customLoadMoreHint != null && !"".equals(customLoadMoreHint)) {
                if ("null".equals(customLoadMoreHint)) {
                    translatedStr = "";
                } else {
                    translatedStr = customLoadMoreHint;
                }
            }
            if (translatedStr != null && !translatedStr.equals("")) {
                this.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
                footerTextView.setVisibility(VISIBLE);
                footerImageView.setVisibility(GONE);
                footerTextView.setText(translatedStr);
            } else {
                // Unlike the load-complete branch, this keeps the footer's space (INVISIBLE, not
                // GONE) and leaves the children's visibility unchanged.
                this.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public TextView getFooterImageView() {
        return footerImageView;
    }

    @Override
    public TextView getFooterTextView() {
        return footerTextView;
    }

    public void setCustomLoadCompleteHint(String customLoadCompleteHint) {
        this.customLoadCompleteHint = customLoadCompleteHint;
    }

    public void setCustomLoadMoreHint(String customLoadMoreHint) {
        this.customLoadMoreHint = customLoadMoreHint;
    }
}
