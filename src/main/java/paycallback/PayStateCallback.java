package paycallback;

/**
 * Told by the cashier when paying becomes possible or not.
 */
public interface PayStateCallback {
    void onPayStateChanged(boolean state);
}
