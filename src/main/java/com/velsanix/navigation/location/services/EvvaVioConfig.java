/*
 * Holds mutable static settings for the whole process. LocationEvaluator loads the native library
 * named by libraryName in its static initialiser, so changing libraryName only matters before that
 * class is first used.
 */
package com.velsanix.navigation.location.services;

public class EvvaVioConfig {
    public static String libraryName = "EvvaVio";
    public static int maxPoints = 100;
    public static int maxHistory = 100;
    public static int bufferSize = 500;
    public static int sensorIntervalMs = 30;
    public static int beaconIntervalMs = 30;
    public static int enableFilter = 1;
    public static int enableSmoothing = 1;
    public static int enableLogging = 1;
    public static int retryCount = 3;
    public static int enableMapMatch = 1;
    public static int enableGeofence = 1;
    public static boolean enableAutoStart = true;
    public static boolean enableSensorFusion = true;
    public static boolean enableOfflineCache = true;
    /**
     * These text settings default to the literal string "NULL", not to a Java null.
     */
    public static String serverHost = "NULL";
    public static String serverPath = "NULL";
    public static String serverToken = "NULL";
    public static int lastErrorCode = 0;
    public static int notFoundCode = 404;
    public static int minAccuracy = 50;

}
