/*
 * Binds views by reflection and caches the text of a page's EditTexts. inject walks the class
 * chain of the target; for each @InjectView field it looks up a resource id named like the field
 * in the app package and assigns the view it finds. saveEditContent and restoreEditContent share
 * one recursive walk over the window's decor view. That walk keys each EditText by page name, key
 * and view id, in a separate preferences file.
 */
package com.wellebex.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wellebex.base.annotation.InjectView;

import java.lang.reflect.Field;

/**
 * Fills @InjectView fields with the view whose id has the field's name, and keeps the text of a
 * page's EditTexts across pauses.
 */
public class ViewInjector {
    private static final String EDIT_CACHE = "wellebexEditCache";

    /** injects the fields of inject's class and its superclasses, up to (not including) stopClass */
    public static void inject(Object inject, Class<?> stopClass, View rootView) {
        // With no root view, nothing is injected and the fields keep their current values.
        if (rootView == null) {
            return;
        }
        Context context = rootView.getContext();
        // Stopping at stopClass, for example a base activity, skips the fields declared there and
        // above it; a null stopClass walks all the way up through Object.
        for (Class<?> c = inject.getClass(); c != null && c != stopClass; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(InjectView.class)) {
                    continue;
                }
                int id = context.getResources().getIdentifier(field.getName(), "id", context.getPackageName());
                // A field name with no matching id, or an id that is not in this layout, leaves
                // the field untouched.
                View view = id == 0 ? null : rootView.findViewById(id);
                if (view != null) {
                    try {
                        field.setAccessible(true);
                        field.set(inject, view);
                    } catch (Exception e) {
                        // A failed set, such as a view whose type does not fit the field, is
                        // rethrown as an unchecked exception that names the field.
                        throw new IllegalStateException("Cannot inject view into field " + c.getName() + "." + field.getName(), e);
                    }
                }
            }
        }
    }

    public static void saveEditContent(Activity activity, String pageName, String key) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(EDIT_CACHE, Context.MODE_PRIVATE).edit();
        walk(activity.getWindow().getDecorView(), pageName + key, editor, null);
        editor.apply();
    }

    public static void restoreEditContent(Activity activity, String pageName, String key) {
        walk(activity.getWindow().getDecorView(), pageName + key, null,
                activity.getSharedPreferences(EDIT_CACHE, Context.MODE_PRIVATE));
    }

    private static void walk(View view, String prefix, SharedPreferences.Editor save, SharedPreferences restore) {
        if (view instanceof EditText && view.getId() != View.NO_ID) {
            // Key example: page "login", key "a" and id 2131230800 give "logina_2131230800".
            String k = prefix + "_" + view.getId();
            if (save != null) {
                save.putString(k, ((EditText) view).getText().toString());
            } else if (restore.contains(k)) {
                ((EditText) view).setText(restore.getString(k, ""));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), prefix, save, restore);
            }
        }
    }
}
