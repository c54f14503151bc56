/*
 * Contract for a device identifier source: start it, wait for the InfoListener callback, check
 * isAvailable, then read the nullable identifiers. getMessages returns any collected error text.
 */
package cn.zenbedex.android.device.provider;

import androidx.annotation.Nullable;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public interface InfoSource {

  /**
   * 是否可用
   */
  boolean isAvailable();

  @Nullable String getMessages();

  void start(ScheduledThreadPoolExecutor executor);

  /**
   * 设备ID
   */
  @Nullable
  String getDeviceId();

  @Nullable
  String getSerialNumber();

  String getSourceName();

  /**
   * 唯一ID
   */
  @Nullable String getUniqueId();
  @Nullable String getAltId();
}
