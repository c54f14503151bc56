/*
 * Opens and closes one LoadingActivity through static synchronized methods, tracking whether it
 * was started and whether a close has been requested.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view;

import android.content.Context;
import android.content.Intent;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.LoadingActivity;

public class WaitWindow {

	  /**
	   * Blocks a second open while set; only close clears it.
	   */
	  private static boolean IsStarted = false;
	  private static boolean closing = false;
	  /* 
	    * 关闭等待窗口 
	    */
	  public synchronized static void close() {
	    
	    // closing is set even when nothing was started, so getIsClosing reports true after any
	    // close until the next open.
	    closing = true;
	    if (IsStarted) {
	      IsStarted = false;
	      // Relies on LoadingActivity having stored itself in its static instance field; if that
	      // is still null, the started flag is cleared but nothing is finished.
	      if (LoadingActivity.instance != null) {
	        LoadingActivity.instance.finish();
	        LoadingActivity.instance = null;
	      }
	    }
	  }

	  /* 
	    * 打开等待窗口 
	    */
	  public synchronized static void open(Context context, String title) {
	    if (!IsStarted) {
	      Intent intent = new Intent();
	      intent.setClass(context, LoadingActivity.class);
	      intent.putExtra("title", title);
	      context.startActivity(intent);
	      IsStarted = true;
	      closing = false;
	    }
	  }

	  /* 
	    * 判断等待窗口是否正在关闭 
	    */
	  public synchronized static boolean getIsClosing() {
	    return closing;
	  }
}
