/*
 * Base for the app's dialogs. It builds the content view from a subclass's layout id, makes the
 * window background transparent, and places and sizes the window through overridable hooks. It
 * then fills the subclass's injected views and hands control to initView. Cancel flags set before
 * onCreate are remembered and reapplied there.
 */
package com.wellebex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.wellebex.base.R;
import com.wellebex.base.util.ViewInjector;

/**
 * 对话框的基类
 */
public abstract class BaseDialog extends Dialog {
    /**
     * These mirror the last values passed to the overrides below so that onCreate can reapply
     * them. Both default to true.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    /**
     * 创建显示的View
     */
    protected View createContentView(){
        return View.inflate(getContext(), getLayoutId(), null);
    }

    /**
     * 给控件设置注入值
     */
    protected void bindInjectedViews(View contentView){
        // Fills the @InjectView fields from contentView. It must run before initView, which reads
        // those fields.
        ViewInjector.inject(this, BaseDialog.class, contentView);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * Default window size is full width with the height wrapping the content. The subclasses shown
     * override it to set a fixed width.
     */
    protected void applyLayoutParams(WindowManager.LayoutParams params){
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 显示布局
     */
    protected abstract void initView(@NonNull View contentView);

    /**
     * Order matters here. The content view is set and the window configured first, then views are
     * injected, and initView runs last so subclasses find their fields filled and the window
     * already sized.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = createContentView();
        setContentView(contentView);
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = getWindow();
        if (window != null) {
            // Removes the decor view's padding so the content reaches the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            Drawable background = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(background);

            //设置屏幕上的位置
            int gravity = getGravity();
            window.setGravity(gravity);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            applyLayoutParams(layoutParams);
            window.setAttributes(layoutParams);
        }

        bindInjectedViews(contentView);
        initView(contentView);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }
}
