/*
 * Contract for fetching one page of quiz data for a tab from the network, delivered as an RxJava
 * Observable of the wrapped response.
 */
package com.melrario.module_quizs.data.source;

import android.content.Context;

import com.melrario.module_quizs.data.source.net.response.GetQuizsDataResponseBody;
import com.melrario.module_quizs.entity.NewQuizsBean;

import io.reactivex.Observable;

/**
 * ClassName: RemoteDataSource
 */
public interface RemoteDataSource {

  Observable<GetQuizsDataResponseBody<NewQuizsBean>> getNewQuizsBean(Context context, String tab, int currentPage);

}
