/*
 * Compile-time constants for the search build: release type, debugging off.
 */
package app.search.config;

public final class SearchBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.search";
    public static final String BUILD_TYPE = "release";
}
