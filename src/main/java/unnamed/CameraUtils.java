package unnamed;

/**
 * The camera helpers of CameraUtils2 (one camera, one static state), under the name the app's
 * capture screens use.
 */
public class CameraUtils extends CameraUtils2 {
}
