/*
 * Shows the prediction question list and opens the answer screen for a tapped question. The base
 * fragment takes the layout id, the binding variable id and the view model from this class, then
 * calls initData, which builds the list. The rows come from one synchronous repository read
 * through PredictionViewModel, not from its LiveData. A tap starts QuizsAnswerActivity with
 * question_type 2 and the row's 1-based index.
 */
package com.melrario.module_quizs.ui.list.prediction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.QuestionBean;
import com.melrario.module_quizs.ui.answer.QuizsAnswerActivity;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

import unnamed.AppViewModelFactory;
import unnamed.QuizsFragmentQuestionListBinding;
import unnamed.QuizQuestionAdapter;
import unnamed.BaseItemAdapter;

public class PredictionListFragment extends BaseFragment<QuizsFragmentQuestionListBinding, PredictionViewModel> {

    /**
     * 题目的adapter.
     */
    QuizQuestionAdapter mAdapter;

    /**
     * 初始化题目列表.
     */
    private void initQuestionList() {
        //绑定适配器
        mAdapter = new QuizQuestionAdapter(viewModel.getQuestionList(getActivity()));
        mAdapter.bindToRecyclerView(binding.recyclerView);
        mAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), QuizsAnswerActivity.class);
                Bundle bundle = new Bundle();
                // Type 2 is the prediction list. QuizsResultViewModel.getQuestionList maps 2 to
                // the prediction list, and the result screen passes this value on when it moves to
                // the next question.
                bundle.putInt("question_type", 2);
                // The index is sent 1-based, so the first row (position 0) is sent as 1.
                // QuizsResultActivity compares it with the list size to decide whether a next
                // question exists.
                bundle.putInt("question_index", position + 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mAdapter);
        // Makes every row bind again now that the adapter is attached with its list.
        mAdapter.notifyDataSetChanged();
    }

    public void removeAdView() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //当使用DataBinding时,setContentView不再传入layoutId,而是返回initContentView
        return R.layout.quizs_fragment_question_list;
    }

    /**
     * 初始化ViewModel的id.
     *
     * @return BR的意义在于告诉Databinding框架, 当前的数据变量名, 让框架更高效的定位。
     */
    @Override
    public int initVariableId() {
        return BR.viewModelPrediction;
    }

    @Override
    public PredictionViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoping to getActivity() gives one PredictionViewModel per host activity. It outlives
        // this fragment's view, and any other fragment of the same activity that asks for this
        // class gets the same instance.
        return ViewModelProviders.of(getActivity(), factory).get(PredictionViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // initQuestionList reads both viewModel and binding, so it relies on both being set before
        // initData is called.
        initQuestionList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is bound to this fragment's lifecycle, so it gets values only while the
        // fragment is started and is removed when the fragment is destroyed.
        viewModel.getQuestionList().observe(this, new Observer<List<QuestionBean>>() {
            @Override
            public void onChanged(List<QuestionBean> entities) {
                if (entities == null || entities.size() > 0) {
                    return;
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
