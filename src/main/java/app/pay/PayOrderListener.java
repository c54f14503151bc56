/*
 * Order creation hook. The implementer receives the pay task and an HTTP listener that is typed to
 * receive a PayCreateOrderRes.
 */
package app.pay;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.entity.PayTaskInfo;
import com.wellebex.pay.response.PayCreateOrderRes;

public interface PayOrderListener {
  void createOrder(IHttpRequestListener<PayCreateOrderRes> mGetPayOrderListener,
      PayTaskInfo mPayTaskInfo);
}
