/*
 * Declares an ARouter provider callback that receives a Context and the Postcard it concerns.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import android.content.Context;

/**
 * Triggered lost beacon
 */
public interface LostListener extends IProvider {

  void onLost(Context context, Postcard beacon);

}
