/*
 * Retrofit interface for the quiz backend: a POST to the relative path getTqs with the request
 * body, answered as an Observable of wrapped new-format quiz data.
 */
package com.melrario.module_quizs.data.source.net;

import com.melrario.module_quizs.data.source.net.request.GetQuizsInfoRequestBody;
import com.melrario.module_quizs.data.source.net.response.GetQuizsDataResponseBody;
import com.melrario.module_quizs.entity.NewQuizsBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ClassName: QuizesNetApi
 */
public interface QuizesNetApi {

  @POST("getTqs")
  Observable<GetQuizsDataResponseBody<NewQuizsBean>> queryQuiezsInfo(@Body GetQuizsInfoRequestBody body);

}
