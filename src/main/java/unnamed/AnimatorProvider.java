/*
 * Declares a source of Animator objects built for a given target View.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator[] getAnimators(View target);
}
