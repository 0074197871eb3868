package unnamed;

import java.util.Random;

/**
 * Random whole numbers.
 */
public class RandomUtils {
    private static final Random RANDOM = new Random();

    /** A number from min to max, both included. */
    public static int getRandomNumber(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
