// Stand-in for the CMB secure keyboard's callback (SDK not served).
package cmb.pb.ui.cmbwidget;

public interface KeyboardCallback {
    void onPasswordKeyboardShown();
}
