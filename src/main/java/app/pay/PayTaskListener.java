package app.pay;

import com.wellebex.pay.entity.PayTaskInfo;

public interface PayTaskListener {
  void onTaskStart();

  /**
   * onTaskReady carries the PayTaskInfo that the task prepared.
   */
  void onTaskReady(PayTaskInfo payTaskInfo);
}
