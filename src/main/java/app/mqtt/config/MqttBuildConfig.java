/*
 * Compile-time constants that mark the mqtt module as a non-debug release build.
 */
package app.mqtt.config;

public final class MqttBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.wellebex.mqtt";
  public static final String buildType = "release";
}
