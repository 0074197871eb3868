/*
 * Declares the result screen's views as public final fields, filled once through the constructor.
 * It adds a setViewModel hook that subclasses turn into their bindings. Bound actions go through
 * QuizsBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.melrario.module_quizs.ui.result.QuizsResultViewModel;

/**
 * Binding for quizs_activity_quizs_result: the answer's title and text, the locked preview with
 * its VIP button, and the next-question button.
 */
public abstract class QuizsActivityQuizsResultBinding extends QuizsBinding {

    public final TextView answerDescPreviewText;

    public final TextView answerDescText;

    public final TextView answerTitleText;

    public final View lockedContentLayout;

    public final View nextQuestionButton;

    public final View resultContentLayout;

    public final View vipButton;

    /**
     * Each view argument is stored as is and may be null when the layout lacks it.
     * _localFieldCount goes straight to QuizsBinding, and the subclass passes 0.
     */
    protected QuizsActivityQuizsResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView answerDescPreviewText, TextView answerDescText, TextView answerTitleText, View lockedContentLayout,
            View nextQuestionButton, View resultContentLayout, View vipButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerDescPreviewText = answerDescPreviewText;
        this.answerDescText = answerDescText;
        this.answerTitleText = answerTitleText;
        this.lockedContentLayout = lockedContentLayout;
        this.nextQuestionButton = nextQuestionButton;
        this.resultContentLayout = resultContentLayout;
        this.vipButton = vipButton;
    }

    /**
     * The subclass takes only the model's finishCommand from it, for the back view.
     */
    public abstract void setViewModel(QuizsResultViewModel viewModel);
}
