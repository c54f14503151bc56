/*
 * Configures and starts the map SDK singleton (AppContext) and relays its events to one
 * LocationListener2. init applies config parameters, initializes the SDK on a FragmentActivity,
 * registers a callback and then asks the SDK to check permissions and start. When buildings load,
 * the callback launches the first building's id, or init's defaultPlace when the list is empty.
 * The map state callback sets the initialized flag and calls the listener's onStart on the default
 * code, while codes of zero or below passed to canHandle go to the listener's onStatus.
 */
package com.wellebex.daxi.manager;

import android.content.Context;
import com.wellebex.core.app.AppManager;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.daxi.R;

import androidx.fragment.app.FragmentActivity;

import app.location.callback.LocationListener2;

import com.velsanix.map.factory.FactoryRegistry;
import com.soldalix.IndoorLocationManager;
import com.evvavio.api.AppContext;
import com.evvavio.api.EvvaVioListener;
import com.evvavio.api.MapLocation;
import com.evvavio.api.MapRegistry;
import com.evvavio.api.SiteInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DaxiManager {

    /**
     * Computed once when the class loads, from the REST server base plus a string resource, so the
     * application must already be available then and later server changes are not seen.
     */
    public static String APP_CONFIG_URL=WellebexServerManager.getRestServer()+AppManager.getInstance().getApplication().getString(R.string.wellebex_app_daxi_config_url);
    /**
     * getInstance runs during class initialization, so the instance already exists before any
     * caller reaches getInstance.
     */
    private static DaxiManager INSTANCE = getInstance();
    private AppContext mapSdk;
    private LocationListener2 listener;
    /**
     * Becomes true on the first map state callback of any code, including the invalid code, and is
     * never set back to false.
     */
    private boolean initialized=false;

public static DaxiManager getInstance(){
    if (INSTANCE == null) {
        synchronized (DaxiManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new DaxiManager();
            }
        }
    }
   return  INSTANCE;
}

public  AppContext getMapSdk(){
    return mapSdk;
}
/**
 * context must be a FragmentActivity or the cast throws ClassCastException; defaultPlace is
 * captured by the callback and used only when the building list is empty.
 */
public void init(Context context,String token,String url,final String defaultPlace){
    new Date().toString();
    System.out.println("daxi:Init");
    mapSdk = AppContext.getInstance();
    mapSdk.applyConfigParam("mainCss","main_blue");
    mapSdk.applyConfigParam("Token", token);
    mapSdk.applyConfigParam("simulate","false");
    mapSdk.applyConfigParam("AutoNavigation","true");
    mapSdk.applyConfigParam("wbrs","true");
    mapSdk.applyConfigParam("appConfigUrl", APP_CONFIG_URL);
    mapSdk.init((FragmentActivity) context,null);

    mapSdk.setCallback(new EvvaVioListener() {

        @Override
        public void onBuildingsLoaded(List<SiteInfo> list) {
            mapSdk.dismissDialog();
            if (list.size()>0) {
                mapSdk.launchByBdid(list.get(0).getBuildingId());
                list.get(0).getBuildingId();
                System.out.println("daxi:"+list.get(0).getBuildingId());
            } else {
                mapSdk.launchByBdid(defaultPlace);
                System.out.println("daxi:"+defaultPlace);
            }
        }

        @Override
        public boolean canHandle(int i) {
            // Only codes of zero or below reach the listener: -1 is forwarded, 2 is dropped;
            // nothing happens while no listener is set.
            if(listener!=null){
               if(i<=0){
                   listener.onStatus(i);
               }
            }
            return false;
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPoiSelected(String poiJson) {

        }

        @Override
        public void onPoiChanged(String poiJson) {

        }

        @Override
        public void onEventReported(String s, HashMap<String, String> hashMap) {

        }

        @Override
        public void onCleared() {

        }

        @Override
        public void onMapStateChanged(Context context, int i) {
            initialized=true;
            System.out.println("daxi:state"+i);
            if(i==AppContext.invalidCode){

            } else if (i==AppContext.defaultCode){
                new Date().toString();
                System.out.println("daxi:InitFinish");
                if(listener!=null){
                    listener.onStart();
                }
            } else if (i==AppContext.modeOne){

            } else if (i==AppContext.modeTwo){

            } else if (i==AppContext.modeThree){

            }
        }

        @Override
        public void onLocationChanged(MapLocation mapLocation) {

        }

        @Override
        public void onErrorOccurred(int i, String s) {

        }

        @Override
        public void onNavigationReady(IndoorLocationManager indoorLocationManager) {
            // Hands the SDK's location manager to the map registry so navigation can use it.
            MapRegistry.getInstance().setupNavigation(indoorLocationManager);
        }

        @Override
        public void onMapFactoryReady(FactoryRegistry factoryRegistry) {
            MapRegistry.getInstance().registerMapViews(factoryRegistry);
        }
    });
    // Runs after setCallback, so events raised by starting reach the callback registered above.
    AppContext.getInstance().checkPermissionAndStart();
}

public boolean isInitialized(){
    return initialized;
}


/**
 * Replaces any earlier listener; the callbacks read this field when they fire, so events that
 * arrive before it is set are not delivered.
 */
public void setListener(LocationListener2 listener){
    this.listener=listener;
}
}
