/*
 * A compound view for one quiz question row. It inflates a layout into itself, keeps the icon,
 * question text and go-button container, and fills them from XML attributes at construction. The
 * setters later update those same child views and store the drawable or title they take. The
 * resource-id setters apply the image without storing it.
 */
package com.melrario.module_quizs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrario.module_quizs.R;

public class QuizsQuestionItemView extends FrameLayout {
    private AppCompatImageView iconView;
    private TextView questionTextView;
    private ConstraintLayout goLayout;
    private String questionTitle;
    private Drawable iconDrawable,gobgDrawable;

    public QuizsQuestionItemView(@NonNull Context context) {
        this(context, null);
    }

    public QuizsQuestionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizsQuestionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as the parent, the inflated views are attached as its children and root
        // is this view, so the lookups below search only this row.
        View root = layoutInflater.inflate(R.layout.quizs_item_question_list, this);

        iconView = root.findViewById(R.id.img_pc);
        questionTextView = root.findViewById(R.id.tv_question);
        goLayout = root.findViewById(R.id.cl_go);

        // attrs is null when the view is built in code; the getters below then return null, so no
        // drawable is applied and the title is null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuizsQuestionItemView);
        questionTitle = typedArray.getString(R.styleable.QuizsQuestionItemView_quizs_item_quest);
        gobgDrawable = typedArray.getDrawable(R.styleable.QuizsQuestionItemView_quizs_item_btn_pc);
        iconDrawable = typedArray.getDrawable(R.styleable.QuizsQuestionItemView_quizs_item_pc);
        // Drawables are applied only when present, so the layout's own backgrounds stay otherwise;
        // the title is always set, and null leaves the text empty.
        if (iconDrawable != null) setIconDrawable(iconDrawable);
        if (gobgDrawable != null) setGobg(gobgDrawable);
        setQuestionTitle(questionTitle);
        // Recycle only after every read, since the array must not be used once returned.
        typedArray.recycle();
    }

    public AppCompatImageView getIconView() {
        return iconView;
    }

    /**
     * Unlike the Drawable overload, this leaves gobgDrawable unchanged.
     */
    public void setGobg(@DrawableRes int id) {
        if (goLayout != null) {
            goLayout.setBackgroundResource(id);
        }
    }

    public void setGobg(Drawable drawable) {
        gobgDrawable = drawable;
        if (goLayout != null) {
            goLayout.setBackground(gobgDrawable);
        }
    }

    public void setIconDrawable(Drawable drawable) {
        iconDrawable = drawable;
        // The icon is set as the image view's background, not its image source.
        if (iconView != null) {
            iconView.setBackgroundDrawable(iconDrawable);
        }
    }

    public void setIconResource(@DrawableRes int id) {
        if (iconView != null) {
            iconView.setBackgroundResource(id);
        }
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
        if (questionTextView != null) {
            questionTextView.setText(this.questionTitle);
        }
    }
}
