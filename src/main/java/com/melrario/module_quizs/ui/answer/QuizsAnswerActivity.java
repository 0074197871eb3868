/*
 * Shows a single question from the older quiz format and passes on the chosen answer. initParam
 * reads the quiz type and index from the intent. initQuestion asks QuizsAnswerVideModel for that
 * QuestionBean and fills in the image, opHint, subtitle and answer list. The next button then
 * opens QuizsResultActivity and closes this screen. Unlike NewQuizsAnswerActivity, this screen
 * keeps no score or progress.
 */
package com.melrario.module_quizs.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.QuestionBean;
import com.melrario.module_quizs.ui.BaseImmersionBarActivity;
import com.melrario.module_quizs.ui.result.QuizsResultActivity;

import unnamed.AnswerAdapter;
import unnamed.AnswerBinding;
import unnamed.AppViewModelFactory;
import unnamed.BaseItemAdapter;

public class QuizsAnswerActivity extends BaseImmersionBarActivity<AnswerBinding, QuizsAnswerVideModel> {

    private static final String EXTRA_QUESTION_INDEX = "question_index";
    private static final String EXTRA_QUESTION_TYPE = "question_type";

    private int mQuestionIndex;
    private int mQuestionType;
    private QuestionBean mQuestionBean;
    private AnswerAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.quizs_activity_quizs_answer;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public QuizsAnswerVideModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(QuizsAnswerVideModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        mQuestionType = getIntent().getIntExtra(EXTRA_QUESTION_TYPE, 1);
        // Both type and index default to 1 when the intent lacks them.
        mQuestionIndex = getIntent().getIntExtra(EXTRA_QUESTION_INDEX, 1);
    }

    @Override
    public void initData() {
        super.initData();

        initQuestion();
        initClick();
    }

    private void initClick() {
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a selection (the index is position plus one). Type, index and the chosen
                // answer (1-based) are passed on.
                if (mAdapter != null && mAdapter.getSelectIndex() > 0) {
                    // The result screen gets question_answer, the 1-based answer index, rather
                    // than a score.
                    Intent intent = new Intent(QuizsAnswerActivity.this, QuizsResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt(EXTRA_QUESTION_TYPE, mQuestionType);
                    bundle.putInt(EXTRA_QUESTION_INDEX, mQuestionIndex);
                    bundle.putInt("question_answer", mAdapter.getSelectIndex());
                    intent.putExtras(bundle);
                    startActivity(intent);

                    finish();
                }
            }
        });
    }

    private void initQuestion() {

        // The button is reset to gray before loading, so it stays gray when no question is found.
        binding.nextButton.setBackgroundResource(R.drawable.btn_selected_gray);

        mQuestionBean = viewModel.getQuestionBean(QuizsAnswerActivity.this, mQuestionType, mQuestionIndex);
        // If there is no question for this type and index, no adapter is created and mAdapter
        // stays null, so the next button does nothing.
        if (mQuestionBean == null) {
            return;
        }

        setQuizsImage(mQuestionBean);
        // The header text is the question's opHint, not its title.
        binding.questionText.setText(mQuestionBean.getOpHint());
        binding.subTitleText.setText(mQuestionBean.getSubTitle());

        mAdapter = new AnswerAdapter(mQuestionBean.getAnswers());
        mAdapter.bindToRecyclerView(binding.recyclerView);
        mAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                binding.nextButton.setBackgroundResource(R.drawable.btn_selected_yellow);
                // Storing position plus one keeps 0 free to mean no selection, so the first row is
                // stored as 1.
                mAdapter.setSelectIndex(position + 1);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Type 1 chooses by number: 1, 2 and 3 each get their own image, and any other number, such as
     * 7, falls to the fourth. Type 2 uses the fifth image, and any other type uses the sixth.
     */
    private void setQuizsImage(QuestionBean questionBean) {
        if (questionBean.getType() == 1) {
            if (questionBean.getNumber() == 1) {
                binding.imageView.setBackgroundResource(R.drawable.quizs_im_q1);
            } else if (questionBean.getNumber() == 2) {
                binding.imageView.setBackgroundResource(R.drawable.quizs_im_q2);
            } else if (questionBean.getNumber() == 3) {
                binding.imageView.setBackgroundResource(R.drawable.quizs_im_q3);
            } else {
                binding.imageView.setBackgroundResource(R.drawable.quizs_im_q4);
            }
        } else if (questionBean.getType() == 2) {
            binding.imageView.setBackgroundResource(R.drawable.quizs_im_q5);
        } else {
            binding.imageView.setBackgroundResource(R.drawable.quizs_im_q6);
        }
    }
}
