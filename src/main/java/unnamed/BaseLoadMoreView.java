package unnamed;

import android.view.View;

/**
 * The footer row BaseItemAdapter shows while it loads more: a layout with a loading view, a
 * load-fail view and an end view (id 0 for none).
 */
public abstract class BaseLoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /**
     * True to take the footer away at the end instead of showing the end view.
     */
    public boolean isLoadEndGone() {
        return false;
    }

    /**
     * Shows the loading view, or the end view once there is no more to load.
     */
    void convert(BaseViewHolder holder, boolean loadEnd) {
        show(holder, getLoadingViewId(), !loadEnd);
        show(holder, getLoadFailViewId(), false);
        show(holder, getLoadEndViewId(), loadEnd);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        if (viewId != 0) {
            holder.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
