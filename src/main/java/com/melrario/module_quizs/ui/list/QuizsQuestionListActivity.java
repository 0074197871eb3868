package com.melrario.module_quizs.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.ui.BaseImmersionBarActivity;
import com.melrario.module_quizs.ui.list.fragment.TabListFragment;
import com.melrario.module_quizs.ui.list.numberology.NumberologyListFragment;
import com.melrario.module_quizs.ui.list.prediction.PredictionListFragment;
import com.melrario.module_quizs.ui.list.psychology.PsychologyListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import unnamed.ActivityQuizsQuestionListBinding;
import unnamed.AppViewModelFactory;
import unnamed.Logger;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/quizs/Main")
public class QuizsQuestionListActivity extends BaseImmersionBarActivity<ActivityQuizsQuestionListBinding, QuizsQuestionListViewModel> {

    FragmentPagerItemAdapter adapter;
    /**
     * Static, so every instance shares it. TabListViewModel compares it with each response's
     * dateType and drops results for any tab that is not the selected one.
     */
    public static String mCurTab = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.quizs_activity_quizs_question_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Cached tabs are pushed first and the request below refreshes them. On success the
        // observer can fire a second time, and each time it fires the pager is built again.
        viewModel.getTabsList();
        viewModel.requestNetWork(this, "", 1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Status 0 hides the tabs and the pager until a status event arrives.
        isLoadingStatus(viewModel.loadingState);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getTabsListLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> tabs) {
                // A null or empty list shows the error view, and no pager is built.
                if (tabs != null && tabs.size() > 0) {
                    Logger.w(tabs.toString());
                    initViewPager(tabs);
                } else {
                    isLoadingStatus(viewModel.errorState);
                }
            }
        });
        // The values are loadingState, successState and errorState (0, 1 and 2), which
        // isLoadingStatus maps to views.
        viewModel.uiEvents.statusEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                isLoadingStatus(status);
            }
        });
        // A retry shows the loading view and repeats the same request initData makes: empty
        // dateType, page 1.
        viewModel.uiEvents.retryEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                isLoadingStatus(viewModel.loadingState);
                viewModel.requestNetWork(QuizsQuestionListActivity.this, "", 1);
            }
        });
    }

    /**
     * Builds one TabListFragment per tab name, then the three local category lists. Each name is
     * the page title and is passed as the "dateType" argument, which the fragment uses as its key.
     */
    private void initViewPager(List<String> tabs) {

        FragmentPagerItems.Creator builder = FragmentPagerItems.with(this);
        for (String i : tabs) {
            builder.add(i, TabListFragment.class,
                    new Bundler()
                            .putString("dateType", i)
                            .get());
        }
        builder.add(getTitleByIndex(0), PsychologyListFragment.class);
        builder.add(getTitleByIndex(1), PredictionListFragment.class);
        builder.add(getTitleByIndex(2), NumberologyListFragment.class);

        // A page's fragment is kept under its tab name, so a rebuilt pager does not show the
        // fragment of another tab that stood at the same position before.
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), builder.create()) {
            @Override
            public long getItemId(int position) {
                return getPageTitle(position).toString().hashCode();
            }
        };
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still created. Loading
        // is triggered explicitly on selection.
        binding.viewPager.setOffscreenPageLimit(0);

        binding.viewPager.setSlide(false);
        binding.viewPager.setAdapter(adapter);

        //自定义tab的显示效果
        binding.tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {

            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View inflate = LayoutInflater.from(QuizsQuestionListActivity.this).inflate(R.layout.quizs_tab_date, container, false);
                TextView tvTitle = inflate.findViewById(R.id.tv_title);

                // The label is the title the page was built with, so tab and page stay aligned.
                tvTitle.setText(adapter.getPageTitle(position));

                return inflate;
            }

        });

        binding.tabLayout.setViewPager(binding.viewPager);
        // mCurTab must be updated before loading. Otherwise the view model would discard the new
        // tab's response as belonging to another tab.
        binding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The category lists after the tabs load themselves.
                if (position < tabs.size()) {
                    mCurTab = tabs.get(position);
                    TabListFragment pageAt = (TabListFragment) adapter.getPage(position);
                    pageAt.loadnetWork();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted so it runs after the pager has taken the adapter. ViewPager does not call
        // onPageSelected for the initial page, so page 0 is selected and loaded here.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                if(tabs.size() > 0) {
                    mCurTab = tabs.get(0);
                }
                initQuizsData();
            }
        });
    }

    private void initQuizsData() {
        TabListFragment pageAt = (TabListFragment) adapter.getPage(0);
        pageAt.loadnetWork();
    }

    /**
     * Index 1 and 2 select their own titles; any other index gives the psychology title.
     */
    private String getTitleByIndex(int index) {
        switch (index) {
            case 1:
                return getResources().getString(R.string.quizs_prediction_title);
            case 2:
                return getResources().getString(R.string.quizs_numerology_title);
            default:
                return getResources().getString(R.string.quizs_psychology_title);
        }
    }


    @Override
    public QuizsQuestionListViewModel initViewModel() {

        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(QuizsQuestionListViewModel.class);
    }

    /**
     * 0 is loading, 1 is success and 2 is error. Any other value leaves every view as it is.
     */
    private void isLoadingStatus(int status) {
        switch (status) {
            case 0:
                binding.tabLayout.setVisibility(View.INVISIBLE);
                binding.viewPager.setVisibility(View.INVISIBLE);
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.errorView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                //改为加载成功
                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.INVISIBLE);
                binding.errorView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                binding.tabLayout.setVisibility(View.INVISIBLE);
                binding.viewPager.setVisibility(View.INVISIBLE);
                binding.loadingView.setVisibility(View.INVISIBLE);
                binding.errorView.setVisibility(View.VISIBLE);
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
