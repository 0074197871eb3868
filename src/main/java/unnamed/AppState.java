package unnamed;

/**
 * What the app keeps for the running process only.
 */
public class AppState {
    /** Whether the rate-for-VIP offer may still be made; off once the user has rated. */
    public static boolean rateEnabled = true;
}
