/*
 * Keeps one shared receiver instance, created lazily through InstanceHolder, that listens for a
 * single broadcast action and tells listeners when a status value changes. register installs it
 * and immediately replays any sticky broadcast, and onReceive checks the action and asks
 * StatusHelper for the current status. dispatchStatus compares that status with the last one seen
 * before calling listeners. The listener list and the last status live on that single instance, so
 * all callers share them.
 */
package cn.zenbedex.android.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.zenbedex.android.util.probe.StatusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a status broadcast and notifies the registered listeners when the status changes.
 */
public class StatusReceiver extends BroadcastReceiver {

    /**
     * Set by register; unregister calls the platform only when this is true.
     */
    private static boolean registered;

    private List<Listener> listeners = new ArrayList<>();

    /**
     * Starts at -1, so the first status read is dispatched unless it is itself -1.
     */
    private int lastStatus = -1;

    private static String decodeString(String sData,int nRot)
    {
        try
        {
            int nLength = sData.length()/2;
            char[] arrData = sData.toCharArray();
            byte[] arrDecoded = new byte[nLength];
            int nIndex;
            for (nIndex=0;nIndex < nLength;nIndex++) {
                int nByteHi = "".indexOf(arrData[2*nIndex]) << 4;
                arrDecoded[nIndex] = (byte) ("".indexOf(arrData[2*nIndex+1]) | nByteHi);
            }
            byte nCurXOR = (byte) (nRot ^ 0x6b);
            arrDecoded[0] ^= 0x46;
            byte nLastByte = arrDecoded[0];
            for (nIndex = 1;nIndex<nLength;nIndex++) {
                arrDecoded[nIndex] ^= nLastByte ^ nCurXOR;
                nLastByte = arrDecoded[nIndex];
            }

            return new String(arrDecoded,"");
        }
        catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }

    /**
     * Register the singleton receiver in the context.
     *
     * @param context the context.
     */
    public static void register(Context context) {

        IntentFilter filter = new IntentFilter(decodeString("", 123));

        // A null scheduler runs onReceive on the main thread, and the permission string limits
        // which senders get delivered. Any sticky broadcast already sent is returned here.
        Intent intent = context.registerReceiver(InstanceHolder.INSTANCE, filter,
                decodeString("", 22), /* scheduler= */null);

        if (intent != null) {
            // Feeding the sticky intent through onReceive gives listeners the current status at
            // once instead of waiting for the next broadcast.
            InstanceHolder.INSTANCE.onReceive(context, intent);
        }
        registered = true;
    }

    /**
     * Only a change of the status number triggers a dispatch, but which callbacks run depends on
     * StatusHelper.isActive, not on the number. Example: with lastStatus 0 and new status 3 while
     * active, every listener gets onActive, then every listener gets onReactivated, and lastStatus
     * becomes 3.
     */
    private void dispatchStatus(Context context, int status) {
        if (lastStatus == status) {
            return;
        }
        if (StatusHelper.isActive(context)) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onActive();
                }
            }
            if (lastStatus == 0) {
                for (Listener listener : listeners) {
                    if (listener != null) {
                        listener.onReactivated();
                    }
                }
            }
        } else {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onInactive();
                }
            }
        }
        // Updated only after all callbacks return. If one throws, onReceive swallows it, later
        // listeners are skipped, and the next broadcast dispatches again.
        lastStatus = status;
    }

    /**
     * Add a listener for status changes.
     *
     * @param listener The listener.
     */
    public static void addListener(Listener listener) {
        if (listener == null) {
            return;
        }

        // Duplicates, judged by equals, are ignored, so each listener is called once per event.
        if (!InstanceHolder.INSTANCE.listeners.contains(listener)) {
            InstanceHolder.INSTANCE.listeners.add(listener);
        }
    }

    /**
     * Unregister the receiver.
     *
     * @param context the context.
     */
    public static void unregister(Context context) {
        if (registered){
            context.unregisterReceiver(InstanceHolder.INSTANCE);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && decodeString("", 25).equals(intent.getAction())) {
                dispatchStatus(context, StatusHelper.getStatus(context));
            }
        } catch (Throwable ignored) {

        }
    }

    private static class InstanceHolder {
        private static final StatusReceiver INSTANCE = new StatusReceiver();
    }

    /**
     * The status listener.
     */
    public interface Listener {
        /**
         * Occurs when the status changes while active.
         */
        void onActive();

        /**
         * Occurs when the status changes while active and the previous status was 0.
         */
        void onReactivated();

        /**
         * Occurs when the status changes while not active.
         */
        void onInactive();
    }
}
