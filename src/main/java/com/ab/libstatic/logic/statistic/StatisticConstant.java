package com.ab.libstatic.logic.statistic;

public class StatisticConstant {
    /**
     * Tag passed to every LogUtil call in the tracker, uploader and alarm receiver.
     */
    public static final String TAG = "Statistic2";
    // 	事件的类别(数据库存储)
    // 通用统计
    public static final int STATISTIC_ID_COMMON = 1;
    // 流量
    public static final int STATISTIC_ID_TRAFFIC = 2;
    // 事件
    public static final int STATISTIC_ID_EVENT = 3;

    /**
     * Its value equals the constant's own name, unlike the short codes that follow.
     */
    public static final String AD_OPT = "AD_OPT";

    // A 客户端激活
    public static final String AD_OPT_ACTIVE = "A00";

    // C 点击广告
    public static final String AD_OPT_CLICK = "C00";

    // D 展示广告
    public static final String AD_OPT_SHOW = "D00";

    // F 填充广告
    public static final String AD_OPT_FILL = "F00";

    // 填充超时
    public static final String AD_OPT_FILL_TIME_OUT = "F01";
    // 填充未超时
    public static final String AD_OPT_FILL_NOT_TIME_OUT = "F02";
    // H 新填充广告
    public static final String AD_OPT_FILL_NEW = "H00";
    // I 安装完成
    public static final String AD_OPT_INSTALL = "I00";
    // R 请求广告
    public static final String AD_OPT_REQUEST = "R00";


    // 集合为空
    public static final String AD_OPT_ANY_ADS_EMPTY = "K06";

    // 集合为空
    public static final String AD_OPT_ANY_SP_EMPTY = "K07";

    // 从map里获取为空
    public static final String AD_OPT_GET_MAP_EMPTY = "K01";
    // 集合为空
    public static final String AD_OPT_LIST_EMPTY = "K02";
    // 放入map里
    public static final String AD_OPT_PUT_MAP = "K03";
    // 集合为空
    public static final String AD_OPT_LIST_NULL = "K04";
    // 集合中对象为空
    public static final String AD_OPT_LIST_OBJ_NULL = "K05";

    /**
     * G01 has no description here; the other G codes, G02 to G04, are declared next to the N
     * codes.
     */
    public static final String AD_OPT_DAEMON = "G01";

    // 没有广告配置
    public static final String AD_OPT_NO_AD_CONFIG = "N01";
    // 收到广告配置
    public static final String AD_OPT_REC_ADS_CONFIG = "G02";
    // 网络请求服务器错误
    public static final String AD_OPT_SERVER_EXCEPTION = "G03";
    // 广告配置为空
    public static final String AD_OPT_ADS_CONFIG_EMPTY = "G04";


    // 没有sim卡
    public static final String AD_OPT_NO_SIM = "N02";
    // 广告控制为空
    public static final String AD_OPT_AD_CONTROL_EMPTY = "N03";
    // 安装使用大于配置的天数
    public static final String AD_OPT_INSTALL_DAYS = "N04";
    // 当天显示最大count次数
    public static final String AD_OPT_DAILY_MAX_SHOWCOUNT = "N05";
    // 展示间隔时间
    public static final String AD_OPT_SHOW_INTERVAL_TIME = "N06";
    // 此次请求广告距上次请求时间间隔
    public static final String AD_OPT_REQUEST_TIME = "N07";
    // 通道有问题
    public static final String AD_OPT_DATACHANNEL_ERROR = "N08";
    // 锁屏关闭天数
    public static final String AD_OPT_LOCK_CLOSEDAYS = "N09";
    // 额外配置为空
    public static final String AD_OPT_EXTRA_CONFIG_EMPTY = "N10";

    // R02 请求超时
    public static final String AD_OPT_TIMEOUT = "R02";
    // R03 请求服务器没有广告返回
    public static final String AD_OPT_NOT_FEEL = "R03";
    // R01 没有网络
    public static final String AD_OPT_NO_NET = "R01";



    // 规避广告
    public static final String AD_OPT_AVOID_AD = "SW02";
    // 显示广告
    public static final String AD_OPT_SHOW_AD = "SW01";
}
