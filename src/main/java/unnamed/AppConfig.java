package unnamed;

public class AppConfig {
    /**
     * Static and mutable, so one assignment changes it for the whole process.
     */
    public static boolean enabled = true;
}
