/*
 * Two calls: pay(), and onTaskReady, which hands over a PayTaskInfo.
 */
package app.pay;

import com.wellebex.pay.entity.PayTaskInfo;

public interface PayTaskListener {
  void pay();

  void onTaskReady(PayTaskInfo payTaskInfo);
}
