/*
 * Concrete data binding for the quiz question list layout: it maps the layout's views into fifteen
 * slots, tracks pending work in a dirty-flag bitmask, and on rebind wires the back and retry views
 * to the view model's finish and retry commands. setViewModel and invalidateAll set bits and
 * request a rebind; executeBindings later takes and clears the bits under the same lock and
 * applies the click commands.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.ui.list.QuizsQuestionListViewModel;
import com.melrario.module_quizs.ui.view.ViewPagerSlide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class QuizsActivityQuizsQuestionListBindingImpl extends ActivityQuizsQuestionListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the initial -1 sets every
     * bit, though the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Maps view ids to slots 3 to 14 of the array that mapBindings fills; slots 0 to 2,
        // including the root at 0, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_star, 3);
        sViewsWithIds.put(R.id.img_star, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.quizs_loading_view, 6);
        sViewsWithIds.put(R.id.error_view, 7);
        sViewsWithIds.put(R.id.quizs_imageview, 8);
        sViewsWithIds.put(R.id.tv_question, 9);
        sViewsWithIds.put(R.id.quizs_textview, 10);
        sViewsWithIds.put(R.id.quizs_imageview2, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.tablayout, 13);
        sViewsWithIds.put(R.id.viewpager, 14);
    }

    public QuizsActivityQuizsQuestionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private QuizsActivityQuizsQuestionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (Guideline) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[11]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[10]
                , (SmartTabLayout) bindings[13]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[12]
                , (ViewPagerSlide) bindings[14]
        );
        // Clears the tags on the views this binding handles, including the root, before setRootTag
        // stores the binding on the root view.
        this.backView.setTag(null);
        this.retryView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 becomes 2; both pass the 0x3 test in
            // executeBindings, so no pending work is lost.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false, and a value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((QuizsQuestionListViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        BindingCommand viewModelFinishCommand = null;
        BindingCommand viewModelRetryCommand = null;
        // Reading and clearing under the lock means a setViewModel during the rest of this pass
        // sets a bit again and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuizsQuestionListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model both commands stay null and are still passed to the click
                // adapter for the two views.
                if (viewModel != null) {
                    // read viewModel.finishCommand
                    viewModelFinishCommand = viewModel.finishCommand;
                    // read viewModel.retryCommand
                    viewModelRetryCommand = viewModel.retryCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.backView, viewModelFinishCommand, false);
            ViewAdapter.onClickCommand(this.retryView, viewModelRetryCommand, false);
        }
    }

    @Override
    public void setViewModel(QuizsQuestionListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: after a finished pass the flags are 0; this makes them 1, and 1 & 0x3 is
            // non-zero, so the next executeBindings rereads both commands.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
