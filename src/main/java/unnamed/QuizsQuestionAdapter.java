package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.NewQuestionBean;
import com.melrario.module_quizs.ui.view.QuizsQuestionItemView;

import java.util.List;

/**
 * The rows of a quiz tab: each server quiz's title, with its banner loaded into the row's icon.
 */
public class QuizsQuestionAdapter extends BaseItemAdapter<NewQuestionBean, BaseViewHolder> {

    public QuizsQuestionAdapter(@Nullable List<NewQuestionBean> data) {
        super(R.layout.quizs_item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewQuestionBean item) {
        QuizsQuestionItemView itemView = helper.getView(R.id.itemView);
        itemView.setQuestionTitle(item.getTitle());
        Glide.with(itemView).load(item.getBanner()).placeholder(R.drawable.quizs_empty_loading).into(itemView.getIconView());
    }
}
