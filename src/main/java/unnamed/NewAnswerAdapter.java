/*
 * Lists a question's options in quizs_item_answer rows and marks the row whose option number
 * equals selectIndex, showing its circle image.
 */
package unnamed;

import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.NewQuestionItemBean;

import java.util.List;

public class NewAnswerAdapter extends BaseItemAdapter<NewQuestionItemBean.Option, BaseViewHolder> {
    /**
     * An option number, not a row position, because convert compares it with getNumber(). Starting
     * at 0 marks an option numbered 0 before any choice.
     */
    private int selectIndex = 0;

    public NewAnswerAdapter(List<NewQuestionItemBean.Option> data) {
        super(R.layout.quizs_item_answer, data);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Every row is redrawn, since the old row must lose its mark too.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewQuestionItemBean.Option item) {
        helper.setText(R.id.tv_answer,item.getOption());
        // Both branches set state because rows are reused and would keep the last item's mark.
        if(item.getNumber() ==  selectIndex){
            helper.itemView.setSelected(true);
            helper.setVisible(R.id.img_circle, true);
        }else{
            helper.itemView.setSelected(false);
            helper.setVisible(R.id.img_circle, false);
        }
    }
}
