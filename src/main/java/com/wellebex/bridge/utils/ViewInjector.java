/*
 * Fills fields marked with InjectView with views found under a root view, matching each field's
 * name to an id resource of the same name in the app package. inject walks from the object's
 * runtime class up its superclasses and stops before injectClass. It hands each class's declared
 * fields to injectFields, which looks up the id and the view and sets the field through
 * reflection.
 */
package com.wellebex.bridge.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;

import java.lang.reflect.Field;

/**
 * View注入
 * 
 */
public class ViewInjector {
	/**
	 * Resources and the package name are fetched lazily, only once an annotated field turns up. A
	 * field stays unchanged when no id matches its name, when the view is missing, or when setting
	 * it throws.
	 */
	private static void injectFields(Object inject, View rootView,
			Field[] fields) {
		if (fields != null) {
			Context context = rootView.getContext();
			Resources resources = null;
			String packageName = null;
			for (Field field : fields) {
				if (field.isAnnotationPresent(InjectView.class)) {
					if (resources == null) {
						resources = context.getResources();
					}
					if (packageName == null) {
						packageName = context.getApplicationInfo().packageName;
					}
					// 按字段名查找同名的view id
					int id = resources.getIdentifier(field.getName(), "id",
							packageName);
					if (id > 0) {
						View view = rootView.findViewById(id);
						if (view != null) {
							try {
								field.setAccessible(true);
								field.set(inject, view);
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 注入view
	 * 
	 * @param inject 被注入的对象
	 * @param injectClass 到此类为止（不含）向上注入各父类的字段
	 * @param rootView 查找view的根布局
	 */
	public final static void inject(Object inject, Class<?> injectClass,
			View rootView) {
		if (rootView != null) {
			try {
				Class<?> clazz = inject.getClass();
				String injectName = injectClass.getName();
				// For C extends B extends A with injectClass A, fields of C and then B are filled.
				// If injectClass is not an ancestor, the walk continues through Object and ends
				// when getSuperclass returns null.
				while (clazz != null) {
					if (injectName.equals(clazz.getName())) {
						break;
					}
					Field[] declaredFields = clazz.getDeclaredFields();
					clazz = clazz.getSuperclass();
					injectFields(inject, rootView, declaredFields);
				}
			} catch (Exception e) {
				// Exceptions from the walk, including a null inject or injectClass, are logged and
				// not rethrown.
				AppManager.getInstance().getLogger().error(e);
			}
		}
	}

}
