/*
 * Compile-time build constants for this module: debug off, package name, release build type, a
 * hospital code, and the version name and version code.
 */
package app.config.hospital;

public final class HospitalConfig {

    public static final boolean debug = false;
    public static final String packageName = "com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy";
    public static final String buildType = "release";
    public static final String hospitalCode = "xiehe";


    public static final String versionName = "3.8.7";
    public static final int versionCode = 424;

}
