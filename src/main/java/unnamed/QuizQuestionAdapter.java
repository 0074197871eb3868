/*
 * Fills each quiz question row from its QuestionBean: convert sets the title on the row's
 * QuizsQuestionItemView, then picks an icon and a go-button background from the question's type
 * and number.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.QuestionBean;
import com.melrario.module_quizs.ui.view.QuizsQuestionItemView;

import java.util.List;

public class QuizQuestionAdapter extends BaseItemAdapter<QuestionBean, BaseViewHolder> {

    public QuizQuestionAdapter(@Nullable List<QuestionBean> data) {
        super(R.layout.quizs_item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {

        ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setQuestionTitle(item.getTitle());

        // For type 1 the choice depends on number: numbers 1 to 3 each have their own icon and
        // background, and any other number falls back to q4 with the _b background. Type 2 uses
        // q5, and every other type uses q6, both with the _y background.
        if(item.getType() == 1){

            // Example: type 1 with number 2 gives quizs_im_q2 and quizs_btn_go_pink, while type 1
            // with number 7 gives quizs_im_q4 and quizs_btn_go_b.
            if(item.getNumber() == 1){
                ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setIconResource(R.drawable.quizs_im_q1);
                ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setGobg(R.drawable.quizs_btn_go_y);
            }else if(item.getNumber() == 2){
                ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setIconResource(R.drawable.quizs_im_q2);
                ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setGobg(R.drawable.quizs_btn_go_pink);
            }else if(item.getNumber() == 3){
                ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setIconResource(R.drawable.quizs_im_q3);
                ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setGobg(R.drawable.quizs_btn_go_p);
            }else{
                ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setIconResource(R.drawable.quizs_im_q4);
                ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setGobg(R.drawable.quizs_btn_go_b);
            }

        }else if(item.getType() == 2){
            ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setIconResource(R.drawable.quizs_im_q5);
            ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setGobg(R.drawable.quizs_btn_go_y);
        }else{
            ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setIconResource(R.drawable.quizs_im_q6);
            ((QuizsQuestionItemView)helper.getView(R.id.itemView)).setGobg(R.drawable.quizs_btn_go_y);
        }
    }
}
