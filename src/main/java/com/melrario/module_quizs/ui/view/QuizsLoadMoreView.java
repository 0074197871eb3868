/*
 * Supplies BaseLoadMoreView with the quiz module's load-more footer layout and the ids of its
 * loading and load-failed views; it gives no load-end view id and reports the end state as gone.
 */
package com.melrario.module_quizs.ui.view;

import com.melrario.module_quizs.R;

import unnamed.BaseLoadMoreView;

public class QuizsLoadMoreView extends BaseLoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.quizs_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }

    @Override
    public boolean isLoadEndGone() {
        return true;
    }
}
