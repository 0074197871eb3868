package com.melrario.module_quizs.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerSlide extends ViewPager {
    //是否可以滑动 默认不可以
    private boolean slideEnabled = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While sliding is off, returning false without calling super lets child views keep every
     * touch and stops the pager's own drag handling; while it is on, the pager decides as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return slideEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same flag decides whether touches are consumed, so both methods always agree.
        return slideEnabled && super.onTouchEvent(event);
    }

    public void setSlide(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

}
