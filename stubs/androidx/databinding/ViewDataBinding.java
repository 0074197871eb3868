package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (databinding-runtime, not served): the
 * base of the binding classes. It finds the bound views of an inflated layout, runs the
 * subclass's executeBindings on the main thread after a change, and watches the observables that
 * the subclass registers.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final View root;
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] fieldCallbacks;
    private boolean rebindPending;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPending = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new Observable[localFieldCount];
        this.fieldCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs the pending bindings on the main thread's next turn; one run covers many requests. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        MAIN_HANDLER.post(rebind);
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Watches observable as local field localFieldId instead of the one watched before; a change
     * that onFieldChange accepts requests a rebind. Returns false when nothing changed.
     */
    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        Observable previous = observed[localFieldId];
        if (previous == observable) {
            return false;
        }
        if (previous != null) {
            previous.removeOnPropertyChangedCallback(fieldCallbacks[localFieldId]);
        }
        observed[localFieldId] = observable;
        if (observable != null) {
            if (fieldCallbacks[localFieldId] == null) {
                fieldCallbacks[localFieldId] = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (onFieldChange(localFieldId, sender, propertyId)) {
                            requestRebind();
                        }
                    }
                };
            }
            observable.addOnPropertyChangedCallback(fieldCallbacks[localFieldId]);
        }
        return true;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(view, layoutId, (DataBindingComponent) bindingComponent);
    }

    /**
     * Collects the bound views of a layout into slots: the root (tag "layout/<name>_0") in slot 0,
     * a view tagged "binding_N" in slot N, and a view whose id viewsWithIds lists in that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int slot = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            slot = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            slot = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** The included layouts of a binding; no layout of this project includes another. */
    public static class IncludedLayouts {
    }
}
