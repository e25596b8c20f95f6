package app.http;

/**
 * Build settings of this module, as a build would generate them: a release build.
 */
public final class BuildConfig {
    public static final boolean ISDEBUG = false;
}
