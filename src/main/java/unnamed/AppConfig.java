package unnamed;

public class AppConfig {
    /**
     * Static and mutable, so one assignment changes it for the whole process.
     */
    public static boolean enabled = true;

    /**
     * When set (for example "http://127.0.0.1:8080"), the network calls go to this base instead
     * of the hosts written in the code: a run points them at the local stand-in servers this way.
     */
    public static String serverBase;
}
