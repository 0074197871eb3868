/*
 * Groups the enums that classify an attributed user: whether they bought, the channel they came
 * from, and a numeric second-level type. BuyChannelBean stores that numeric type as decimal text.
 */
package com.gardetra.buychannel.bean;

public class UserTypeInfo {

	public enum SecondUserType {
		ORGNIC(800),
		GA_USERBUY(801),
		FB_AUTO(802),
		FB_NOTAUTO(803),
		ADWORDS_AUTO(804),
		APK_USERBUY(806),
		ADWORDS_NOTAUTO(805),
		GOOGLE_SEARCH(808),
		ADWORDS_AUTO_GDN(6);
		
		// 定义私有变量
		private int mValue;

		// 构造函数，枚举类型只能为私有
		SecondUserType(int nValue) {
			this.mValue = nValue;
		}

		/**
		 * Callers use this code, not ordinal(); declaration order does not follow the numbers (806
		 * comes before 805).
		 */
		public int getValue() {
			return mValue;
		}
	}

	/**
	 * 用户在哪个桢获取的信息
	 * 
	 */
	public enum UserChannel {
		ga, fb, adw, apk
	}

	/**
	 * 用户是否为购买用户
	 * 
	 */
	public enum UserType {
		apkbuy,userbuy, withCount, organic
	}
}
