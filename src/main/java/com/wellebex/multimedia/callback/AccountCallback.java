/*
 * Creates the account loader from a class name held in a string resource, instantiated by
 * reflection. If the lookup, class loading, cast or construction throws, it falls back to a loader
 * that reports no account.
 */
package com.wellebex.multimedia.callback;

import android.content.Context;

import com.wellebex.multimedia.R;

/**
 * 用户信息回调
 */
public abstract class AccountCallback {
    public abstract void load(AccountResultCallback l);

    public static AccountCallback getInstance(Context context) {
        AccountCallback callback;
        try {
            String bridge = context.getString(R.string.hs_multimedia_im_account_callback);
            callback = (AccountCallback) Class.forName(bridge).newInstance();
        } catch (Exception e) {
            // 没有账户回调时，使用默认回调
            callback = new AccountCallback() {
                @Override
                public void load(AccountResultCallback l) {
                    // Answers at once with null, so callers must handle a missing account.
                    l.onAccount(null);
                }
            };
        }
        return callback;
    }
}
