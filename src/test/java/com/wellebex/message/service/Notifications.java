package com.wellebex.message.service;

import android.app.NotificationManager;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The device's setting "notifications on" for the app: the app asks the system's notification service
 * ({@code areNotificationsEnabledForPackage}), whose stand-in under Robolectric answers false to everything; here it
 * answers true for that question and passes the rest on, until closed.
 */
public final class Notifications {
  private Notifications() {
  }

  public static AutoCloseable allow() throws ClassNotFoundException {
    Object system = ReflectionHelpers.callStaticMethod(NotificationManager.class, "getService");
    Class<?> type = Class.forName("android.app.INotificationManager");
    Object allowing = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) ->
        m.getName().equals("areNotificationsEnabledForPackage") ? Boolean.TRUE : m.invoke(system, args));
    ReflectionHelpers.setStaticField(NotificationManager.class, "sService", allowing);
    return () -> ReflectionHelpers.setStaticField(NotificationManager.class, "sService", system);
  }
}
