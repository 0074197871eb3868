/*
 * Holds the attribution state for an install (buy channel, user type, campaign, referrer, channel
 * fields and a flag for whether the user's identity was obtained) and round-trips it through a
 * JSON string. toJsonStr writes each field under a fixed key, and jsonStr2BuyChannelBean reads the
 * same keys back, so the key spellings in both methods, including the mixed "UserType",
 * "mReferrer" and "mChannelFrom", must stay aligned. The user-type predicates compare userType
 * with the string form of UserTypeInfo.UserType constants.
 */
package com.ab.libstatic.util;

import android.text.TextUtils;

import com.gardetra.buychannel.bean.UserTypeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyChannelInfo {

	/**
	 * Defaults describe an unattributed organic user until the setters or the JSON parser
	 * overwrite them.
	 */
	private String buyChannel = "normal_buychannel";
	private String userType = "organic";
	private boolean isSuccessCheck = false;

	/**
	 * These default to the four-letter text "null", not a Java null, so a fresh object serializes
	 * them as that literal string.
	 */
	private String campaign="null";
	private String campaignId="null";


	private String  mReferrer;
	private String mAbChannel;
	private String mAbClickid;
	private String secondUserType;
	private String channel;
	private String channelFrom;
	
	
	@Override
	public String toString() {
		return "buyChannel:[" + buyChannel + "]" + "UserType:[" + userType
				+ "]" + "secondUserType:[" + secondUserType + "]"
				+ "mReferrer:[" + mReferrer + "]" + "mAbChannel:["
				+ mAbChannel + "]" + "mAbClickid:[" + mAbClickid + "]"
				+ "mChannel:[" + channel + "]" + "mChannelFrom:[" + channelFrom
				+ "]" + ",是否成功获取用户身份 :" + isSuccessCheck;
	}

	public String getBuyChannel() {
		return buyChannel;
	}

	public void setBuyChannel(String buyChannel) {
		this.buyChannel = buyChannel;

	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;

	}

	/**
	 * Each predicate calls equals on userType, so it requires userType to be non-null; the default
	 * "organic" satisfies this.
	 */
	public boolean isApkBuy() {
		if (userType.equals(UserTypeInfo.UserType.apkbuy.toString())) {
			return true;
		}
		return false;
	}

	/**
	 * An apkbuy user also counts as a user buy, so this is true for both constants.
	 */
	public boolean isUserBuy() {
		if (userType.equals(UserTypeInfo.UserType.userbuy.toString())
				|| userType.equals(UserTypeInfo.UserType.apkbuy.toString())) {
			return true;
		}
		return false;
	}

	public boolean isOrganic() {
		if (userType.equals(UserTypeInfo.UserType.organic.toString())) {
			return true;
		}
		return false;
	}

	public boolean isSuccessCheck() {
		return isSuccessCheck;
	}

	public void setSuccessCheck(boolean isSuccessCheck) {
		this.isSuccessCheck = isSuccessCheck;

	}

	/**
	 * buyChannel and userType are written as "" when null; the other fields go straight to
	 * JSONObject.put, where a null value removes the key rather than storing it. Returns null if
	 * the JSON library throws.
	 */
	public String toJsonStr() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("buyChannel",
					buyChannel == null ? "" : buyChannel);
			jsonObject.put("UserType", userType == null ? "" : userType);
			jsonObject.put("isSuccessCheck", isSuccessCheck);
			jsonObject.put("campaign", campaign);
			jsonObject.put("campaignId", campaignId);
			jsonObject.put("mReferrer", mReferrer);
			jsonObject.put("mAbChannel", mAbChannel);
			jsonObject.put("mAbClickid", mAbClickid);
			jsonObject.put("secondUserType", secondUserType);
			jsonObject.put("channel", channel);
			jsonObject.put("mChannelFrom", channelFrom);

			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Null or empty input yields a default object marked as organic by secondUserType. Malformed
	 * JSON or a missing "buyChannel" or "UserType" key (getString throws) returns null. Optional
	 * keys use optString, so an absent key comes back as "", and a field that was null before
	 * serializing becomes "" after a round trip.
	 */
	public static BuyChannelInfo jsonStr2BuyChannelBean(String jsonStr) {
		BuyChannelInfo buyChannelBean;
		if (TextUtils.isEmpty(jsonStr)) {
			buyChannelBean = new BuyChannelInfo();
			// Concatenating with "" turns the constant's value into the String that the setter
			// takes.
			buyChannelBean.setSecondUserType(""
					+ UserTypeInfo.SecondUserType.ORGNIC.getValue());
			return buyChannelBean;
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			buyChannelBean = new BuyChannelInfo();
			buyChannelBean.setBuyChannel(jsonObject.getString("buyChannel"));
			buyChannelBean.setUserType(jsonObject.getString("UserType"));
			// The boolean was stored as a JSON boolean; optString renders it as "true" or "false",
			// and parseBoolean gives true only for "true" ignoring case, so a missing key reads as
			// false.
			buyChannelBean.setSuccessCheck(Boolean.parseBoolean(jsonObject.optString("isSuccessCheck")));
			buyChannelBean.setCampaign(jsonObject.optString("campaign"));
			buyChannelBean.setCampaignId(jsonObject.optString("campaignId"));
			buyChannelBean.setReferrer(jsonObject.optString("mReferrer"));
			buyChannelBean.setAbChannel(jsonObject.optString("mAbChannel"));
			buyChannelBean.setAbClickid(jsonObject.optString("mAbClickid"));
			buyChannelBean
					.setSecondUserType(jsonObject.optString("secondUserType"));
			buyChannelBean.setChannel(jsonObject.optString("channel"));
			buyChannelBean
					.setChannelFrom(jsonObject.optString("mChannelFrom"));
			return buyChannelBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getSecondUserType() {
		return secondUserType;
	}

	public void setSecondUserType(String secondUserType) {
		this.secondUserType = secondUserType;
	}



	public String getCampaign() {
		return campaign;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getReferrer() {
		return mReferrer;
	}

	public void setReferrer(String referrer) {
		this.mReferrer = referrer;
	}

	public String getAbChannel() {
		return mAbChannel;
	}

	public void setAbChannel(String abChannel) {
		this.mAbChannel = abChannel;
	}

	public String getAbClickid() {
		return mAbClickid;
	}

	public void setAbClickid(String clickId) {
		this.mAbClickid = clickId;
	}
	
	public String getChannelFrom() {
		return channelFrom;
	}

	public void setChannelFrom(String channelFrom) {
		this.channelFrom = channelFrom;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

}
