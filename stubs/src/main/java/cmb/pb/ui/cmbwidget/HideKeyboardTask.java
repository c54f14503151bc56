// Stand-in for the CMB secure keyboard's hide task (SDK not served): hides the keyboard panel.
package cmb.pb.ui.cmbwidget;

import android.view.View;

public class HideKeyboardTask implements Runnable {
    private final View keyboard;

    public HideKeyboardTask(View keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        keyboard.setVisibility(View.GONE);
    }
}
