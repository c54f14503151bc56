/*
 * Reports a pay result together with a flag named hasAuth.
 */
package app.pay;

import com.wellebex.pay.entity.PayResultData;

public interface PayResultListener {
  void onPayResult(boolean hasAuth, PayResultData payResultData);
}
