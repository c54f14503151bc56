// Stand-in for the CMB secure keyboard's show task (SDK not served): makes the keyboard panel visible.
package cmb.pb.ui.cmbwidget;

import android.view.View;

public class ShowKeyboardTask implements Runnable {
    private final View keyboard;

    public ShowKeyboardTask(View keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        keyboard.setVisibility(View.VISIBLE);
    }
}
