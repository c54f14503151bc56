/*
 * Base class for location providers whose lifecycle hooks (start, stop, release, config changes,
 * activity results) do nothing. init stores two callbacks and the application context that
 * isGpsEnabled needs, and isAvailable reports false unless a subclass overrides it.
 */
package com.lorderio.indoor;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import appcontext.AppContextHolder;

public class BaseLocationProvider
{
  protected PatientDetailPresenter  callback = null; 
  protected StatusCallback  statusCallback = null;
  protected Context context;
  
  public BaseLocationProvider()
  {
  
  }
  
  public void start()
  {
  
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    
  }

  public void init(PatientDetailPresenter callback, StatusCallback statusCallback) 
  {
    this.callback = callback;
    this.statusCallback = statusCallback;
    // context is set only here, so isGpsEnabled needs init to have run first.
    context = AppContextHolder.getAppContext();  
  }

  public void onConfigChanged(boolean isYKWY, StatusCallback callback)
  {
    
  }

  public void stop()
  {
  
  }

  public void release()
  {
    
  }

  public boolean isAvailable()
  {
    return false;
  }
  
  protected boolean isGpsEnabled()
  {
    // Only the GPS provider is checked; network or other providers being on still yields false.
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // 判断GPS模块是否开启
    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    {
      return  false;
    }
    else {
      return  true;
    }
  }
}
