/*
 * Wires the settings screen's views to a SettingViewModel. mapBindings fills an 11-slot array:
 * slots 1 to 5 become the command rows, and slots 6 to 10 become the views listed in
 * sViewsWithIds. Setting a model invalidates the binding. bindCommands then attaches the model's
 * five commands to the rows by position, or null commands when there is no model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.setting.SettingViewModel;

/**
 * Binding of activity_setting: close and the VIP row, which SettingActivity handles, and the rows
 * (tags binding_1 to binding_5) that run the view model's feedback, privacy policy, lie detector,
 * quizzes and portrait commands.
 */
public class SettingBinding extends AppBinding {
    /**
     * Maps view ids to slots 6 to 10 of the bindings array. These values must stay below the size
     * 11 passed to mapBindings and match the indices read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.setting_close, 6);
        sViewsWithIds.put(R.id.setting_vip_entry, 7);
        sViewsWithIds.put(R.id.setting_vip_status, 8);
        sViewsWithIds.put(R.id.setting_not_vip_prompt, 9);
        sViewsWithIds.put(R.id.setting_not_vip_icon, 10);
    }

    public final View closeButton;
    public final View vipEntry;
    public final View vipStatusView;
    public final View notVipPrompt;
    public final View notVipIcon;
    /**
     * Row i is read from bindings slot i + 1 and gets commands[i] in bindCommands, so the order of
     * these rows must match the order of the commands array.
     */
    private final View[] commandViews = new View[5];
    private SettingViewModel viewModel;

    public SettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        for (int i = 0; i < commandViews.length; i++) {
            commandViews[i] = (View) bindings[i + 1];
            // Clears the tag that the binder used to find the row, once the row has been read.
            commandViews[i].setTag(null);
        }
        closeButton = (View) bindings[6];
        vipEntry = (View) bindings[7];
        vipStatusView = (View) bindings[8];
        notVipPrompt = (View) bindings[9];
        notVipIcon = (View) bindings[10];
        setRootTag(root);
    }

    public void setViewModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
        // Called after the model is stored, so any rebind it triggers sees the new model, or null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses any other variable id with false, so the caller can tell the id was not handled.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((SettingViewModel) variable);
        return true;
    }

    @Override
    protected void bindCommands() {
        // Without a model the array holds five nulls, so every row gets a null command. With a
        // model, the order feedback, privacy policy, main, quiz list and portrait matches rows 1
        // to 5.
        BindingCommand[] commands = viewModel == null ? new BindingCommand[5] : new BindingCommand[]{
                viewModel.feedbackCommand, viewModel.privacyPolicyCommand, viewModel.mainCommand,
                viewModel.quizListCommand, viewModel.protraitPhotoCommand};
        for (int i = 0; i < commandViews.length; i++) {
            ViewAdapter.onClickCommand(commandViews[i], commands[i], false);
        }
    }
}
