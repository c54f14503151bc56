package app.build2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.wellebex.chatinputwidget";
  public static final String BUILD_TYPE = "release";
}
