package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter the quiz lists build on. Each item is a row inflated from layoutResId and
 * filled by convert; a tap on a row goes to the OnItemClickListener with its position. While
 * there are no items the empty view is the only row. With load-more enabled, a listener and a
 * BaseLoadMoreView, a footer row follows the items; when it comes into view the listener is asked
 * for more, until loadMoreEnd.
 */
public abstract class BaseItemAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int ITEM_VIEW = 0;
    private static final int EMPTY_VIEW = 1;
    private static final int LOAD_MORE_VIEW = 2;

    private final int layoutResId;
    private final List<T> mData;
    private RecyclerView recyclerView;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private BaseLoadMoreView loadMoreView;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadEnd;

    public interface OnItemClickListener {
        void onItemClick(BaseItemAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseItemAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(VH helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        onLoadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /**
     * There is no more to load: the footer shows its end view, or goes when the load-more view
     * hides the end.
     */
    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && emptyView != null;
    }

    private boolean showsLoadMoreView() {
        return loadMoreEnabled && onLoadMoreListener != null && loadMoreView != null && !mData.isEmpty()
                && !(loadEnd && loadMoreView.isLoadEndGone());
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return mData.size() + (showsLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        return position < mData.size() ? ITEM_VIEW : LOAD_MORE_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            // A frame, so the same row can show whichever empty view is set at bind time.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return (VH) new BaseViewHolder(frame);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOAD_MORE_VIEW) {
            return (VH) new BaseViewHolder(inflater.inflate(loadMoreView.getLayoutId(), parent, false));
        }
        final VH holder = (VH) new BaseViewHolder(inflater.inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseItemAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            frame.addView(emptyView);
        } else if (viewType == LOAD_MORE_VIEW) {
            loadMoreView.convert(holder, loadEnd);
            if (!loading && !loadEnd) {
                loading = true;
                // Asked after this layout pass, as the listener may change the list.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        } else {
            convert(holder, mData.get(position));
        }
    }
}
