/*
 * Process-wide singleton that parses bundled JSON quiz assets, caches the parsed results, and
 * stores the per-tab page data, the tab names and the selected questionnaire, which callers set
 * and read back. Each asset read tries a folder named after the device language first, then falls
 * back to the default folder. The parsed quizs.json is kept in mQuizsBean, so later list or
 * single-question lookups can skip reading the asset again. getCurrentQuestions works only after
 * setTqs has stored a questionnaire.
 */
package com.melrario.module_quizs.data.source.local;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrario.module_quizs.data.source.LocalDataSource;
import com.melrario.module_quizs.entity.NewDataBean;
import com.melrario.module_quizs.entity.NewQuestionBean;
import com.melrario.module_quizs.entity.NewQuestionItemBean;
import com.melrario.module_quizs.entity.NewQuizsBean;
import com.melrario.module_quizs.entity.QuestionBean;
import com.melrario.module_quizs.entity.QuizsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.FileUtils;
import unnamed.Logger;

/**
 * ClassName: LocalDataSourceImpl
 */
public class LocalDataSourceImpl implements LocalDataSource {

  /**
   * volatile so that the double-checked locking in getInstance hands other threads a fully
   * constructed object.
   */
  private static volatile LocalDataSourceImpl INSTANCE;

  private NewQuizsBean mNewQuizsBean;
  /**
   * Cache of the parsed quizs.json. The three list getters and getQuestionBean reuse it, and any
   * of them parses the asset again and replaces the cache when the list it needs is missing.
   */
  private QuizsBean mQuizsBean;

  private List<String> mTabsBean;
  /**
   * Page data keyed by tab name; a later setListQuestionBeans call for the same tab replaces the
   * earlier entry.
   */
  private HashMap<String, NewDataBean> mNewDataBeans = new HashMap<>();
  /**
   * Questionnaire stored by setTqs; null until setTqs is called.
   */
  private NewQuestionBean mSelectedQuestion;

  private Integer mScore;

  private LocalDataSourceImpl() {
  }

  /**
   * Dropping the reference discards all cached state, so the next getInstance call builds a fresh,
   * empty instance.
   */
  public static void destroyInstance() {
    INSTANCE = null;
  }

  /**
   * Creates the instance lazily; the second null check inside the lock stops two threads that both
   * passed the first check from each creating one.
   */
  public static LocalDataSourceImpl getInstance() {
    if (INSTANCE == null) {
      synchronized (LocalDataSourceImpl.class) {
        if (INSTANCE == null) {
          INSTANCE = new LocalDataSourceImpl();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Reads quizs_new.json for the device language, for example quizs/en/quizs_new.json when the
   * language is en, and falls back to quizs/quizs_new.json when that read yields null or empty
   * text; returns null if reading throws.
   */
  private String getNewQuizsData(Context context) {
    try {
      String read = FileUtils.readAssets2String(context, "quizs/"+ Locale.getDefault().getLanguage() + "/quizs_new.json");

      if (TextUtils.isEmpty(read)) {
        read = FileUtils.readAssets2String(context, "quizs/quizs_new.json");
      }
      return read;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Same language-first, default-second lookup as getNewQuizsData, but for quizs.json.
   */
  private String getQuizsData(Context context) {
    try {
      String read = FileUtils.readAssets2String(context, "quizs/"+ Locale.getDefault().getLanguage() + "/quizs.json");
      if (TextUtils.isEmpty(read)) {
        read = FileUtils.readAssets2String(context, "quizs/quizs.json");
      }
      return read;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public List<NewQuestionItemBean> getCurrentQuestions() {
    // Throws NullPointerException if setTqs has not stored a questionnaire.
    return mSelectedQuestion.getQuestions();
  }

  @Override
  public NewDataBean getListQuestionBeans(String tab) {
    // An unknown tab gets a new, empty NewDataBean rather than null, and that bean is not stored
    // in the map.
    if (mNewDataBeans.containsKey(tab)) {
      return mNewDataBeans.get(tab);
    }
    return new NewDataBean();
  }

  @Override
  public NewDataBean getNewDataBean(Context context, String tab) {
    // Reads and parses the asset again on every call; nothing here is served from a cache.
    String json = getNewQuizsData(context);

    if (TextUtils.isEmpty(json)) {
      return null;
    }
    NewQuizsBean localBean = new Gson().fromJson(json, NewQuizsBean.class);
    if (localBean == null || localBean.getDataBean() == null) {
      Logger.w("localBean is null");
      return null;
    }
    mNewQuizsBean = localBean;
    // The asset holds a single data block, which is returned only when its tab equals the
    // requested one; any other tab gets null.
    if (localBean.getDataBean().getTab().equals(tab)) {
      return localBean.getDataBean();
    }
    return null;
  }

  @Override
  public List<NewQuestionBean> getQuestionBean(Context context) {
    return null;
  }

  @Override
  public List<QuestionBean> getNumberologyQuestionList(Context context) {
    // The cache is used only when it holds this list. Otherwise the whole file is parsed again and
    // the cache replaced, so a file without numerology is read again on every call.
    if (mQuizsBean != null && mQuizsBean.getNumerology() != null) {
      return mQuizsBean.getNumerology();
    }

    String json = getQuizsData(context);

    if (TextUtils.isEmpty(json)) {
      return null;
    }
    QuizsBean localBean = new Gson().fromJson(json, QuizsBean.class);
    if (localBean == null || localBean.getNumerology() == null) {
      return null;
    }
    mQuizsBean = localBean;
    return localBean.getNumerology();
  }

  @Override
  public List<QuestionBean> getPredictionQuestionList(Context context) {
    // Same cache-or-parse pattern as the numerology getter, keyed on the prediction list.
    if (mQuizsBean != null && mQuizsBean.getPrediction() != null) {
      return mQuizsBean.getPrediction();
    }
    String json = getQuizsData(context);

    if (TextUtils.isEmpty(json)) {
      return null;
    }

    QuizsBean localBean = new Gson().fromJson(json, QuizsBean.class);
    if (localBean == null || localBean.getPrediction() == null) {
      return null;
    }
    mQuizsBean = localBean;
    return localBean.getPrediction();
  }

  @Override
  public List<QuestionBean> getPyschologyQuestionList(Context context) {
    // Same cache-or-parse pattern, keyed on the psychology list.
    if (mQuizsBean != null && mQuizsBean.getPsychology() != null) {
      return mQuizsBean.getPsychology();
    }
    String json = getQuizsData(context);

    if (TextUtils.isEmpty(json)) {
      return null;
    }
    QuizsBean localBean = new Gson().fromJson(json, QuizsBean.class);
    if (localBean == null || localBean.getPsychology() == null) {
      return null;
    }
    mQuizsBean = localBean;
    return localBean.getPsychology();
  }

  // type 1: psychology, 2: prediction, otherwise numerology; the serial number is 1-based
  @Override
  public QuestionBean getQuestionBean(Context context, int type, int serialNumberOfCurrentQuestion) {
    // First try the cache. The size check accepts serial number n when size >= n, so with 5
    // questions n = 5 reads index 4; a value of 0 or below is not rejected, and get then throws
    // IndexOutOfBoundsException.
    if (type == 1) {
      if (mQuizsBean != null && mQuizsBean.getPsychology() != null && mQuizsBean
          .getPsychology()
          .size() >= serialNumberOfCurrentQuestion) {
        return mQuizsBean
            .getPsychology()
            .get(serialNumberOfCurrentQuestion - 1);
      }
    } else if (type == 2) {
      if (mQuizsBean != null && mQuizsBean.getPrediction() != null && mQuizsBean
          .getPrediction()
          .size() >= serialNumberOfCurrentQuestion) {
        return mQuizsBean
            .getPrediction()
            .get(serialNumberOfCurrentQuestion - 1);
      }
    } else {
      if (mQuizsBean != null && mQuizsBean.getNumerology() != null && mQuizsBean
          .getNumerology()
          .size() >= serialNumberOfCurrentQuestion) {
        return mQuizsBean
            .getNumerology()
            .get(serialNumberOfCurrentQuestion - 1);
      }
    }

    // A cache miss, including a serial number past the end of the cached list, parses the asset
    // again and replaces the cache even if the wanted list is still absent.
    String json = getQuizsData(context);
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    QuizsBean localBean = new Gson().fromJson(json, QuizsBean.class);
    if (localBean == null) {
      return null;
    }
    mQuizsBean = localBean;
    if (type == 1) {
      // Example: with 3 psychology questions and serial number 4, 3 < 4, so the result is null.
      if (localBean.getPsychology() == null || localBean.getPsychology().size() < serialNumberOfCurrentQuestion) {
        return null;
      }
      return localBean.getPsychology().get(serialNumberOfCurrentQuestion - 1);

    }
    if (type == 2) {
      if (localBean.getPrediction() == null || localBean.getPrediction().size() < serialNumberOfCurrentQuestion) {
        return null;
      }
      return localBean.getPrediction().get(serialNumberOfCurrentQuestion - 1);
    }

    if (localBean.getNumerology() == null || localBean.getNumerology().size() < serialNumberOfCurrentQuestion) {
      return null;
    }
    return localBean.getNumerology().get(serialNumberOfCurrentQuestion - 1);
  }

  @Override
  public List<String> getTabsBean() {
    // Returns the list stored by setTabsBean, or null before that call; setTabsBean keeps the
    // caller's list by reference.
    return mTabsBean;
  }

  @Override
  public NewQuestionBean getTqs() {
    return mSelectedQuestion;
  }

  @Override
  public void setListQuestionBeans(String tab, NewDataBean newDataBean) {
    mNewDataBeans.put(tab, newDataBean);
  }

  @Override
  public void setTabsBean(List<String> tabs) {
    mTabsBean = tabs;
  }

  @Override
  public void setTqs(NewQuestionBean selectedQuestion) {
    mSelectedQuestion = selectedQuestion;
  }
}
