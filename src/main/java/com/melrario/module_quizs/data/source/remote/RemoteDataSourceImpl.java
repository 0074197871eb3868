/*
 * Builds the quiz page request from device and app state and sends it through the injected
 * Retrofit API, kept as a lazily created singleton. The country comes from the default locale, the
 * user id from the Android ID, and the user type from the buy-channel API.
 */
package com.melrario.module_quizs.data.source.remote;

import android.content.Context;

import com.melrario.module_quizs.data.source.RemoteDataSource;
import com.melrario.module_quizs.data.source.net.QuizesNetApi;
import com.melrario.module_quizs.data.source.net.request.GetQuizsInfoRequestBody;
import com.melrario.module_quizs.data.source.net.response.GetQuizsDataResponseBody;
import com.melrario.module_quizs.entity.NewQuizsBean;
import com.gardetra.buychannel.BuyChannelApi;

import io.reactivex.Observable;

import java.util.Locale;

import unnamed.CountryUtils;
import unnamed.DeviceUtils;

/**
 * ClassName: RemoteDataSourceImpl
 */
public class RemoteDataSourceImpl implements RemoteDataSource {

  private static volatile RemoteDataSourceImpl INSTANCE;


  QuizesNetApi apiService;

  private RemoteDataSourceImpl(QuizesNetApi apiService) {
    this.apiService = apiService;
  }

  public static void destroyInstance() {
    INSTANCE = null;
  }

  /**
   * The apiService argument is used only when the instance is first created; later calls return
   * the existing instance and ignore it until destroyInstance clears the reference.
   */
  public static RemoteDataSourceImpl getInstance(QuizesNetApi apiService) {
    if (INSTANCE == null) {
      synchronized (RemoteDataSourceImpl.class) {
        if (INSTANCE == null) {
          INSTANCE = new RemoteDataSourceImpl(apiService);
        }
      }
    }
    return INSTANCE;
  }

  @Override
  public Observable<GetQuizsDataResponseBody<NewQuizsBean>> getNewQuizsBean(Context context, String tab,int currentPage) {
    GetQuizsInfoRequestBody requestBody = new GetQuizsInfoRequestBody();
    CountryUtils.getCountryBean(context);
    requestBody.setCountry(Locale.getDefault().getCountry().toUpperCase());
    requestBody.setUserId(DeviceUtils.getAndroidId(context));
    requestBody.setPackageName(context.getPackageName());
    // getSecondUserType returns text that is parsed as an int; non-numeric text makes
    // Integer.parseInt throw NumberFormatException before any request is built.
    requestBody.setUserType(Integer.parseInt(BuyChannelApi
                                               .getBuychannel(context)
                                               .getSecondUserType()));
    requestBody.setVersionCode(DeviceUtils.getAppVersionCode(context, context.getPackageName()));
    requestBody.setCurrentPage(currentPage);
    requestBody.setTab(tab);
    // Returns the Observable without subscribing to it; the HTTP call is made only when a caller
    // subscribes.
    return apiService.queryQuiezsInfo(requestBody);
  }
}
