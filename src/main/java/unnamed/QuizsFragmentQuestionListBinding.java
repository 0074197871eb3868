package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for quizs_fragment_question_list, the list page of the tab and category fragments: the
 * pull-to-refresh layout and its list.
 */
public abstract class QuizsFragmentQuestionListBinding extends AppBinding {

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    protected QuizsFragmentQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
