/*
 * Base fragment that wraps a content view in a state container so subclasses can switch between
 * content, a fail view and an empty view. A loading layout is layered over that container.
 * setupStateViews finds the whole view (wellebexWholeView when the id is 0) and puts a new
 * stateLayout in its slot in the parent. It then adds content, fail and empty children at indexes
 * 0, 1 and 2, and calls wrapWithLoadingView to stack the loading layout over stateLayout in a
 * FrameLayout. The show* helpers all funnel into setupStateViews, which must run before
 * selectStateView, replaceEmptyView/replaceFailView or showLoading/hideLoading can do anything.
 * onDestroy drops the container references.
 */
package com.wellebex.base.fragment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellebex.base.R;
import com.wellebex.base.fragment.base.BaseFragment;
import com.wellebex.base.util.ViewInjector;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.PixValue;

public abstract class WellebexBaseFragment extends BaseFragment {

    /**
     * Child positions inside stateLayout. setupStateViews adds children in this order, so every
     * getChildAt lookup relies on it. These are static and not final, so changing one affects
     * every subclass instance.
     */
    protected static int contentIndex = 0;
    protected static int failIndex = 1;
    protected static int emptyIndex = 2;

    /**
     * A non-null value also marks that wrapping has already happened, which wrapWithLoadingView
     * checks first.
     */
    protected View loadingView; //使用默认动画时该view被定义
    protected LinearLayout stateLayout;
    protected LinearLayout loadingLayout;
    protected TextView failTextView;
    protected ImageView failImageView;
    protected TextView emptyTextView;
    protected ImageView emptyImageView;


    /**
     *
     * 将View视图包裹到显示动画提示布局中去
     * @param contentView
     * @param maxHeight
     */
    private void wrapWithLoadingView(View contentView, int maxHeight) {
        if (loadingView != null) {
            return;
        }
        // Captures the params and index before removal so the FrameLayout takes the content's
        // exact slot. For example, content at child 2 makes the FrameLayout child 2 with the same
        // params.
        ViewGroup.LayoutParams layoutParam = contentView.getLayoutParams();
        final ViewParent viewParent = contentView.getParent();
        FrameLayout frameLayout = new FrameLayout(this.activity);
        ViewGroup viewGroup = (ViewGroup) viewParent;
        final int index = viewGroup.indexOfChild(contentView);
        viewGroup.removeView(contentView);
        viewGroup.addView(frameLayout, index, layoutParam);
        // Added before the loading view, so the loading view is drawn on top of it.
        frameLayout.addView(contentView);
        // With no inflater, loadingView and loadingLayout stay null. A later call will then wrap
        // again, and showLoading/hideLoading do nothing.
        if (inflater != null) {
            loadingView = inflater.inflate(R.layout.wellebex_fragment_proview, null);
            loadingLayout = (LinearLayout) loadingView.findViewById(R.id.wellebexLlContainer);
            frameLayout.addView(loadingView,  new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        }
        viewGroup.invalidate();

    }


    /**显示提示语资源或图片资源
     * @param wholeViewId 整体的视图资源
     * @param messageRes 提示消息ID
     */
    protected void showFailMessageRes(int wholeViewId, int messageRes) {
        showFailMessageResWithImage(wholeViewId, messageRes, 0);
    }


    /**显示提示语资源或图片资源
     * @param wholeViewId  整体的视图资源
     * @param messageRes 提示消息ID
     * @param imageRes 提示图片的资源ID
     */
    protected void showFailMessageResWithImage(int wholeViewId, int messageRes, int imageRes) {
        // An invalid id such as 0 makes getString throw. The exception is swallowed and the
        // message stays null, so the fail view keeps the text from its layout.
        String messageStr = null;
        try {
            messageStr = getResources().getString(messageRes);
        } catch (Exception e) {
        }
        // Ends in showStateDefault, where this text becomes the fail-view message and the
        // container wraps its content height.
        showEmptyMessageWithImage(wholeViewId, messageStr, imageRes);
    }

    /**
     * 显示提示语资源,并通过boolean判断更新状态
     * @param wholeViewId
     * @param messageStrRes
     * @param isShowFailLayout
     */
    protected void showFailStringRes(int wholeViewId, int messageStrRes, boolean isShowFailLayout) {
        String messageStr = null;
        try {
            messageStr = getString(messageStrRes);
        } catch (Exception e) {
        }
        // isShowFailLayout only picks whether the text goes to the fail view or the empty view;
        // see showStateByFlag.
        showStateByFlag(wholeViewId, messageStr, isShowFailLayout);
    }

    /**显示提示语资源或图片资源
     * @param wholeViewId
     * @param text 提示消息
     */
    protected void showEmptyMessage(int wholeViewId, CharSequence text) {
        showEmptyMessageWithImage(wholeViewId, text, 0);
    }

    /**显示提示语资源或图片资源
     * @param wholeViewId  整体的视图资源
     * @param text 提示消息
     * @param imageRes 提示图片的资源ID
     */
    protected void showEmptyMessageWithImage(int wholeViewId, CharSequence text, int imageRes) {
        // The text and image go to the fail view, while the empty view keeps its layout defaults.
        showStateDefault(wholeViewId, text, imageRes, false);
    }

    /**
     * 初始化显示状态的控件
     *
     * @param wholeViewId
     * @param failMsg
     * @param failImageRes
     * @param emptyMsg
     * @param emptyImageRes
     * @param isFailLayout
     * @param height
     */
    protected void setupStateViews(int wholeViewId, CharSequence failMsg, int failImageRes, CharSequence emptyMsg, int emptyImageRes, boolean isFailLayout, int height) {
        // A new container is built on every call; the fields that follow are reassigned to the new
        // views.
        stateLayout = new LinearLayout(activity);
        View contentView = null;
        // 0 selects the default wellebexWholeView.
        if (wholeViewId == 0) {
            contentView = findRootViewById(R.id.wellebexWholeView);
        } else {
            contentView = findRootViewById(wholeViewId);
        }
        // On this early return stateLayout exists but has no children. selectStateView then hits a
        // null child, catches the exception and returns null.
        if (contentView == null) {
            AppManager.getInstance().getLogger().log("请设置wholeView");
            return ;
        }
        ViewGroup.LayoutParams layoutParam = contentView.getLayoutParams();
        ViewGroup viewGroup = (ViewGroup) contentView.getParent();
        final int index = viewGroup.indexOfChild(contentView);
        viewGroup.removeView(contentView);
        // The container takes the content's index in the parent. Its height is MATCH_PARENT for a
        // fail layout and WRAP_CONTENT otherwise, while the content keeps its original params
        // inside it.
        viewGroup.addView(stateLayout, index, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, isFailLayout ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        stateLayout.addView(contentView, contentIndex, layoutParam);
        View failLayout = inflater.inflate(R.layout.wellebex_fragment_failview, null);
        failTextView = (TextView) failLayout.findViewById(R.id.wellebexTvHint);
        if (failMsg != null) {
            failTextView.setText(failMsg);
        }
        failImageView = (ImageView) failLayout.findViewById(R.id.wellebexIvHint);
        // Only positive resource ids are applied; 0 leaves the layout's own image.
        if (failImageRes > 0) {
            failImageView.setImageResource(failImageRes);
        }
        // Starts hidden; selectStateView decides which child is visible.
        failLayout.setVisibility(View.GONE);
        // 把这个内容，添加到联线容器中
        stateLayout.addView(failLayout, failIndex, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));

        View emptyLayout = inflater.inflate(R.layout.wellebex_fragment_emptyview, null);
        emptyTextView = (TextView) emptyLayout.findViewById(R.id.wellebexTvEmpty);
        if (emptyMsg != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(emptyMsg);
            // Only text after the first newline is styled. For "No data\nTap to retry", point is
            // 7, so both spans run from index 8 to the end. The second line is drawn in the
            // 54-black color at the small text size, and the first line is left as is.
            int point = emptyMsg.toString().indexOf("\n");
            // With no newline the whole message stays plain and the line spacing is unchanged.
            if (point >= 0) {
                emptyTextView.setLineSpacing(getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_middle_spacing), 1.0f);
                ForegroundColorSpan span = new ForegroundColorSpan(
                        getResources().getColor(R.color.wellebex_app_color_54_black));
                builder.setSpan(span, point + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan size = new AbsoluteSizeSpan(getResources()
                        .getDimensionPixelSize(R.dimen.wellebex_dimen_small_text));
                builder.setSpan(size, point + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            emptyTextView.setText(builder);
        }
        emptyImageView = (ImageView) emptyLayout.findViewById(R.id.wellebexIvEmpty);
        if (emptyImageRes > 0) {
            emptyImageView.setImageResource(emptyImageRes);
        }
        emptyLayout.setVisibility(View.GONE);
        // 把这个内容，添加到联线容器中
        stateLayout.addView(emptyLayout, emptyIndex, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Wraps stateLayout rather than the content, so the loading overlay covers all three
        // states. The overlay uses the same height as the fail and empty views.
        this.wrapWithLoadingView(stateLayout, height);
    }


    /***
     * 显示提示语和图片
     * @param wholeViewId 整个视图的视图id
     * @param text  提示消息
     * @param imageRes  图片的id
     * @param isFailLayout  状态布局是否占满父布局高度
     */
    protected void showStateDefault(int wholeViewId, CharSequence text, int imageRes, boolean isFailLayout) {
        // Uses three quarters of the screen height, multiplying before dividing. A heightPixels of
        // 1920 gives 1440, and 1921 gives 5763 / 4, which truncates to 1440.
        showState(wholeViewId, text, imageRes, isFailLayout, PixValue.m.heightPixels * 3 / 4);
    }

    protected void showState(int wholeViewId, CharSequence text, int imageRes, boolean isFailLayout, int height) {
        // Fills only the fail view; the empty view gets no message and no image.
        setupStateViews(wholeViewId, text, imageRes, null, 0, isFailLayout, height);
    }

    protected void showStateByFlag(int wholeViewId, CharSequence text, boolean isFailLayout){
        // Both branches pass false for isFailLayout, so the container wraps its content height
        // either way.
        if (isFailLayout) {
            setupStateViews(wholeViewId, text, 0, null, 0, false, PixValue.m.heightPixels * 3 / 4);
        } else {
            setupStateViews(wholeViewId, null, 0, text, 0, false, PixValue.m.heightPixels * 3 / 4);
        }
    }

    /**
     * Any index other than content or fail shows the empty view. An index of 5 shows the empty
     * view but returns getChildAt(5), which is null. A null stateLayout or missing children throw
     * inside the try, and the method returns null.
     */
    protected View selectStateView(int index) {
        try {
            if (index == contentIndex) {
                stateLayout.getChildAt(contentIndex).setVisibility(View.VISIBLE);
                stateLayout.getChildAt(failIndex).setVisibility(View.GONE);
                stateLayout.getChildAt(emptyIndex).setVisibility(View.GONE);
            } else if (index == failIndex) {
                stateLayout.getChildAt(failIndex).setVisibility(View.VISIBLE);
                stateLayout.getChildAt(contentIndex).setVisibility(View.GONE);
                stateLayout.getChildAt(emptyIndex).setVisibility(View.GONE);
            } else {
                stateLayout.getChildAt(emptyIndex).setVisibility(View.VISIBLE);
                stateLayout.getChildAt(contentIndex).setVisibility(View.GONE);
                stateLayout.getChildAt(failIndex).setVisibility(View.GONE);
            }
            // Returns the child at the requested index, which is not always the child just made
            // visible.
            return stateLayout.getChildAt(index);
        } catch (Exception e) {

        }
        return null;
    }

    protected void showDefaultEmpty() {
        showEmptyMessage(0, null);
    }

    protected void showEmptyForView(int wholeViewId) {
        showEmptyMessage(wholeViewId, null);
    }

    /**
     * The new view takes the old empty view's params and index, so selectStateView keeps toggling
     * it. Before setup, the exception is swallowed and nothing changes.
     */
    protected void replaceEmptyView(View emptyView) {
        try {
            ViewGroup.LayoutParams params = stateLayout
                    .getChildAt(emptyIndex).getLayoutParams();
            stateLayout.removeViewAt(emptyIndex);
            stateLayout.addView(emptyView, emptyIndex, params);
        } catch (Exception e) {
        }
    }

    /**
     * Same swap as replaceEmptyView, but for the fail child at failIndex.
     */
    protected void replaceFailView(View failView) {
        try {
            ViewGroup.LayoutParams params = stateLayout
                    .getChildAt(failIndex).getLayoutParams();
            stateLayout.removeViewAt(failIndex);
            stateLayout.addView(failView, failIndex, params);
        } catch (Exception e) {
        }
    }

    protected void showLoading() {
        try {
            // Showing loading hides the whole stateLayout, so content, fail and empty views all
            // disappear together. Without a loading layout nothing changes.
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
                stateLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    protected void hideLoading() {
        try {
            if (loadingLayout != null) {
                // Reverses showLoading: stateLayout returns with whichever child selectStateView
                // last made visible.
                stateLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    protected TextView getEmptyTextView() {
        return emptyTextView;
    }

    protected ImageView getEmptyImageView() {
        return emptyImageView;
    }

    protected ImageView getFailImageView() {
        return failImageView;
    }

    protected TextView getFailTextView() {
        return failTextView;
    }

    @Override
    protected void initData() {
        ViewInjector.inject(this, Fragment.class, rootView);
    }

    protected int getResourceId(String resName, String resType){
        // getIdentifier looks the name up in the app's own package and returns 0 when no resource
        // of that name and type exists.
        return getResources().getIdentifier(resName, resType, activity.getPackageName());
    }

    @Override
    public void onDestroy() {
        // Clearing loadingView resets the guard in wrapWithLoadingView, and the view references
        // are dropped before the superclass runs its own teardown.
        loadingView = null;
        stateLayout = null;
        loadingLayout = null;
        super.onDestroy();
    }
}
