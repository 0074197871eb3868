package unnamed;

/**
 * The bitmap helpers of ImageUtils, under the name the portrait's camera and scan screens use.
 */
public class ImageUtils2 extends ImageUtils {
}
