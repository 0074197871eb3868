/*
 * Runs a multi-question quiz in the newer format one item at a time and sums a score. initParam
 * reads the type, index, subtitle and VIP flag from the intent. initData takes the starting item
 * and the item count from QuizsAnswerVideModel, and initQuestion draws an item with a new option
 * adapter. An item click stores the option in the view model; the next button then adds that
 * option's score and moves on. After the last item it opens QuizsResultActivity with the total.
 */
package com.melrario.module_quizs.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.NewQuestionItemBean;
import com.melrario.module_quizs.ui.BaseImmersionBarActivity;
import com.melrario.module_quizs.ui.result.QuizsResultActivity;

import unnamed.AnswerBinding;
import unnamed.NewAnswerAdapter;
import unnamed.AppViewModelFactory;
import unnamed.BaseItemAdapter;
import unnamed.Logger;

public class NewQuizsAnswerActivity extends BaseImmersionBarActivity<AnswerBinding, QuizsAnswerVideModel> {

    private static final String EXTRA_QUESTION_TYPE = "question_type";
    private static final String EXTRA_QUESTION_INDEX = "question_index";
    private static final String EXTRA_QUESTION_SUB_TITLE = "question_subtitle";
    private static final String EXTRA_QUESTION_IS_VIP = "question_isvip";

    private int mQuestionIndex = 0;
    private int mQuestionType;
    private int mCurrentQuestion = 0;
    private int mTotalQuestions = 0;
    private String mQuestionSubTitle = "";
    /**
     * Defaults to true both here and when the intent lacks the extra, and is passed on unchanged
     * to the result screen.
     */
    private boolean mQuestionIsVipShow = true;
    private NewQuestionItemBean mQuestionBean;
    private NewAnswerAdapter mAdapter;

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
        mQuestionIndex = getIntent().getIntExtra(EXTRA_QUESTION_INDEX, 1);
        // Null when the intent lacks this extra.
        mQuestionSubTitle = getIntent().getStringExtra(EXTRA_QUESTION_SUB_TITLE);
        mQuestionIsVipShow = getIntent().getBooleanExtra(EXTRA_QUESTION_IS_VIP, true);
    }

    @Override
    public void initData() {
        super.initData();

        // Starts at question 0, or at the view model's question when the screen was recreated. The
        // view model's list must not be empty here, because get(0) would throw.
        mCurrentQuestion = viewModel.currentQuestion;
        mQuestionBean = viewModel.getNextQuestionBean(mCurrentQuestion);
        mTotalQuestions = viewModel.getTotalNumber();

        initQuestion();
        initClick();
    }

    private void initClick() {
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selection is required: the adapter's index is the clicked position plus one,
                // so 0 means no option has been picked.
                if (mAdapter != null && mAdapter.getSelectIndex() > 0) {

                    // The counter is raised before the score is added, so mCurrentQuestion already
                    // points at the next item when it is checked below.
                    viewModel.currentQuestion = ++mCurrentQuestion;
                    int score = viewModel.getScore();
                    // The option's score text is parsed and added: with a total of 4 and an option
                    // score of "3", the stored score becomes 7.
                    int selectedScore = Integer.parseInt(viewModel.getSelectedOption().getScore());
                    viewModel.setScore(score + selectedScore);

                    // With 5 items, a click on index 4 raises the counter to 5, which is not below
                    // 5, so the result screen opens instead of another item.
                    if (mCurrentQuestion < mTotalQuestions) {
                        mQuestionBean = viewModel.getNextQuestionBean(mCurrentQuestion);
                        initQuestion();
                    } else {
                        Intent intent = new Intent(NewQuizsAnswerActivity.this, QuizsResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt(EXTRA_QUESTION_TYPE, mQuestionType);
                        bundle.putInt(EXTRA_QUESTION_INDEX, mQuestionIndex);
                        bundle.putInt("question_score", viewModel.getScore());
                        bundle.putBoolean(EXTRA_QUESTION_IS_VIP, mQuestionIsVipShow);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        // finish removes this screen, so going back from the results does not land
                        // on a finished quiz.
                        finish();
                    }
                }
            }
        });
    }

    private void initQuestion() {
        // Only the last index gets the check-result label: with 5 items, indices 0 to 3 show next
        // and index 4 shows check result.
        if (mCurrentQuestion < mTotalQuestions -1) {
            binding.nextText.setText(R.string.quizs_next);
        } else {
            binding.nextText.setText(R.string.quizs_check_result);
        }

        // Gray marks the button as not ready until an item click turns it yellow.
        binding.nextButton.setBackgroundResource(R.drawable.btn_selected_gray);

        if (mQuestionBean == null) {
            return;
        }

        setQuizsImage(mQuestionBean);
        // Shows a 1-based counter, so index 2 of 5 reads "3/5" before the title.
        binding.questionText.setText((mCurrentQuestion + 1) + "/" + mTotalQuestions + "  " + mQuestionBean.getTitle());
        // The subtitle from the intent appears only on the first item.
        if (mCurrentQuestion == 0) {
            binding.subTitleText.setText(mQuestionSubTitle);
        } else {
            binding.subTitleText.setText("");
        }

        mAdapter = new NewAnswerAdapter(mQuestionBean.getOptions());
        mAdapter.bindToRecyclerView(binding.recyclerView);
        mAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                binding.nextButton.setBackgroundResource(R.drawable.btn_selected_yellow);
                // The chosen option is kept in the view model, where the next-button handler reads
                // its score.
                viewModel.setSelectedOption(mQuestionBean.getOptions().get(position));
                mAdapter.setSelectIndex(position + 1);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
    }

    private void setQuizsImage(NewQuestionItemBean questionBean) {
        Logger.w("imageUil" + questionBean.getImage());
        Glide.with(this).load(questionBean.getImage()).centerCrop().placeholder(R.drawable.quizs_empty_loading).into(binding.imageView);
    }
}
