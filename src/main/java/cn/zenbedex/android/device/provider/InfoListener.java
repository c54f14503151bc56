package cn.zenbedex.android.device.provider;

/**
 * Listener notified when an {@link InfoSource} is ready.
 */
public interface InfoListener {

  /**
   * Called when the info source is ready or could not be connected. The method may be called on a
   * thread of the executor passed to {@link InfoSource#start}.
   */
  void onInfoSource(InfoSource source);
}
