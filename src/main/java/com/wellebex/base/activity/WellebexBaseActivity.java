/*
 * Abstract base activity that adds fail and empty states and a loading layer around a chosen
 * content view. It also sets up a toolbar with a centred title and status-bar padding, starts the
 * home and login screens by intent action, and applies a larger font scale for the caring version.
 * initStateViews moves the target view into a LinearLayout whose children are content, fail and
 * empty at indices 0, 1 and 2, then wrapWithProgress puts that LinearLayout into a FrameLayout
 * with a progress layer on top. selectStateView shows one of the three children, while
 * showLoadingState and showContent swap between the progress container and the state container.
 * The inherited statusBarColor value is used as a pixel height throughout.
 */
package com.wellebex.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.R;
import com.wellebex.base.activity.base.BaseActivity;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ViewInjector;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.PixValue;

public abstract class WellebexBaseActivity extends BaseActivity {
    protected View progressView;
    protected LinearLayout stateContainer;
    protected LinearLayout progressContainer;

    /**
     * Child positions inside stateContainer. initStateViews adds the children in this order, and
     * selectStateView, replaceEmptyView and replaceFailView look them up by the same numbers.
     * Being static, a change here affects every activity.
     */
    protected static int contentIndex = 0;
    protected static int failIndex = 1;
    protected static int emptyIndex = 2;

    //  刷新图标
    protected ImageView progressBar;
    protected TextView emptyTextView;
    protected ImageView emptyImageView;
    protected TextView failHintView;
    protected ImageView failImageView;

    /**
     * Set by setupToolbar to the toolbar's layout height, plus statusBarColor when that padding is
     * applied; it stays 0 until then.
     */
    protected int toolbarHeight = 0;
    protected TextView titleView;

    /**
     * 封装进度条
     *
     * @param Content        内容view
     * @param progressHeight 进度条高度
     */
    private void wrapWithProgress(View Content, int progressHeight) {
        // Only onDestroy clears progressView, so the overlay is built once; a later initStateViews
        // call still builds a new stateContainer but keeps the first progress layer and
        // progressContainer.
        if (progressView != null) return;//不为null，认为已经wrap

        ViewGroup.LayoutParams layoutParams = Content.getLayoutParams();
        ViewParent parent = Content.getParent();
        FrameLayout Block = new FrameLayout(this);
        // This local index shadows the static contentIndex: it is the content's position in its
        // own parent, so the FrameLayout takes exactly that slot with the same layout params.
        int contentIndex = ((ViewGroup) parent).indexOfChild(Content);
        //从原先的布局中remove掉contentView
        ((ViewGroup) parent).removeView(Content);
        //把包装了的view设进原先的布局
        ((ViewGroup) parent).addView(Block, contentIndex, layoutParams);
        Block.addView(Content);

        //加入进度布局(默认传参，是否展示)
        boolean aniProBar = getResources().getBoolean(R.bool.wellebex_app_animation_progress_switch);
        int progressType;
        if (aniProBar) {
            progressType = R.layout.wellebex_fragment_animation_proview;
        } else {
            progressType = R.layout.wellebex_fragment_proview;
        }
        // Inflated with no parent, so the root's own layout params are dropped; the explicit
        // MATCH_PARENT by progressHeight params added below decide its size.
        progressView = getLayoutInflater().inflate(progressType, null);
        progressContainer = progressView.findViewById(R.id.wellebexLlContainer);

        if (aniProBar) {
            progressBar = progressView.findViewById(R.id.wellebexAnimProBar);
            // Assumes wellebexAnimProBar holds an AnimationDrawable. onDestroy stops it with the
            // same cast.
            AnimationDrawable animationDrawable = (AnimationDrawable) progressBar.getDrawable();
            animationDrawable.start();
        }
        // Added after the content, so inside the FrameLayout the progress layer draws on top of
        // it.
        Block.addView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight));
        ((ViewGroup) parent).invalidate();
    }

    /**
     * Height and top padding grow on every call, so calling this twice on one toolbar adds
     * statusBarColor twice. The layout height is summed as a number, so it must be a pixel size:
     * for example, 168 with statusBarColor 72 gives toolbarHeight 240 and 72 more top padding.
     */
    private void setupToolbar(Toolbar toobar) {
        if (toobar == null || getTitle() == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && statusBarColor != 0) {
            //获取限制父布局高度的高度加上状态栏高度
            toolbarHeight = toobar.getLayoutParams().height
                    + statusBarColor;
            toobar.getLayoutParams().height = toolbarHeight;

            //获取toolbar原有的padding值
            int paddingBottom = toobar.getPaddingBottom();

            int paddingTop = toobar.getPaddingTop();
            int paddingLeft = toobar.getPaddingLeft();
            int paddingRight = toobar.getPaddingRight();
            //设置toolbar的padding
            paddingTop = statusBarColor + paddingTop;
            toobar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            toolbarHeight = toobar.getLayoutParams().height;
        }
        // The title view is inflated and added once; later calls only refresh its text from
        // getTitle.
        if (null == titleView) {
            titleView = (TextView) getLayoutInflater().inflate(R.layout.wellebex_include_toolbar_title, null);
            Toolbar.LayoutParams toolbarLayoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            titleView.setLayoutParams(toolbarLayoutParams);
            toobar.addView(titleView);
        }
        titleView.setText(getTitle());
    }
//===========================================【状态】===============================================

    /**
     * 默认状态
     */
    protected void showDefaultState() {
        // Here "state" is passed on as the id of the view to wrap. 0 selects
        // R.id.wellebexWholeView.
        showStateWithText(0, null);
    }

    /**
     * 系统状态
     */
    protected void showStateById(int state) {
        // state is the id of the view to wrap, not one of the index fields.
        showStateWithText(state, null);
    }

    /**
     * 字串资源
     */
    protected void showStateWithResource(int state, int textId) {
        // An icon id of 0 keeps the fail layout's own icon, since initStateViews sets only ids
        // above 0.
        showStateWithResourceAndIcon(state, textId, 0);
    }

    /**
     * 文本和图标
     */
    protected void showStateWithResourceAndIcon(int state, int textId, int iconId) {
        String message = null;
        try {
            // If textId does not resolve, the exception is logged and message stays null, so the
            // fail view keeps its layout text.
            message = getResources().getString(textId);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
        showStateWithTextAndIcon(state, message, iconId);
    }

    /**
     * 字串资源和状态类型
     *
     * @param state     wholeView id
     * @param textId    字串资源id
     * @param isMessage true:fail false:empty
     */
    protected void showStateWithResourceMessage(int state, int textId, boolean isMessage) {
        String message = null;
        try {
            // Lookup failures are swallowed without logging here; the null message then leaves the
            // default text of whichever view isMessage picks.
            message = getString(textId);
        } catch (Exception e) {
        }
        showStateWithMessageOrTitle(state, message, isMessage);
    }

    /**
     * 纯文本
     */
    protected void showStateWithText(int state, final CharSequence message) {
        showStateWithTextAndIcon(state, message, 0);
    }

    /**
     * 图标
     */
    protected void showStateWithTextAndIcon(int state, final CharSequence message, int iconId) {
        // matchContent is false on this path, so the state container wraps its content height.
        showStateWithDefaultHeight(state, message, iconId, false);
    }

    /**
     * 初始化加载图（布局）
     *
     * @param wholeView     根view
     * @param message       文本
     * @param messageIconId 图片
     * @param height        高度
     */
    protected void initStateViews(int wholeView, CharSequence message, int messageIconId,
                                  CharSequence tips, int tipsIconId, boolean matchContent,
                                  int height) {
        // Each call creates a new stateContainer and moves the target view into it; a second call
        // with the same id nests the view inside a second container.
        View contentView;
        stateContainer = new LinearLayout(this);
        //找到需要停用的view
        if (wholeView == 0) {
            contentView = findViewById(R.id.wellebexWholeView);
        } else {
            contentView = findViewById(wholeView);
        }

        // On this early return stateContainer is a new empty LinearLayout attached nowhere, so
        // selectStateView later hits a null child and returns null.
        if (contentView == null) {
            //当前布局中不存在需要停用的view，认为用户没有设置全局Progress
            AppManager.getInstance().getLogger().logError("\u8bf7\u8bbe\u7f6ewholeView");
            return;
        }
        ViewGroup.LayoutParams emptyLayoutParams = contentView.getLayoutParams();
        ViewGroup group = (ViewGroup) contentView.getParent();
        int index = group.indexOfChild(contentView);
        group.removeView(contentView);

        // The container gets MATCH_PARENT width and, depending on matchContent, either
        // MATCH_PARENT or WRAP_CONTENT height, while the content keeps its original params inside
        // it.
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        matchContent ? ViewGroup.LayoutParams.MATCH_PARENT :
                                ViewGroup.LayoutParams.WRAP_CONTENT);
        group.addView(stateContainer, index, layoutParams);
        // Content goes in first at index 0, then fail and empty are added at 1 and 2; each index
        // must be the next free slot, or addView throws.
        stateContainer.addView(contentView, contentIndex, emptyLayoutParams);


        //fail 提示
        View failview = getLayoutInflater().inflate(R.layout.wellebex_fragment_failview, null);
        failHintView = failview.findViewById(R.id.wellebexTvHint);
        if (message != null) {
            failHintView.setText(message);
        }
        failImageView = failview.findViewById(R.id.wellebexIvHint);
        if (messageIconId > 0) {
            failImageView.setImageResource(messageIconId);
        }
        // Both state views start hidden, so only the content shows until selectStateView is
        // called.
        failview.setVisibility(View.GONE);
        stateContainer.addView(failview, failIndex,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        //empty 提示
        View emptyview = getLayoutInflater().inflate(R.layout.wellebex_fragment_emptyview, null);
        emptyTextView = emptyview.findViewById(R.id.wellebexTvEmpty);
        if (tips != null) {
            SpannableStringBuilder style = new SpannableStringBuilder(tips);
            String hint = tips.toString();
            // Text after the first line break gets the colour and small-size spans. For "No
            // data\nTry again", i is 7 and the spans cover positions 8 to 17, the second line.
            // Without a break, the text is shown plain.
            int i = hint.indexOf("\n");
            if (i >= 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.wellebex_app_color_54_black));
                // SPAN_EXCLUSIVE_INCLUSIVE lets text later appended at the end take the same
                // style.
                style.setSpan(colorSpan, i + 1, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_small_text));
                style.setSpan(sizeSpan, i + 1, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            emptyTextView.setText(style);
        }
        emptyImageView = emptyview.findViewById(R.id.wellebexIvEmpty);
        if (tipsIconId > 0) {
            emptyImageView.setImageResource(tipsIconId);
        }
        emptyview.setVisibility(View.GONE);
        stateContainer.addView(emptyview, emptyIndex,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // Passing height makes the progress layer the same height as the fail and empty views.
        wrapWithProgress(stateContainer, height);
    }

    @Override
    protected void initData(Bundle extras) {
        // A null Bundle skips onCreateExtra, so subclasses only ever receive non-null extras.
        if (null == extras) return;
        onCreateExtra(extras);
    }

    protected void onCreateExtra(Bundle extra) {
    }

    /**
     * #默认状态，默认获取手机屏幕75%的高度
     */
    protected void showStateWithDefaultHeight(int state, CharSequence message,
                                              int messageIconId, boolean matchContent) {
        // Integer maths multiplies before dividing: heightPixels 1920 gives 1920 * 3 / 4 = 1440
        // pixels.
        showStateWithHeight(state, message, messageIconId, matchContent,
                PixValue.m.heightPixels * 3 / 4);
    }

    /**
     * 图标加高度
     */
    protected void showStateWithHeight(int state, CharSequence message, int messageIconId,
                                       boolean matchContent, int height) {
        // No tips or tips icon are passed, so the empty view keeps its layout text and image.
        initStateViews(state, message, messageIconId, null, 0,
                matchContent, height);
    }

    /**
     * 文本作为失败提示或空页面提示
     *
     * @param isMessage true:fail false:empty
     */
    protected void showStateWithMessageOrTitle(int state, CharSequence message, boolean isMessage) {
        // isMessage sends the same text either to the fail view as message, or to the empty view
        // as tips, where a line break gets the two-line styling.
        if (isMessage) {
            initStateViews(state, message, 0, null, 0,
                    false, PixValue.m.heightPixels * 3 / 4);
        } else {
            initStateViews(state, null, 0, message, 0,
                    false, PixValue.m.heightPixels * 3 / 4);
        }
    }

    /**
     * 启动首页
     */
    public void startHomeActivity() {
        try {
            // The action is the package name followed by a string resource, and setPackage limits
            // resolution to this app. CLEAR_TOP with SINGLE_TOP brings an existing home activity
            // to the front and clears the activities above it, instead of stacking a new one. Any
            // exception is logged.
            String actionName = getPackageName() + this.getString(R.string.wellebex_app_home_activity_action);
            Intent intent = new Intent(actionName);
            intent.setPackage(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//0x10000000
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//0x20000000
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//0x04000000
            super.startActivity(intent);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    /**
     * 登录页
     */
    public void startLoginActivity() {
        startLoginActivityWithParams(null);
    }

    /**
     * 传参
     */
    public void startLoginActivityWithParams(ParamMap paramMap) {
        try {
            String actionName = getPackageName() + this.getString(R.string.wellebex_app_login_activity_action);
            // Starting is handed to the inherited startActivityByActionWithParams; any exception
            // it throws is logged instead of passed on.
            startActivityByActionWithParams(actionName, paramMap);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    public void startLoginActivityForResult(int requestCode) {
        startLoginActivityForResultWithParams(null, requestCode);
    }

    public void startLoginActivityForResultWithParams(ParamMap paramMap, int requestCode) {
        try {
            String actionName = getPackageName() + this.getString(R.string.wellebex_app_login_activity_action);
            startActivityForResultByActionWithParams(actionName, requestCode, paramMap);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    /**
     * 提供给空页面换图标等修改
     */
    protected void replaceEmptyView(View emptyView) {
        try {
            // The replacement takes the old child's slot and layout params, but keeps its own
            // visibility. If stateContainer is null, before initStateViews has run, the exception
            // is swallowed and nothing changes.
            View old = stateContainer.getChildAt(emptyIndex);
            ViewGroup.LayoutParams layoutParams = old.getLayoutParams();
            stateContainer.removeViewAt(emptyIndex);
            stateContainer.addView(emptyView, emptyIndex,
                    layoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * 提供给失败页面换字和图标等修改
     */
    protected void replaceFailView(View failview) {
        try {
            View old = stateContainer.getChildAt(failIndex);
            ViewGroup.LayoutParams layoutParams = old.getLayoutParams();
            stateContainer.removeViewAt(failIndex);
            stateContainer.addView(failview, failIndex,
                    layoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * 为view增加状态栏高度及顶部padding
     *
     * @param view      控件
     */
    protected void applyStatusBarPadding(View view) {
        if (view == null) return;
        // Same height and top-padding step as setupToolbar, but the sum goes to a local variable
        // and the toolbarHeight field is left unchanged. Below KITKAT, or with statusBarColor 0,
        // the view is untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && statusBarColor != 0) {
            //获取限制父布局高度的高度加上状态栏高度
            int toolbarHeight = view.getLayoutParams().height
                    + statusBarColor;
            view.getLayoutParams().height = toolbarHeight;

            //获取view原有的padding值
            int paddingBottom = view.getPaddingBottom();

            int paddingTop = view.getPaddingTop();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            //设置view的padding
            paddingTop = statusBarColor + paddingTop;
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

    }

    public void setTitleText(String title) {
        // A null title, or a titleView not yet created by setupToolbar, is logged as an error and
        // the text stays as it was.
        if (titleView != null && title != null) {
            titleView.setText(title);
        } else {
            AppManager.getInstance().getLogger().logError("\u8bbe\u7f6e\u6807\u9898\u5931\u8d25");
        }
    }

    /**
     * 后退事件
     * description 点击显示默认后退图片，并添加后退事件
     */
    protected void setupToolbarBack(Toolbar toolbar) {
        setupToolbarWithIcon(toolbar, R.drawable.wellebex_app_toolbar_back);
    }

    /**
     * @param toolbar
     * @param iconId  图标
     */
    protected void setupToolbarWithIcon(Toolbar toolbar, int iconId) {
        if (toolbar == null) return;
        setupToolbar(toolbar);
        // The icon is set only for Click and Confirm; if setting iconId throws, the default back
        // drawable is used instead.
        if (backAwayMode == BackAwayContants.Click || backAwayMode == BackAwayContants.Confirm) {
            try {
                toolbar.setNavigationIcon(iconId);
            } catch (Exception e) {
                toolbar.setNavigationIcon(R.drawable.wellebex_app_toolbar_back);
                AppManager.getInstance().getLogger().logException(e);
            }
        }//其他认为不显示图标
        // The click handler is installed in every mode and always sets finishRequested. Only Click
        // finishes directly, Confirm shows the inherited override hint, and other modes do nothing
        // more.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRequested = true;
                if (backAwayMode == BackAwayContants.Click) {
                    finish();
                } else if (backAwayMode == BackAwayContants.Confirm) {
                    showOverrideHint();
                }
            }
        });
    }

    /**
     * state is compared to the index fields, so any value other than 0 or 1 shows the empty view.
     * The returned child is getChildAt(state), which is null for values above 2. Any exception,
     * such as a null stateContainer, gives null.
     */
    protected View selectStateView(int state) {
        try {
            if (state == contentIndex) {
                stateContainer.getChildAt(contentIndex).setVisibility(View.VISIBLE);
                stateContainer.getChildAt(failIndex).setVisibility(View.GONE);
                stateContainer.getChildAt(emptyIndex).setVisibility(View.GONE);
            } else if (state == failIndex) {
                stateContainer.getChildAt(failIndex).setVisibility(View.VISIBLE);
                stateContainer.getChildAt(contentIndex).setVisibility(View.GONE);
                stateContainer.getChildAt(emptyIndex).setVisibility(View.GONE);
            } else {
                stateContainer.getChildAt(emptyIndex).setVisibility(View.VISIBLE);
                stateContainer.getChildAt(contentIndex).setVisibility(View.GONE);
                stateContainer.getChildAt(failIndex).setVisibility(View.GONE);
            }
            return stateContainer.getChildAt(state);
        } catch (Exception e) {
            return null;
        }
    }

    //  展示刷新的菊花图
    protected void showLoadingState() {
        try {
            // Does nothing until wrapWithProgress has run. It shows the progress container and
            // hides the whole state container; showContent reverses this.
            if (progressContainer != null) {
                progressContainer.setVisibility(View.VISIBLE);
                stateContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the scaled configuration reaches every resource lookup of
        // the activity. A missing switch resource counts as off.
        boolean caringFontScale;
        try {
            caringFontScale = newBase.getResources().getBoolean(R.bool.wellebex_app_caring_font_scale_switch);
        } catch (Exception e) {
            caringFontScale = false;
        }
        String value = PreferenceUtils.getString("versionType");
        // 用户切换为关怀版时，就使用config更改字体大小
        if (caringFontScale && (value != null && "caring".equals(value))) {
            TypedValue outValue = new TypedValue();
            // getFloat requires wellebex_text_size_scale to be a float-typed resource.
            newBase.getResources().getValue(R.dimen.wellebex_text_size_scale, outValue, true);
            float fontScale = outValue.getFloat();
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.fontScale = fontScale;
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        } else {
            super.attachBaseContext(newBase);
        }

    }

    @Override
    protected void initView() {
        ViewInjector.inject(this, AppCompatActivity.class, findViewById(android.R.id.content));
    }

    @Override
    protected void onDestroy() {
        // The views are cleared before super.onDestroy. progressBar is not cleared, and it is set
        // only when the animated layout is used, so the stop below runs only for that drawable.
        progressView = null;
        stateContainer = null;
        progressContainer = null;
        if (progressBar != null) {
            ((AnimationDrawable) progressBar.getDrawable()).stop();
        }
        super.onDestroy();
    }

    protected int getResourceId(String name, String type) {
        // Returns 0 when no resource of that name and type exists in this package.
        return getResources().getIdentifier(name, type, getPackageName());
    }

    protected void showContent() {
        try {
            // The reverse of showLoadingState, and likewise does nothing before wrapWithProgress
            // has run.
            if (progressContainer != null) {
                stateContainer.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    public int getStatusBarHeight2() {
        // Returns the inherited statusBarColor, the same value added to toolbar height and padding
        // above.
        return statusBarColor;
    }

    protected ImageView getEmptyImageView() {
        return emptyImageView;
    }

    protected ImageView getFailImageView() {
        return failImageView;
    }

    /**
     * Does not call super. An unresolved id, or a call before setupToolbar has created titleView,
     * ends in the error log of setTitleText.
     */
    @Override
    public void setTitle(int titleId) {
        String title = null;
        try {
            title = getString(titleId);
        } catch (Exception e) {
        }
        setTitleText(title);
    }

    protected TextView getEmptyTextView() {
        return emptyTextView;
    }

    protected TextView getFailHintView() {
        return failHintView;
    }

    public TextView getTitleView(){
       return titleView;
    }

    public int getToolbarHeight() {
        return toolbarHeight;
    }
}
