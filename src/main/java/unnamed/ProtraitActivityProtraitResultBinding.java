/*
 * Holds final references to nine views of the portrait result screen, passed in by a subclass.
 * View model storage and setVariable come from ProtraitBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrario.module_protrait.ui.result.ProtraitResultViewModel;
import com.melrario.module_protrait.ui.view.ProtraitStarView;

/**
 * Binding for protrait_activity_protrait_result: the card (layoutContent) with the picture in its
 * halo, the score, the stars and the two faces.
 */
public abstract class ProtraitActivityProtraitResultBinding extends ProtraitBinding<ProtraitResultViewModel> {
    public final ImageView ivBack;
    public final ImageView ivEmotion;
    public final ImageView ivHeart;
    public final ImageView ivProtrait;
    public final FrameLayout layoutContainer;
    public final LinearLayout layoutContent;
    public final ProtraitStarView scoreView;
    public final TextView tvScore;
    public final View viewHalo;

    protected ProtraitActivityProtraitResultBinding(Object bindingComponent, View root, ImageView ivBack,
            ImageView ivEmotion, ImageView ivHeart, ImageView ivProtrait, FrameLayout layoutContainer,
            LinearLayout layoutContent, ProtraitStarView scoreView, TextView tvScore, View viewHalo) {
        // ProtraitBinding's constructor sets the root tag and passes zero local fields, so no
        // observable field is tracked here.
        super(bindingComponent, root);
        // Each field is assigned once. A null passed in stays null for the binding's life.
        this.ivBack = ivBack;
        this.ivEmotion = ivEmotion;
        this.ivHeart = ivHeart;
        this.ivProtrait = ivProtrait;
        this.layoutContainer = layoutContainer;
        this.layoutContent = layoutContent;
        this.scoreView = scoreView;
        this.tvScore = tvScore;
        this.viewHalo = viewHalo;
    }
}
