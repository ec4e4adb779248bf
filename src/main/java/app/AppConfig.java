package app;

/**
 * Settings shared across the app: the API host that the splash screen picked.
 */
public class AppConfig {
    public static String apiHost;
}
