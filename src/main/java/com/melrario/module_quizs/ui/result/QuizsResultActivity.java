/*
 * Shows the outcome of an answered quiz question, which may be locked behind VIP. initParam reads
 * the type, index, score, chosen answer and VIP flag from the intent. initData then fills the
 * answer texts, decides whether a next question exists and wires the buttons. An answer index
 * above zero takes that answer of the local question; otherwise the score is matched to a range
 * answer. onResume runs each time the screen returns and chooses the locked or the full layout.
 * When the content is locked, it also overrides the next-button state that initAnswer set.
 */
package com.melrario.module_quizs.ui.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.NewAnswersBean;
import com.melrario.module_quizs.entity.QuestionBean;
import com.melrario.module_quizs.ui.BaseImmersionBarActivity;
import com.melrario.module_quizs.ui.answer.QuizsAnswerActivity;

import java.util.List;

import unnamed.AppViewModelFactory;
import unnamed.QuizsActivityQuizsResultBinding;
import unnamed.VipUtils;

public class QuizsResultActivity extends BaseImmersionBarActivity<QuizsActivityQuizsResultBinding, QuizsResultViewModel> {

    /**
     * 题目类型.
     */
    private int mQuestionType;

    /**
     * 题目index.
     */
    private int mQuestionIndex;

    /**
     * 得分.
     */
    private int mScore;

    /**
     * 结果.
     */
    private int mAnswerIndex;

    /**
     * VIP的结果是否可以显示.
     */
    private boolean mIsVIPCanShow;

    /**
     * Filled by initAnswer and read only there.
     */
    private NewAnswersBean mAnswersBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.quizs_activity_quizs_result;
    }

    @Override
    public void initData() {
        super.initData();
        initAnswer();
        initClick();
    }

    /**
     * 初始化答案.
     */
    private void initAnswer() {
        // Hidden first, so the button stays hidden if the method returns early because no answer
        // was found.
        binding.nextQuestionButton.setVisibility(View.GONE);
        // From a local question the chosen answer is shown, else the answer the score falls in.
        mAnswersBean = mAnswerIndex > 0 ? viewModel.getLocalAnswerBean(this, mQuestionType, mQuestionIndex, mAnswerIndex)
                : viewModel.getAnswerBean(mScore);
        // Returning here leaves the answer texts unset and the next button hidden.
        if (mAnswersBean == null) {
            return;
        }
        binding.answerTitleText.setText(mAnswersBean.getAnswerTitle());
        binding.answerDescText.setText(mAnswersBean.getAnswerDesc());
        binding.answerDescPreviewText.setText(mAnswersBean.getAnswerDesc());
        List<QuestionBean> questionList = viewModel.getQuestionList(this, mQuestionType);
        // mQuestionIndex is 1-based, so it also counts the questions up to this one. With 5
        // questions, index 4 shows the button, while index 5 hides it because 5 <= 5.
        if (questionList == null || questionList.size() <= mQuestionIndex) {
            binding.nextQuestionButton.setVisibility(View.GONE);
        } else {
            binding.nextQuestionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * set点击事件.
     */
    private void initClick() {
        binding.nextQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuizsResultActivity.this, QuizsAnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("question_type", mQuestionType);
                // Moves one step on in the same list; the size check in initAnswer keeps this
                // within the list.
                bundle.putInt("question_index", mQuestionIndex + 1);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closing this result means that Back from the next question does not return to
                // it.
                finish();
            }
        });
        binding.vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either VIP screen opens with listeners that do nothing. A change in VIP status
                // is picked up by onResume when this screen comes back.
                if (VipUtils.needShowRateVipActivity()) {
                    RateVipActivity.startActivity(getApplication(), new RateVipActivity.VipResultListener() {
                        @Override
                        public void onGetVipSuccess() {
                        }

                        @Override
                        public void onBack() {
                        }
                    });
                } else {
                    CommonVipActivity.startActivity(QuizsResultActivity.this, new CommonVipActivity.VipResultListener() {
                        @Override
                        public void onGetVipSuccess() {
                        }

                        @Override
                        public void onBack() {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // Defaults apply when an extra is missing: type 1, index 1, score 0, answer 0 (so the
        // score path is used), and the VIP lock on.
        mQuestionType = getIntent().getIntExtra("question_type", 1);
        mQuestionIndex = getIntent().getIntExtra("question_index", 1);
        mScore = getIntent().getIntExtra("question_score", 0);
        mAnswerIndex = getIntent().getIntExtra("question_answer", 0);
        mIsVIPCanShow = getIntent().getBooleanExtra("question_isvip", true);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public QuizsResultViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // Scoped to this activity, so each QuizsResultActivity gets its own view model.
        return ViewModelProviders.of(this, factory).get(QuizsResultViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When true, the result is gated: a VIP sees it, and anyone else sees the locked layout
        // with the VIP button. When false, everyone sees it.
        if (mIsVIPCanShow) {
            if (VipUtils.isVip(this)) {
                binding.resultContentLayout.setVisibility(View.VISIBLE);
                binding.lockedContentLayout.setVisibility(View.GONE);
                binding.vipButton.setVisibility(View.GONE);
            } else {
                binding.resultContentLayout.setVisibility(View.GONE);
                binding.lockedContentLayout.setVisibility(View.VISIBLE);
                // The next button is hidden only here. In the other branches it keeps the state
                // that initAnswer gave it.
                binding.nextQuestionButton.setVisibility(View.GONE);
                binding.vipButton.setVisibility(View.VISIBLE);
            }
        } else {
            binding.resultContentLayout.setVisibility(View.VISIBLE);
            binding.lockedContentLayout.setVisibility(View.GONE);
            binding.vipButton.setVisibility(View.GONE);
        }
    }
}
