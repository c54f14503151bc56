/*
 * Builds an icon-plus-text tile whose child views and placement depend on a FunctionViewType,
 * taken from the viewType layout attribute or from the constructor. Construction reads the icon
 * sizes, then initViews works out a default square icon size when a dimension is zero. It then
 * creates the image and title views and lays them out in one of four branches: horizontal with an
 * optional subtitle and arrow, small horizontal, "Mixing" with the icon at the bottom right, or a
 * centered vertical column. Callers then fill in content through setImage or loadImage, setTitle
 * and setSubTitle, and setSubTitle also moves the text block for some horizontal types. If the
 * type is null, no child views are created and the content setters return without effect.
 */
package com.wellebex.homepage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.homepage.R;
import com.wellebex.homepage.enums.FunctionViewType;
import com.wellebex.homepage.utils.ScreenUtils;
import com.wellebex.homepage.utils.TextImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 功能图标：(图片,名称）样式
 */
public class FunctionView extends RelativeLayout {

    private ImageView imageView;
    private TextView titleTV;
    private TextView subTitleTV;
    private LinearLayout textContainer;

    /**
     * Chooses the layout branch in initViews; null means no children are built.
     */
    private FunctionViewType viewType; //布局类型

    //图标高度,宽度
    private int imageHeight, imageWidth;

    /**
     * Kept so setSubTitle can switch the text container between vertical centering and top
     * alignment with the icon; only the first horizontal branch sets it.
     */
    private RelativeLayout.LayoutParams containerParams; //文字区域的布局

    /**
     * Set by the first loadImage call that has options available and reused by all later loads, so
     * options passed afterwards are ignored.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Title size override in pixels; 0 makes getTextDimension fall back to the resource dimension.
     */
    private float titleTextSize = 0;

    public FunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //读取自定义属性;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FunctionView);

        // The -1 default goes to getViewType when the attribute is missing.
        int type = a.getInt(R.styleable.FunctionView_viewType, -1);
        this.viewType = FunctionViewType.getViewType(type);

        // Both default to 0, which makes computeImageSize choose a square size from the type.
        this.imageHeight = a.getDimensionPixelSize(R.styleable.FunctionView_imageHeight, 0);
        this.imageWidth = a.getDimensionPixelSize(R.styleable.FunctionView_imageWidth, 0);
        a.recycle();

        // Runs after the attributes are read, because the branch choice and icon size depend on
        // viewType and the two dimensions.
        initViews(context);
    }

    /**
     * Code-only constructor: with no attributes the sizes stay 0, so the icon size always comes
     * from the type.
     */
    public FunctionView(Context context, FunctionViewType type) {
        super(context);
        this.viewType = type;
        initViews(context);
    }

    /**
     * Returns the override when it is set; otherwise it resolves the dimension resource in pixels,
     * which matches the COMPLEX_UNIT_PX unit used when the size is applied.
     */
    private float getTextDimension(int id) {
        if (titleTextSize != 0)
            return titleTextSize;
        return getResources().getDimension(id);
    }

    /**
     * 约束图片的大小
     */
    private void computeImageSize() {
        // If either dimension is missing, both are replaced with one square size; for example
        // MixingLarge gives 75dp per side, converted through dpToPx. A type with no case leaves dp
        // at 0, which gives a zero-sized icon.
        if (imageWidth == 0 || imageHeight == 0) {
            int dp = 0;
            switch (viewType) {
                case HorizontalBigGo:
                    dp = 60;
                    break;
                case HorizontalSmallGo:
                    dp = 35;
                    break;
                case HorizontalMiddle:
                    dp = 50;
                    break;
                case HorizontalBig:
                    dp = 60;
                    break;
                case HorizontalSmall:
                    dp = 35;
                    break;
                case HorizontalWee:
                    dp = 30;
                    break;
                case VerticalBig:
                    dp = 60;
                    break;
                case VerticalMiddle:
                    dp = 50;
                    break;
                case VerticalLarge:
                    dp = 44;
                    break;
                case VerticalSmall:
                    dp = 35;
                    break;
                case VerticalWee:
                    dp = 30;
                    break;
                case MixingLarge:
                    dp = 75;
                    break;
                case MixingMiddle:
                    dp = 45;
                    break;
                case MixingSmall:
                    dp = 38;
                    break;
                case MixingWee:
                    dp = 30;
                    break;
            }
            // The width is overwritten too, so a width attribute given without a height is
            // discarded.
            imageHeight = imageWidth = dpToPx(dp);
        }
    }

    private void initViews(Context context) {
        if (viewType == null) return;

        computeImageSize();

        imageView = new ImageView(context);
        // The fixed id lets other children be placed RIGHT_OF the icon and lets setSubTitle align
        // the text block to its top.
        imageView.setId(R.id.FunctionViewImageId);
        // FIT_XY stretches the image to fill the computed box, whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        titleTV = new TextView(context);
        // One line with end ellipsis is the default title style, and the branches below adjust it.
        titleTV.setLines(1);
        titleTV.setPadding(dpToPx(5), 0, dpToPx(5), 0);
        titleTV.setEllipsize(TextUtils.TruncateAt.END);

        // Every branch uses this title color; only textSize differs per branch, and both are
        // applied at the end.
        int textColor = R.color.wellebex_app_color_87_black;
        float textSize;

        // Horizontal layout: the icon is vertically centered at the left, a vertical text
        // container sits to its right, and the Go types add an arrow at the far right.
        if (viewType == FunctionViewType.HorizontalBig || viewType == FunctionViewType.HorizontalMiddle
                || viewType == FunctionViewType.HorizontalBigGo || viewType == FunctionViewType.HorizontalSmallGo) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            addView(imageView, params);
            if (viewType == FunctionViewType.HorizontalSmallGo)
                textSize = getTextDimension(R.dimen.wellebex_dimen_smaller_text);
            else
                textSize = getTextDimension(R.dimen.wellebex_dimen_middle_text);

            // MATCH_PARENT width, limited by the RIGHT_OF and LEFT_OF rules, lets the container
            // fill the space between the icon and the arrow.
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
            contentParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
            // This rule points at the arrow id even when no arrow is added; RelativeLayout ignores
            // a rule whose anchor is not a child, so without an arrow the container reaches the
            // right edge.
            contentParams.addRule(RelativeLayout.LEFT_OF, R.id.goArrowIV);  //预置，可能有箭头图标
            textContainer = new LinearLayout(context);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            addView(textContainer, contentParams);
            // Stored for setSubTitle, which later edits these same params.
            containerParams = contentParams;

            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleTV.setGravity(Gravity.LEFT);
            titleTV.setEllipsize(TextUtils.TruncateAt.END);
            titleTV.setSingleLine(true);
            titleTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            textContainer.addView(titleTV, titleParams);
            // HorizontalSmallGo shows only a title; the other horizontal types get a subtitle
            // under it.
            if (viewType != FunctionViewType.HorizontalSmallGo) {
                subTitleTV = new TextView(context);
                subTitleTV.setGravity(Gravity.LEFT);
                subTitleTV.setEllipsize(TextUtils.TruncateAt.END);
                // The HorizontalMiddle subtitle uses the darker title color with no top gap; the
                // others use a lighter color and 4dp top padding.
                if (viewType == FunctionViewType.HorizontalMiddle) {
                    subTitleTV.setPadding(dpToPx(5), 0, 0, 0);
                    subTitleTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
                } else {
                    subTitleTV.setPadding(dpToPx(5), dpToPx(4), 0, 0);
                    subTitleTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
                }
                // The subtitle size always comes straight from the resource, so the title override
                // never affects it.
                subTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.wellebex_dimen_wee_text));

                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textContainer.addView(subTitleTV, p);
            }

            //附加一个箭头
            if (viewType == FunctionViewType.HorizontalBigGo || viewType == FunctionViewType.HorizontalSmallGo) {
                // This local arrow view hides the imageView field, so the field still refers to
                // the icon.
                ImageView imageView = new ImageView(context);
                imageView.setId(R.id.goArrowIV);
                imageView.setImageResource(R.drawable.wellebex_arrow_go);

                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                p.addRule(RelativeLayout.CENTER_VERTICAL);
                p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                addView(imageView, p);

                // The Go types also pad the whole tile by 15dp on each side.
                int padding = dpToPx(15);
                setPadding(padding, padding, padding, padding);
            }
        } else if (viewType == FunctionViewType.HorizontalSmall || viewType == FunctionViewType.HorizontalWee) {
            //小图片， 居中显示样式
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            // Small horizontal: the icon is vertically centered at the left edge and a single
            // title sits 7dp to its right, with no subtitle.
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(imageView, params);

            textSize = getTextDimension(R.dimen.wellebex_dimen_middle_text);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            p.leftMargin = dpToPx(7);
            p.addRule(RelativeLayout.CENTER_VERTICAL);
            p.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
            titleTV.setEllipsize(TextUtils.TruncateAt.END);

            addView(titleTV, p);
        } else if (viewType == FunctionViewType.MixingLarge || viewType == FunctionViewType.MixingMiddle
                || viewType == FunctionViewType.MixingSmall || viewType == FunctionViewType.MixingWee) {
            //靠右下角显示样式
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            // Mixing types: the icon is pinned to the bottom-right corner, the title sits at the
            // top left, and an optional subtitle goes under the title.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(imageView, params);

            //标题
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The title needs an id so the subtitle can be placed BELOW it.
            titleTV.setId(R.id.titleTV);
            titleTV.setEllipsize(TextUtils.TruncateAt.END);
            titleTV.setPadding(0, 0, 0, 0);
            addView(titleTV, p);

            //副标题
            p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Stays 0 only for MixingWee, which never creates a subtitle.
            float subTitleTextSize = 0;
            if (viewType == FunctionViewType.MixingLarge || viewType == FunctionViewType.MixingMiddle) {
                textSize = getTextDimension(R.dimen.wellebex_dimen_middle_text);
                titleTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //副标题
                subTitleTextSize = getTextDimension(R.dimen.wellebex_dimen_wee_text);
            } else if (viewType == FunctionViewType.MixingWee) {
                textSize = getTextDimension(R.dimen.wellebex_dimen_smaller_text);
                // MixingWee turns off single-line mode for the title and gets no subtitle.
                titleTV.setSingleLine(false);
            } else {
                textSize = getTextDimension(R.dimen.wellebex_dimen_small_text);
                // Only MixingSmall keeps its subtitle to the left of the icon; in MixingLarge and
                // MixingMiddle the subtitle spans the full width.
                p.addRule(RelativeLayout.LEFT_OF, imageView.getId());
                subTitleTextSize = getTextDimension(R.dimen.wellebex_dimen_wee_text);
            }
            if (viewType != FunctionViewType.MixingWee) {
                subTitleTV = new TextView(context);
                subTitleTV.setGravity(Gravity.LEFT);
                subTitleTV.setSingleLine(true);
                subTitleTV.setEllipsize(TextUtils.TruncateAt.END);
                subTitleTV.setPadding(0, dpToPx(2), 0, 0);
                subTitleTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
                subTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);

                p.addRule(RelativeLayout.BELOW, titleTV.getId());
                addView(subTitleTV, p);
            }

        } else {
            // The remaining types, the Vertical ones among them, use a column centered in the
            // tile: the icon, then the title, then an optional subtitle.
            LinearLayout containerLayout = new LinearLayout(context);
            containerLayout.setOrientation(viewType == FunctionViewType.HorizontalBig ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(containerLayout, contentParams);

            // Centers the icon and the texts horizontally within the column.
            containerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            //图标
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            containerLayout.addView(imageView, p);
            // The 2.5dp value is truncated to whole pixels by dpToPx and used as side padding on
            // the texts.
            int margin = dpToPx(2.5f);

            if (viewType == FunctionViewType.VerticalBig || viewType == FunctionViewType.VerticalMiddle
                    || viewType == FunctionViewType.VerticalLarge) {
                int titleTopMargin;
                int subMargin;
                // VerticalBig gets a 10dp title gap and a 3dp subtitle gap; VerticalMiddle and
                // VerticalLarge use 5dp for both.
                if (viewType == FunctionViewType.VerticalBig) {
                    titleTopMargin = dpToPx(10);
                    subMargin = dpToPx(3);
                    textSize = getTextDimension(R.dimen.wellebex_dimen_small_text);
                } else {
                    titleTopMargin = dpToPx(5);
                    textSize = getTextDimension(R.dimen.wellebex_dimen_smaller_text);
                    subMargin = titleTopMargin;
                }
                titleTV.setPadding(margin, titleTopMargin, margin, 0);

                subTitleTV = new TextView(context);
                subTitleTV.setGravity(Gravity.CENTER_HORIZONTAL);
                subTitleTV.setPadding(margin, subMargin, margin, 0);
                subTitleTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
                subTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.wellebex_dimen_wee_text));
            } else if (viewType == FunctionViewType.VerticalSmall) {
                titleTV.setPadding(margin, dpToPx(6), margin, 0);
                textSize = getTextDimension(R.dimen.wellebex_dimen_wee_text);
            } else if (viewType == FunctionViewType.VerticalWee) {
                textSize = getTextDimension(R.dimen.wellebex_dimen_wee_text);
                titleTV.setPadding(margin, dpToPx(7), margin, 0);
            } else {
                titleTV.setPadding(margin, dpToPx(10), margin, 0);
                textSize = getTextDimension(R.dimen.wellebex_dimen_small_text);
            }
            // These RelativeLayout params do not belong to LinearLayout, so the column converts
            // them through generateLayoutParams when the view is added; only WRAP_CONTENT sizes
            // are set here.
            containerLayout.addView(titleTV, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            // In this branch only VerticalBig, VerticalMiddle and VerticalLarge created a
            // subtitle.
            if (subTitleTV != null) {
                containerLayout.addView(subTitleTV, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        //设置主标题的颜色和字体大小
        titleTV.setTextColor(getResources().getColor(textColor));
        // The pixel unit matches getDimension, which already returns pixels.
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    //设置图片
    public void setImage(String url, int imageResId) {
        // With no type, no icon exists and nothing is shown.
        if (imageView == null) return;
        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
        }
        // Cases: with only a resource, it is shown with no load; with only a url, the url is
        // loaded; with both, the resource shows first and the url loads over it; with neither, a
        // load starts with the empty url and the divide color is then set directly.
        if (!TextUtils.isEmpty(url) || imageResId == 0)
            loadImage(url, null);
        if (TextUtils.isEmpty(url) && imageResId == 0) {
            imageView.setImageResource(R.color.wellebex_app_color_divide_deeper); //默认
        }
    }

    /**
     * 加载图片
     */
    public void loadImage(String url, DisplayImageOptions options) {
        if (imageView == null) return;
        // The first non-null options are kept in imageOptions and reused; if none were ever
        // passed, a default built from the divide color resource is created once.
        if (imageOptions == null)
            imageOptions = options;
        if (imageOptions == null)
            //默认
            imageOptions = ImageOptionsUtil.createDisplayOptions(R.color.wellebex_app_color_divide_deeper);
        ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
    }

    public int dpToPx(float dp) {
        // The cast truncates the float pixel value, so fractional results round down.
        return (int) ScreenUtils.dpToPxFloat(dp);
    }


    //--------------get/set----------------------
    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleTV() {
        return titleTV;
    }

    //设置次要标题（水平排版时同时调整文字区域的位置）
    public void setSubTitle(CharSequence text) {
        // Types without a subtitle view ignore this call.
        if (subTitleTV == null)
            return;
        boolean hasText = !TextUtils.isEmpty(text);
        // For these horizontal types, where the text block sits depends on whether a subtitle is
        // shown.
        if (viewType == FunctionViewType.HorizontalBig || viewType == FunctionViewType.HorizontalMiddle
                || viewType == FunctionViewType.HorizontalBigGo) {
            //调整整个区域
            if (textContainer != null && containerParams != null) {
                // Title only: center the block vertically and clear the top margin and ALIGN_TOP
                // left by an earlier call.
                if (!hasText) {
                    //only the titleTV
                    containerParams.topMargin = 0;
                    containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    containerParams.removeRule(RelativeLayout.ALIGN_TOP);
                } else {
                    // With a subtitle, the block's top lines up with the icon and moves down by
                    // half the spare height, so both texts sit centered on the icon. For example,
                    // an icon of 120px, title 40px, subtitle 30px and padding 8px give
                    // (120-40-30-8)/2 = 21px; a negative result is clamped to 0.
                    float titleHeight = TextImageUtils.getTextHeight(titleTV.getPaint());
                    float subTitleHeight = subTitleTV == null ? 0 : TextImageUtils.getTextHeight(subTitleTV.getPaint());
                    int subTitlePaddingTop = subTitleTV == null ? 0 : subTitleTV.getPaddingTop();
                    int topMargin = (int) ((imageHeight - titleHeight - subTitleHeight - subTitlePaddingTop) / 2.0f + 0);
                    if (topMargin < 0) topMargin = 0;
                    containerParams.topMargin = topMargin;
                    containerParams.addRule(RelativeLayout.ALIGN_TOP, R.id.FunctionViewImageId);
                    containerParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                }
                // Setting the params again requests a layout so the changed rules take effect.
                textContainer.setLayoutParams(containerParams);
            }
        }

        // GONE removes the subtitle from layout, so it leaves no blank space.
        if (!hasText)
            subTitleTV.setVisibility(GONE);
        else {
            subTitleTV.setVisibility(VISIBLE);
            subTitleTV.setText(text);
        }
    }

    public void setTitle(CharSequence text) {
        if (titleTV == null)
            return;
        titleTV.setText(text);
    }

    //字体大小
    public void setTitleTextSize(float textSize) {
        // A value of 0 or less is stored but not applied to the title.
        titleTextSize = textSize;
        if (titleTextSize > 0 && titleTV != null)
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

}
