// Stand-in for the CCB shared-purse pay SDK's H5 pay screen (not served): no bank page can be
// shown here, so it closes at once with RESULT_CANCELED.
package com.garvenia.ccbsharedpursesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CcbH5PayActivity extends Activity {
    public static Intent creatIntent(Context context, String url) {
        return new Intent(context, CcbH5PayActivity.class).putExtra("url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
