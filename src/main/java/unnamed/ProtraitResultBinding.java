/*
 * Looks up the nine views of the result screen and passes them to the superclass constructor. The
 * public constructor has mapBindings walk the root's view tree and fill a slot array, using the
 * static id map to place each view. The private constructor then casts slots 1 to 9 to their view
 * types in the order the superclass takes them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.melrario.module_protrait.R;
import com.melrario.module_protrait.ui.view.ProtraitStarView;

/**
 * Finds the bound views of protrait_activity_protrait_result for the view model binding.
 */
public class ProtraitResultBinding extends ProtraitActivityProtraitResultBinding {
    /**
     * Maps each view id to its array slot. Slot 0 is never assigned and never read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_emotion, 2);
        sViewsWithIds.put(R.id.iv_heart, 3);
        sViewsWithIds.put(R.id.iv_protrait, 4);
        sViewsWithIds.put(R.id.layout_container, 5);
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.score_view, 7);
        sViewsWithIds.put(R.id.tv_score, 8);
        sViewsWithIds.put(R.id.view_halo, 9);
    }

    public ProtraitResultBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the array length, one more than the highest slot (9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ProtraitResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view absent from the layout leaves its slot null, and that null is passed on. A view
        // of another type makes its cast throw ClassCastException.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (FrameLayout) bindings[5],
                (LinearLayout) bindings[6],
                (ProtraitStarView) bindings[7],
                (TextView) bindings[8],
                (View) bindings[9]);
    }
}
