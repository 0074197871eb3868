/*
 * Horizontal row of five star icons whose lit count comes from a score. Each constructor chains to
 * the three-argument one, which calls init; init inflates the star layout, grabs the five images
 * and applies a default score of 81 before the row is added. Callers change the display later
 * through setScore.
 */
package com.melrario.module_protrait.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrario.module_protrait.R;

public class ProtraitStarView extends LinearLayout {

    private Context context;

    private AppCompatImageView starImage1;
    private AppCompatImageView starImage2;
    private AppCompatImageView starImage3;
    private AppCompatImageView starImage4;
    private AppCompatImageView starImage5;

    public ProtraitStarView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with no parent, so the layout's own root params are dropped and the row is
        // added below with wrap-content size.
        View starLayout = LayoutInflater.from(this.context).inflate(R.layout.protrait_layout_star, null, false);
        starImage1 = starLayout.findViewById(R.id.img_hand_type_star1);
        starImage2 = starLayout.findViewById(R.id.img_hand_type_star2);
        starImage3 = starLayout.findViewById(R.id.img_hand_type_star3);
        starImage4 = starLayout.findViewById(R.id.img_hand_type_star4);
        starImage5 = starLayout.findViewById(R.id.img_hand_type_star5);

        // A default of 81 lights four stars until a caller sets another score.
        setScore(81);

        this.addView(starLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Stars one to three are always lit; the fourth needs at least 70 and the fifth at least 85,
     * e.g. 50 shows three, 84 shows four and 85 or more shows five. Every star is reset first, so
     * a lower score after a higher one dims the extra stars.
     */
    public void setScore(int score) {
        starImage1.setImageResource(R.drawable.protrait_star);
        starImage2.setImageResource(R.drawable.protrait_star);
        starImage3.setImageResource(R.drawable.protrait_star);
        starImage4.setImageResource(R.drawable.protrait_star_default);
        starImage5.setImageResource(R.drawable.protrait_star_default);

        if (score >= 70) {
            starImage4.setImageResource(R.drawable.protrait_star);
        }

        if (score >= 85) {
            starImage5.setImageResource(R.drawable.protrait_star);
        }
    }

    public ProtraitStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtraitStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
