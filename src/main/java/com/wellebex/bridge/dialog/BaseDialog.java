/*
 * Base for dialogs that inflate a layout chosen by the subclass and by default fill the window
 * width with wrapped height. onCreate inflates and sets the content, applies the stored cancel
 * flags again, clears the decor padding and background, and applies getGravity and
 * adjustLayoutParams to the window. It then runs ViewInjector on the root view and finally passes
 * that view to initViews. Subclasses supply the layout and the view setup, and may override the
 * gravity and the layout parameters.
 */
package com.wellebex.bridge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.wellebex.bridge.R;
import com.wellebex.bridge.utils.ViewInjector;

public abstract class BaseDialog extends Dialog {
    //region 变量
    private boolean cancelable = true;
    /**
     * These flags default to true and hold whatever was last passed to the overridden setters, so
     * onCreate can apply them again.
     */
    private boolean canceledOnTouchOutside = true;
    //endregion 变量

    //region 抽象方法
    /**
     * 布局ID
     *
     * @return 返回布局ID
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 初始化UI
     */
    protected abstract void initViews(View rootView);
    //endregion 抽象方法

    //region 构造函数
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
    }
    //endregion 构造函数

    //region Get方法
    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }
    //endregion Get方法

    //region 方法

    /**
     * 重设Dialog布局参数，子类可重载
     *
     * @param layoutParams 布局参数
     */
    protected void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        // Default sizing is full width and content height; subclasses that call super start from
        // these values.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
    //endregion 方法

    //region 事件处理
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View rootView = View.inflate(getContext(), getLayoutResId(), null);
        setContentView(rootView);

        // Applies again any flags set before the dialog was created, so those choices survive
        // onCreate.
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(getGravity());

        // The attributes are read, changed by the overridable hook and then written back with
        // setAttributes so the window applies them.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        adjustLayoutParams(layoutParams);
        window.setAttributes(layoutParams);

        ViewInjector.inject(this, BaseDialog.class, rootView);

        initViews(rootView);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }
    //endregion 事件处理

    protected int getGravity() {
        return Gravity.CENTER;
    }
}
