/*
 * Asks an activity for the Bluetooth, fine-location and storage permissions listed in PERMISSIONS,
 * and reports an already granted state to a PermissionCallback.
 */
package com.soldalix;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
	  public static String [] PERMISSIONS = {
	            "android.permission.BLUETOOTH",
	            "android.permission.BLUETOOTH_ADMIN",
	            "android.permission.ACCESS_FINE_LOCATION",
	            "android.permission.READ_EXTERNAL_STORAGE",
	            "android.permission.WRITE_EXTERNAL_STORAGE"};

	    /**Id to identify the permission request.*/
	    public static final int PERMISSION_REQUEST_CODE = 1;



	    public PermissionCallback callback = null;
	    public Activity activity = null;
	    
	    public PermissionHelper(){
	    	callback = null;
	    }
	    public void setActivity(Activity act){
	    	activity = act;
	    }
	    
	    public void setCallback(PermissionCallback callback){
	    	this.callback = callback;
	    }

	    public void checkPermissions(Activity activity){
	      int  permission =  ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
	      // Only write-storage is checked; if it is missing, all five permissions are requested
	      // under PERMISSION_REQUEST_CODE, and the answer goes to the activity's
	      // onRequestPermissionsResult rather than to callback.
	      if(permission != PackageManager.PERMISSION_GRANTED){
	    	  ActivityCompat.requestPermissions(activity, PERMISSIONS,PERMISSION_REQUEST_CODE);
	      }else{
	    	  // callback may be unset, in which case a grant is silent.
	    	  if(callback != null){
	    		  callback.onPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	    	  }
	      }
	    }

	}
