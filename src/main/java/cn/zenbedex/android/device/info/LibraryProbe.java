/*
 * Hands DataCollector.collect a lambda that reads the java.library.path system property.
 */
package cn.zenbedex.android.device.info;

final class LibraryProbe {

    static Object collect() {
        return DataCollector.collect(() -> System.getProperty("java.library.path"));
    }
}
