/*
 * Shows a dialog styled with WellebexStyleAlertDialog that implements View.OnClickListener and
 * holds an IUserPhotoListener plus three TextViews. Its onCreate and onClick are native. The
 * static initializer passes an int array to fixHelper.fixfunc when the class first loads.
 */
package com.wellebex.user.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.user.listener.IUserPhotoListener;

public class UserSelPhotoDialog extends AlertDialog implements View.OnClickListener {

    private IUserPhotoListener mListener;
    private TextView takePhotoTv;
    private TextView selPhotoTv;
    private TextView cancelTv;

    static {
        fixHelper.fixfunc(new int[]{4728, 4729});
    }

    public UserSelPhotoDialog(Context context, IUserPhotoListener listener) {
        super(context, R.style.WellebexStyleAlertDialog);
        // The listener is stored exactly as passed, with no null check.
        mListener = listener;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);
}
