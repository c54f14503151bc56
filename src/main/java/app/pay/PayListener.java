package app.pay;

import com.wellebex.pay.enums.PayChannel;

public interface PayListener {
  void onPaySuccess();

  void onPayCancel();

  /** The cashier could not load its pay channels. */
  default void onChannelLoadFailed() {
  }

  /** Lets the page turn its pay button on or off. */
  default void setPayEnabled(boolean enabled) {
  }

  /**
   * fee is a double, so a decimal amount such as 0.1 is not held exactly, and comparisons need
   * care.
   */
  void payByChannel(PayChannel channel, double fee);
}
