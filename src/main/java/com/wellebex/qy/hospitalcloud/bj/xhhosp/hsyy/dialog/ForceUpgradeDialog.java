/*
 * Offers an app upgrade described by server JSON. When accepted, it downloads the APK on a worker
 * thread into a download folder on external storage and opens it with the package installer. The
 * worker reports through UpgradeHandler: progress messages move the bar, a finish message calls
 * installApk, and a storage message shows an alert. The fields cancelUpgrade and progress are
 * written on one thread and read on the other. Declining either stores the server version and
 * dismisses the dialog, or ends the process.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.medutilities.JsonUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class ForceUpgradeDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private String mApkUrl;
	private boolean cancelUpgrade = false;
	private String mSavePath;
	/**
	 * Value of isUp: 0 lets Cancel close the dialog, while any other value makes Cancel end the
	 * process.
	 */
	private int nMust = 0;
	/**
	 * Value of curUpVersion, stored through AppConfig when an optional upgrade is declined.
	 */
	private int serverVeision;
	private TextView txtRemark;
	private Button btnOk;
	private Button btnCancel;
	public ProgressBar mProgress;
	/**
	 * Percent written by the download thread and read by the handler on each DOWNLOAD message.
	 */
	public int progress;
	
	/**
	 * Message codes sent from the download thread to UpgradeHandler.
	 */
	private final static int DOWNLOAD = 1;  
	private final static int DOWNLOAD_FINISH = 2;  
	private final static int EXTERNAL_STORAGE_UNAVAILABLE = 3;
	/**
	 * Built with the dialog, so it is bound to the Looper of the thread that creates the dialog,
	 * and its messages run there.
	 */
	private UpgradeHandler mHandler = new UpgradeHandler(this); 
	
	/**
	 * Holds the dialog weakly so that queued messages do not keep it alive. The views are touched
	 * here on the handler's thread, not on the download thread.
	 */
	static class UpgradeHandler extends Handler {
		WeakReference<ForceUpgradeDialog> mDialog;
		
		UpgradeHandler(ForceUpgradeDialog dialog) {
			mDialog = new WeakReference<ForceUpgradeDialog>(dialog);
		}
		
		@Override
        public void handleMessage(Message msg) {      
            switch (msg.what) {  
            case DOWNLOAD:   
            	mDialog.get().mProgress.setProgress(mDialog.get().progress); break;  
            case DOWNLOAD_FINISH:  
                mDialog.get().installApk();  
                break;
            case EXTERNAL_STORAGE_UNAVAILABLE:
            	MessageUtils.showMessage(mDialog.get().mContext, mDialog.get().mContext.getString(R.string.external_storage_alert));
            default: break;
            } 
        }
	}
	
	public ForceUpgradeDialog(Context context, JSONObject json) {
		super(context, R.style.custom_dialog);
		setContentView(R.layout.dialog_forceupgrade);
		mContext = context;
		
		txtRemark = (TextView)findViewById(R.id.dialog_upgrade_remark_text);
		btnOk = (Button)findViewById(R.id.dialog_upgrade_ok_button);
		btnCancel = (Button)findViewById(R.id.dialog_upgrade_cancel_button);
		mProgress = (ProgressBar)findViewById(R.id.dialog_upgrade_progress);
		
		// The JSON keys read are remark, isUp, url and curUpVersion.
		txtRemark.setText(JsonUtils.getStr(json, "remark"));
		nMust = JsonUtils.getInt(json, "isUp");
		mApkUrl = JsonUtils.getStr(json, "url");
		serverVeision = JsonUtils.getInt(json, "curUpVersion");
		
		
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		// Ok disables itself before starting the thread, so a second tap cannot start a second
		// download while one runs.
		if(v == btnOk) {
			mProgress.setVisibility(View.VISIBLE);
			btnOk.setEnabled(false);
			downloadApk(); 
		} else if(v == btnCancel) {
			// Set first so that a running download stops after its current chunk.
			cancelUpgrade = true;
			if(nMust == 0) {
				this.dismiss();
				AppConfig.setServerVeision(mContext,serverVeision);
			} else {
				// For any nonzero isUp, declining ends the whole process instead of returning to
				// the app.
				System.exit(0);
			}
		}
	}
	
	private void downloadApk() {  
        new downloadApkThread().start();  
	}
	
	/**
	 * Streams mApkUrl in 1 KB reads and posts progress after each read. It dismisses the dialog
	 * after a normal end, after a cancel, or when storage is unmounted. An IOException instead
	 * returns before the dismiss.
	 */
	private class downloadApkThread extends Thread {  
	    @Override  
	    public void run() {  
	        InputStream is = null;
	        FileOutputStream fos = null;
	        try {  
	            // Without mounted external storage nothing is fetched; the handler shows an alert
	            // and the thread falls through to the dismiss.
	            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	            	 String sdpath = Environment.getExternalStorageDirectory() + "/";  
	                 mSavePath = sdpath + "download";  
	                 URL url = new URL(mApkUrl);  
	                 HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
	                 conn.connect();  
	                 // Total size from the response, used as the divisor: after 512000 of 1024000
	                 // bytes, progress is (512000/1024000)*100 = 50.
	                 int length = conn.getContentLength();  
	                 is = conn.getInputStream();  
	                 File file = new File(mSavePath);  
	                 if (!file.exists()) {  
	                     file.mkdir();  
	                 }  
	                 // The file is named after the URL's last path segment with the extension
	                 // removed; installApk rebuilds the same name to find it.
	                 File apkFile = new File(mSavePath, getFileName(mApkUrl));  
	                 fos = new FileOutputStream(apkFile);  
	                 int count = 0;  
	                 byte[] buf = new byte[1024];  
	
	                 while (true) {  
	                     int numread = is.read(buf);  
	                     count += numread;  
	                     progress = (int) (((float) count / length) * 100);  
	                     // 更新进度  
	                     mHandler.sendEmptyMessage(DOWNLOAD);  
	                     // A read of 0 or less is treated as the end of the stream and queues
	                     // DOWNLOAD_FINISH before leaving the loop.
	                     if (numread <= 0) {
	                         // 下载完成  
	                         mHandler.sendEmptyMessage(DOWNLOAD_FINISH);  
	                         break;  
	                     }  
	                     // 写入文件  
	                     fos.write(buf, 0, numread);  
	                     if(cancelUpgrade)
	                    	 break;
	                 } // 点击取消就停止下载.  
	                 // Closed here on the normal path; the finally block closes them again, which
	                 // has no effect on a stream that is already closed.
	                 fos.close();  
	                 is.close();  
	            } else {
	            	 mHandler.sendEmptyMessage(EXTERNAL_STORAGE_UNAVAILABLE);  
	            }
	         } catch (MalformedURLException e) {  
	            e.printStackTrace();  
	         } catch (IOException e) {  
	            e.printStackTrace();  
	            // A failed download keeps the dialog, so the upgrade is not skipped: 立即升级 can be tapped again.
	            mHandler.post(new Runnable() {
	                @Override
	                public void run() {
	                    btnOk.setEnabled(true);
	                }
	            });
	            return;
	         } finally {
	            closeQuietly(fos);
	            closeQuietly(is);
	         }
	         ForceUpgradeDialog.this.dismiss();
	     }  
	}
	
	/**
	 * Returns the text between the last slash and the last dot, so /app/hs.apk gives hs. With no
	 * dot after the last slash the whole last segment is kept. With no slash, start is -1 and the
	 * name begins at index 0.
	 */
	private String getFileName(String pathName) {  
	    int start = pathName.lastIndexOf("/");  
	    int end = pathName.lastIndexOf(".");  
	    if (start != -1 && end > start) {  
	        return pathName.substring(start + 1, end);  
	    } else {  
	        return pathName.substring(start + 1);  
	    }  
	} 

	/**
	 * Closes a stream that may be null and prints any close error instead of throwing it, so one
	 * failing close in finally does not skip the other.
	 */
	private static void closeQuietly(Closeable c) {
	    if (c == null) {
	        return;
	    }
	    try {
	        c.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
		
	private void installApk() {  
        File apkfile = new File(mSavePath, getFileName(mApkUrl));
        if (!apkfile.exists()) {  
            return;  
        }     
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        this.dismiss();
    } 
}
