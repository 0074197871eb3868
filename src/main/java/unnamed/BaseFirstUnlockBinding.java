/*
 * Abstract binding of the first-unlock screen: it holds the four views and the screen's
 * FirstUnlockViewModel, which a subclass's setViewModel stores so bindCommands can use it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brimevik.face.filter.camera.ui.firstUnlock.FirstUnlockViewModel;

/**
 * Binding of activity_first_unlock: the blurred photo, the age bar that only shows, the VIP
 * button and close.
 */
public abstract class BaseFirstUnlockBinding extends AppBinding {
    public final SeekBar seekBar;
    public final ImageView unlockImage;
    public final View vipButton;
    public final View closeButton;

    protected FirstUnlockViewModel viewModel;

    protected BaseFirstUnlockBinding(Object bindingComponent, View root, View closeButton, SeekBar seekBar,
            ImageView unlockImage, View vipButton) {
        // Zero local fields because the layout observes nothing; AppBinding's onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.seekBar = seekBar;
        this.unlockImage = unlockImage;
        this.vipButton = vipButton;
    }

    public abstract void setViewModel(FirstUnlockViewModel viewModel);
}
