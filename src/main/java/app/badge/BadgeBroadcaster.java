/*
 * Delivers a badge intent to each broadcast receiver the package manager finds for it, sending one
 * copy per receiver with its package set. On Android O and later, applyBadge first tries a copy
 * that carries the ShortcutBadger count-update action. It falls back to the caller's own intent
 * only when no receiver matches that copy. On older versions it sends the caller's intent
 * directly.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public class BadgeBroadcaster {
    /**
     *  Queries for {@link android.content.BroadcastReceiver BroadcastReceivers} that are
     *  listening for the specified intent.
     *
     * @param context the context
     * @param intent  the intent
     * @return a list of {@link android.content.pm.ResolveInfo} matching the specified intent
     */
    public static List<ResolveInfo> getBadgeReceivers(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> ret = packageManager.queryBroadcastReceivers(intent, 0);
        // A null result becomes an empty list, so sendBadgeBroadcast can test the size without a
        // null check.
        return ret == null ? Collections.<ResolveInfo>emptyList() : ret;
    }

    public static void applyBadge(Context context, Intent intent) throws ShortcutBadgeException {
        boolean result = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The copy keeps the caller's extras and data but replaces the action, so the caller's
            // intent is left unchanged for the fallback below.
            Intent newIntent = new Intent(intent);
            newIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                sendBadgeBroadcast(context,newIntent);
                result = true;
            }catch (ShortcutBadgeException ignored){

            }
        }
        // A failure of the first attempt is swallowed here; only a ShortcutBadgeException from the
        // fallback send reaches the caller.
        if(result){
            return ;
        }
        sendBadgeBroadcast(context,intent);
    }

    public static void sendBadgeBroadcast(Context context, Intent intent) throws ShortcutBadgeException {
        List<ResolveInfo> resolveInfoList = getBadgeReceivers(context, intent);
        // With no matching receiver nothing would get the badge, so this is reported as an
        // exception instead of a silent no-op.
        if (resolveInfoList.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }
        for (ResolveInfo resolveInfo : resolveInfoList) {
            // Each receiver gets its own copy, restricted to the package named in its match's
            // resolvePackageName; null entries are skipped.
            Intent newIntent = new Intent(intent);
            if(resolveInfo != null){
                newIntent.setPackage(resolveInfo.resolvePackageName);
                context.sendBroadcast(newIntent);
            }
        }
    }
}
