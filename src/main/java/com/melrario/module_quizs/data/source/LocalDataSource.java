package com.melrario.module_quizs.data.source;

import android.content.Context;

import com.melrario.module_quizs.entity.NewDataBean;
import com.melrario.module_quizs.entity.NewQuestionBean;
import com.melrario.module_quizs.entity.NewQuestionItemBean;
import com.melrario.module_quizs.entity.QuestionBean;

import java.util.List;

/**
 * ClassName: LocalDataSource
 */
public interface LocalDataSource {

  /**
   * Returns the questions of the questionnaire set through setTqs. In the local implementation
   * setTqs must have been given a non-null value first.
   */
  List<NewQuestionItemBean> getCurrentQuestions();

  /**
   * Returns the data stored for the tab by setListQuestionBeans. The local implementation returns
   * an empty NewDataBean rather than null for a tab it has never stored.
   */
  NewDataBean getListQuestionBeans(String tab);

  /**
   * 获取新问卷的NewDataBean
   * @param context
   * @return
   */
  NewDataBean getNewDataBean(Context context,String tab);

  /**
   * 获取当前的问题列表
   * @param context
   * @return
   */
  List<NewQuestionBean> getQuestionBean(Context context);

  /**
   * 获取数字学的所有问题
   * @param context
   * @return
   */
  List<QuestionBean> getNumberologyQuestionList(Context context);

  /**
   * 获取预测学的问题
   * @param context
   * @return
   */
  List<QuestionBean> getPredictionQuestionList(Context context);

  /**
   * 获取心理学的问题
   * @param context
   * @return
   */
  List<QuestionBean> getPyschologyQuestionList(Context context);

  /**
   * 获取单个问题
   * @param context
   * @param type
   * @param index
   * @return
   */
  QuestionBean getQuestionBean(Context context,int type, int index);

  /**
   * 获取Tab名字的列表
   * @return
   */
  List<String> getTabsBean();
  /**
   * 获取当前的问卷信息
   * @return
   */
  NewQuestionBean getTqs();

  /**
   * Stores the data for a tab and replaces any earlier entry for that tab.
   */
  void setListQuestionBeans(String tab, NewDataBean newDataBean);
  /**
   * 存储Tab名字的列表
   * @param tabs
   */
  void setTabsBean(List<String> tabs);
  /**
   *  设置当前问卷
   * @param selectedQuestion
   */
  void setTqs(NewQuestionBean selectedQuestion);


}
