/*
 * Keeps one process-wide list of activities, reached through INSTANCE or getInstance, so callers
 * can register activities, drop them and finish them all together.
 */
package app.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static ActivityStack INSTANCE = new ActivityStack();
    /**
     * Insertion order is kept, and add accepts duplicates; addIfAbsent and remove match entries
     * with equals.
     */
    public List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * Calls finish on each entry in insertion order, but entries stay in the list until remove is
     * called for them.
     */
    public void finishAll() {
        if (!activities.isEmpty()) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }

    public boolean hasActivities() {
        return !activities.isEmpty();
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        if (activities.contains(activity)) {
            // Removes only the first matching entry.
            activities.remove(activity);
        }
    }

    public void addIfAbsent(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
