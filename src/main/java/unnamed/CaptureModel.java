package unnamed;

import me.goldze.mvvmhabit.base.BaseModel;

/**
 * The model the app's view models are made with; they keep their state themselves.
 */
public class CaptureModel extends BaseModel {
}
