// Stand-in for the CMB secure keyboard's key listener type (SDK not served).
package cmb.pb.ui.cmbwidget;

public interface KeyboardListener {
}
