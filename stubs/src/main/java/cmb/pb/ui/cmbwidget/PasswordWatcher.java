// Stand-in for the CMB password field's watcher type (SDK not served).
package cmb.pb.ui.cmbwidget;

public interface PasswordWatcher {
}
