// Stand-in for the CCB government pay SDK's web screen (not served): no payment page can be shown
// here, so it closes at once with RESULT_CANCELED.
package ccbgovpay.ccb.llbt.ccbpaylibrary;

import android.app.Activity;
import android.os.Bundle;

public class SDKWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
