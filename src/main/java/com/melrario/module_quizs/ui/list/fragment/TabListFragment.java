/*
 * Shows one server tab's question list with pull-to-refresh, load-more, and an empty or error view
 * that reloads on tap. The tab name comes from the "dateType" argument. The view model is taken
 * from the activity, so all tab pages share one TabListViewModel and its list data. The activity
 * calls loadNetwork when this tab is selected, and the view model posts results only for the
 * selected tab. Every new list value rebuilds the adapter; tapping a question stores it in the
 * repository and opens the answer screen.
 */
package com.melrario.module_quizs.ui.list.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.NewDataBean;
import com.melrario.module_quizs.ui.answer.NewQuizsAnswerActivity;
import com.melrario.module_quizs.ui.view.QuizsLoadMoreView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import me.goldze.mvvmhabit.base.BaseFragment;

import unnamed.AppViewModelFactory;
import unnamed.BaseItemAdapter;
import unnamed.QuizsFragmentQuestionListBinding;
import unnamed.Logger;
import unnamed.QuizsQuestionAdapter;

public class TabListFragment extends BaseFragment<QuizsFragmentQuestionListBinding, TabListViewModel> {
    /**
     * Replaced by a new adapter each time the list data changes.
     */
    QuizsQuestionAdapter mAdapter;

    /**
     * The last page asked for: load-more asks for the next one, a refresh resets it to 1, and
     * loadNetwork requests it.
     */
    int currentPage = 1;

    /**
     * Tab name that keys requests and the repository cache; it stays null if there are no
     * arguments.
     */
    String tab;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.quizs_fragment_question_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModelTabList;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Only logs the page position that FragmentPagerItem stored in the arguments.
        Logger.w(FragmentPagerItem.getPosition(getArguments()) + "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getString("dateType");
        }

    }

    @Override
    public void initData() {
        super.initData();
        // Starts from an empty bean so the list and its empty view exist before any data; loading
        // waits for the activity to call loadNetwork.
        initQuestionList(new NewDataBean());
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh does not clear the shown list, so loadMoreData skips its cache branch
                // and requests page 1, whose result replaces this tab's cached list.
                currentPage = 1;
                viewModel.loadMoreData(TabListFragment.this.getContext(), tab, currentPage);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getNewDataLiveData().observe(this, new Observer<NewDataBean>() {
            @Override
            public void onChanged(NewDataBean newDataBean) {

                // Null comes from clearData when a tab is selected, and it empties the list until
                // cached or fetched data arrives. Here the spinner is stopped only for real data;
                // status events stop it in both cases.
                if(newDataBean ==null){
                    initQuestionList(new NewDataBean());
                }else{
                    initQuestionList(newDataBean);
                    binding.refreshLayout.setRefreshing(false);
                }
            }
        });

        viewModel.loadEvents.statusEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // Both outcomes stop the spinner; they differ only in the view shown when the list
                // is empty.
                if (status == viewModel.errorState) {
                    binding.refreshLayout.setRefreshing(false);
                    mAdapter.setEmptyView(getErrorDataView());
                } else {
                    binding.refreshLayout.setRefreshing(false);
                    mAdapter.setEmptyView(getEmptyDataView());
                }

            }
        });
    }

    @Override
    public TabListViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to the activity, not the fragment, so all tab pages share this view model, its
        // list LiveData and its counters. An update meant for one tab reaches the observer of
        // every live tab page.
        return ViewModelProviders.of(getActivity(), factory).get(TabListViewModel.class);
    }

    /**
     * 问题列表
     */
    private void initQuestionList(NewDataBean newDataBean) {
        mAdapter = new QuizsQuestionAdapter(newDataBean.getTqs());
        mAdapter.bindToRecyclerView(binding.recyclerView);

        mAdapter.setEnableLoadMore(true);//开启自动加载功能
        mAdapter.setOnLoadMoreListener(new BaseItemAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalSize 25 and pages of 10, page 1 gives 10, so page 2 is
                // requested. That gives 20, so page 3 follows, and at 25 the footer shows the end.
                // The counters reflect the last list the shared view model loaded.
                if(viewModel.loadedCount >= viewModel.totalSize){
                    mAdapter.loadMoreEnd();
                } else {
                    // Pre-increments, so currentPage already names the requested page even if that
                    // request fails.
                    viewModel.loadMoreData(getContext(), tab, ++currentPage);
                }

            }
        }, binding.recyclerView);
        mAdapter.setLoadMoreView(new QuizsLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                // Reads from the bean this adapter was built with, so position indexes the list
                // shown.
                viewModel.setSelectTqs(newDataBean.getTqs().get(position));

                Intent intent = new Intent(getActivity(), NewQuizsAnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("question_type", 3);
                // The index passed on is 1-based: the first row gives 1.
                bundle.putInt("question_index", position + 1);
                bundle.putString("question_subtitle", newDataBean.getTqs().get(position).getSubTitle());
                bundle.putBoolean("question_isvip", newDataBean.getTqs().get(position).getIsVip());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mAdapter);
        // This empty view stays until a status event swaps in the empty or error view.
        mAdapter.setEmptyView(getEmptyDataView());
        mAdapter.notifyDataSetChanged();
    }

    private View getEmptyDataView() {
        // A tap reloads this tab the same way a tab selection does.
        View noDataView = getLayoutInflater().inflate(R.layout.quizs_view_empty, binding.recyclerView, false);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNetwork();
            }
        });


        return noDataView;
    }

    /**
     * A tap loads the tab again, as a tap on the empty view does.
     */
    private View getErrorDataView() {
        View errorView = getLayoutInflater().inflate(R.layout.quizs_view_error, binding.recyclerView, false);

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNetwork();
            }
        });

        return errorView;
    }


    /**
     * Clearing first lets loadMoreData serve this tab's cached list when one exists. Otherwise it
     * requests currentPage, which is not reset here and keeps its last value.
     */
    public void loadNetwork() {

        viewModel.clearData();
        viewModel.loadMoreData(getContext(), tab, currentPage);
    }


}
