package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrario.module_quizs.ui.answer.QuizsAnswerVideModel;

/**
 * Binding for quizs_activity_quizs_answer, the question screen of both answer activities: the
 * question's image, text and subtitle, the options list and the next button with its label.
 */
public abstract class AnswerBinding extends QuizsBinding {

    public final ImageView imageView;

    public final View nextButton;

    public final TextView nextText;

    public final TextView questionText;

    public final RecyclerView recyclerView;

    public final TextView subTitleText;

    protected AnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
            View nextButton, TextView nextText, TextView questionText, RecyclerView recyclerView, TextView subTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nextButton = nextButton;
        this.nextText = nextText;
        this.questionText = questionText;
        this.recyclerView = recyclerView;
        this.subTitleText = subTitleText;
    }

    public abstract void setViewModel(QuizsAnswerVideModel viewModel);
}
