/*
 * Keeps the question-list screen's views for its data-binding subclass and activity. The
 * constructor receives fourteen views but stores only six. It accepts the guideline, the images,
 * the progress bar and the remaining text views, then drops them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melrario.module_quizs.ui.list.QuizsQuestionListViewModel;
import com.melrario.module_quizs.ui.view.ViewPagerSlide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binding for quizs_activity_quizs_question_list: the back and retry views the view model's
 * commands are bound to, the loading and error views, the tab bar and the pager.
 */
public abstract class ActivityQuizsQuestionListBinding extends ViewDataBinding {

    public final AppCompatImageView backView;

    public final ConstraintLayout retryView;

    public final ConstraintLayout errorView;

    public final ConstraintLayout loadingView;

    public final SmartTabLayout tabLayout;

    public final ViewPagerSlide viewPager;

    /**
     * The subclass sets this through setViewModel. It is null before that call.
     */
    protected QuizsQuestionListViewModel viewModel;

    /**
     * The subclass must pass the views in this parameter order, which differs from the order of
     * the fields. A swap between two views of the same type would still compile and would store
     * the wrong view.
     */
    protected ActivityQuizsQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout retryView, ConstraintLayout errorView, Guideline guidelineStar, AppCompatImageView backView,
            AppCompatImageView imgStar, ConstraintLayout loadingView, ImageView quizsImageview, ImageView quizsImageview2,
            ProgressBar quizsLoadingView, TextView quizsTextview, SmartTabLayout tabLayout, AppCompatTextView tvQuestion,
            AppCompatTextView tvTitle, ViewPagerSlide viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.retryView = retryView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(QuizsQuestionListViewModel viewModel);
}
