package unnamed;

/**
 * Where the ageing effect images lie in the assets: one per gender (1 male, 2 female), ethnicity
 * (1 white, 2 asian, 3 black) and ageing level (1 to 3), e.g. aging/female_asian_2.jpg.
 */
public class AgingEffectPaths {
    private static final String[] GENDERS = {"male", "female"};
    private static final String[] ETHNICITIES = {"white", "asian", "black"};

    public static String effectPath(int gender, int ethnicity, int level) {
        return "aging/" + GENDERS[gender - 1] + "_" + ETHNICITIES[ethnicity - 1] + "_" + level + ".jpg";
    }
}
