/*
 * Holds a single string constant used as a configuration key.
 */
package app.debug.config;

public class WiresharkConfig {

    public static final String wiresharkConfigKey = "wiresharkConfig";

}
