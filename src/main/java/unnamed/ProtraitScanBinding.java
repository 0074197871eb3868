/*
 * Looks up the ten views of the scan screen and passes them to the superclass constructor.
 * mapBindings fills an eleven-slot array from the static id map, and the private constructor casts
 * slots 1 to 10 in the superclass's parameter order.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.melrario.module_protrait.R;

/**
 * Finds the bound views of protrait_activity_protrait_scan for the view model binding.
 */
public class ProtraitScanBinding extends ProtraitActivityProtraitScanBinding {
    /**
     * Slots follow the ids' alphabetical order, not the step order. For example, tv_step_three is
     * slot 6 and tv_step_two is slot 7, and the view_step ids follow the same pattern.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_protrait, 2);
        sViewsWithIds.put(R.id.iv_scan_line, 3);
        sViewsWithIds.put(R.id.layout_container, 4);
        sViewsWithIds.put(R.id.tv_step_one, 5);
        sViewsWithIds.put(R.id.tv_step_three, 6);
        sViewsWithIds.put(R.id.tv_step_two, 7);
        sViewsWithIds.put(R.id.view_step_one, 8);
        sViewsWithIds.put(R.id.view_step_three, 9);
        sViewsWithIds.put(R.id.view_step_two, 10);
    }

    public ProtraitScanBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is one more than the highest slot (10). Slot 0 stays unused.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ProtraitScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because of the alphabetical slots, the step text views go to the superclass in the order
        // one, three, two.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (View) bindings[3],
                (FrameLayout) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (View) bindings[10]);
    }
}
