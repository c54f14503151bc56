package com.garrador;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Haixin (garrador) liveness camera screen (no camera here): it closes at once
 * with RESULT_CANCELED and no result, which callers read as a cancelled check.
 */
public class GarraDorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
