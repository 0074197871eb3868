/*
 * Binds each quiz answer option to a list row and highlights the row whose option number equals
 * the selected index. Changing the selection redraws every row, so the old highlight is cleared as
 * the new one appears.
 */
package unnamed;

import com.melrario.module_quizs.R;
import com.melrario.module_quizs.entity.AnswersBean;

import java.util.List;

public class AnswerAdapter extends BaseItemAdapter<AnswersBean,BaseViewHolder> {
    public AnswerAdapter(List<AnswersBean> data) {
        super(R.layout.quizs_item_answer,data);
    }

    /**
     * Compared with each item's own number, not its list position; it starts at 0, so the option
     * numbered 0 shows as selected until this is changed.
     */
    private int selectIndex=0;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Rebinds every row, because the row that was selected before must also be redrawn
        // unselected.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswersBean item) {
        helper.setText(R.id.tv_answer, item.getOption());
        if(item.getNumber()==selectIndex){
            helper.itemView.setSelected(true);
            helper.setVisible(R.id.img_circle,true);
        }else{
            helper.itemView.setSelected(false);
            helper.setVisible(R.id.img_circle,false);
        }
    }
}
