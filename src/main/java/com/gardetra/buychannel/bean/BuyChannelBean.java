/*
 * Holds a user's buy-channel attribution (channel, user type, campaign, referrer and sub-channel
 * fields) and converts it to and from a JSON string. toJsonStr writes the keys that
 * jsonStr2BuyChannelBean reads back, so key names such as "UserType" and "mReferrer" must match in
 * both methods. A new instance defaults to the organic user type with "normal_buychannel".
 */
package com.gardetra.buychannel.bean;

import android.text.TextUtils;

import com.gardetra.buychannel.bean.UserTypeInfo.SecondUserType;
import com.gardetra.buychannel.bean.UserTypeInfo.UserType;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyChannelBean {

	private String buyChannel = "normal_buychannel";//渠道

	private String userType = UserType.organic.toString(); // 用户类型

	private boolean successCheck = false; //是否成功获取用户身份

	/**
	 * The default is the four-letter text "null", not a null reference; a parsed bean that lacks
	 * the key gets "" from optString instead.
	 */
	private String campaign = "null"; //活动的campaign
	
	private String campaignId = "null"; //活动id
	
	private String referrer;
	
	//购买渠道详细记录信息
	private String abChannel;
	private String abClickid;
	private String secondUserType;
	private String channel;
	private String channelFrom;

	public String getAbChannel() {
		return abChannel;
	}

	public String getAbClickid() {
		return abClickid;
	}

	public String getBuyChannel() {
		return buyChannel;
	}

	public String getCampaign() {
		return campaign;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public String getChannel() {
		return channel;
	}

	public String getChannelFrom() {
		return channelFrom;
	}

	public String getReferrer() {
		return referrer;
	}

	public String getSecondUserType() {
		return secondUserType;
	}

	public String getUserType() {
		return userType;
	}

	/**
	 * 用户类型为apkbuy返回true，其他返回false
	 */
	public boolean isApkBuy() {
		// userType must never be set to null, because equals is called on it here, in isOrganic
		// and in isUserBuy.
		if (this.userType.equals(UserType.apkbuy.toString())) {
			return true;
		}
		return false;
	}

	/**
	 * 用户类型为organic返回true，其他返回false
	 */
	public boolean isOrganic() {
		if (this.userType.equals(UserType.organic.toString())) {
			return true;
		}
		return false;
	}

	public boolean isSuccessCheck() {
		return successCheck;
	}

	/**
	 * 用户类型为userbuy或apkbuy时返回true，其他返回false
	 */
	public boolean isUserBuy() {
		// apkbuy counts as a buying user too, so this is true for apkbuy and userbuy and false for
		// withCount and organic.
		if (this.userType.equals(UserType.userbuy.toString())
				|| this.userType.equals(UserType.apkbuy.toString())) {
			return true;
		}
		return false;
	}

	public void setAbChannel(String abChannel) {
		this.abChannel = abChannel;
	}

	public void setAbClickid(String abClickid) {
		this.abClickid = abClickid;
	}

	public void setBuyChannel(String buyChannel) {
		this.buyChannel = buyChannel;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setChannelFrom(String channelFrom) {
		this.channelFrom = channelFrom;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public void setSecondUserType(String secondUserType) {
		this.secondUserType = secondUserType;
	}

	public void setSuccessCheck(boolean successCheck) {
		this.successCheck = successCheck;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public static BuyChannelBean jsonStr2BuyChannelBean(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			BuyChannelBean buyChannelBean = new BuyChannelBean();
			// An empty input gives default values with the ORGNIC code stored as its decimal text,
			// for example "800".
			buyChannelBean.setSecondUserType(SecondUserType.ORGNIC.getValue() + "");
			return buyChannelBean;
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			BuyChannelBean buyChannelBean = new BuyChannelBean();
			// getString throws when "buyChannel" or "UserType" is missing, so such input returns
			// null; the remaining keys use optString and become "" when absent.
			buyChannelBean.setBuyChannel(jsonObj.getString("buyChannel"));
			buyChannelBean.setUserType(jsonObj.getString("UserType"));
			// The flag is written as a JSON boolean and read back as text; parseBoolean turns
			// "true" into true, and a missing key ("") into false.
			buyChannelBean.setSuccessCheck(Boolean.parseBoolean(jsonObj.optString("isSuccessCheck")));
			buyChannelBean.setCampaign(jsonObj.optString("campaign"));
			buyChannelBean.setCampaignId(jsonObj.optString("campaignId"));
			buyChannelBean.setReferrer(jsonObj.optString("mReferrer"));
			buyChannelBean.setAbChannel(jsonObj.optString("mAbChannel"));
			buyChannelBean.setAbClickid(jsonObj.optString("mAbClickid"));
			buyChannelBean.setSecondUserType(jsonObj.optString("secondUserType"));
			buyChannelBean.setChannel(jsonObj.optString("channel"));
			buyChannelBean.setChannelFrom(jsonObj.optString("mChannelFrom"));
			return buyChannelBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached on malformed JSON or a missing required key, so callers must check for null.
		return null;
	}

	public String toJsonStr() {
		JSONObject jsonObj = new JSONObject();
		try {
			// buyChannel and userType are written as "" when null, so that getString can read them
			// back. Android's JSONObject.put removes the key when the value is null, so any other
			// null field is left out and parses back as "".
			jsonObj.put("buyChannel", this.buyChannel == null ? "" : this.buyChannel);
			jsonObj.put("UserType", this.userType == null ? "" : this.userType);
			jsonObj.put("isSuccessCheck", this.successCheck);
			jsonObj.put("campaign", this.campaign);
			jsonObj.put("campaignId", this.campaignId);
			jsonObj.put("mReferrer", this.referrer);
			jsonObj.put("mAbChannel", this.abChannel);
			jsonObj.put("mAbClickid", this.abClickid);
			jsonObj.put("secondUserType", this.secondUserType);
			jsonObj.put("channel", this.channel);
			jsonObj.put("mChannelFrom", this.channelFrom);
			return jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("buyChannel:[").append(this.buyChannel).append("]");
		buf.append("UserType:[").append(this.userType).append("]");
		buf.append("secondUserType:[").append(this.secondUserType).append("]");
		buf.append("mReferrer:[").append(this.referrer).append("]");
		buf.append("mAbChannel:[").append(this.abChannel).append("]");
		buf.append("mAbClickid:[").append(this.abClickid).append("]");
		buf.append("mChannel:[").append(this.channel).append("]");
		buf.append("mChannelFrom:[").append(this.channelFrom).append("]");
		// Used for logging; campaign and campaignId are not included.
		buf.append(",是否成功获取用户身份 :").append(this.successCheck);
		return buf.toString();
	}

}
