// Stand-in for the CMB secure keyboard's key handler (SDK not served): ignores the keys.
package cmb.pb.ui.cmbwidget;

import android.inputmethodservice.KeyboardView;
import android.view.View;

public class KeyActionListener implements KeyboardView.OnKeyboardActionListener {
    public KeyActionListener(View keyboard) {
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
