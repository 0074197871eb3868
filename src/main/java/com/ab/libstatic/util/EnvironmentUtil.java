/*
 * Static probes of the device environment: country codes from the SIM or the configured locale,
 * SIM-presence checks, emulator detection from system properties, and whether a light sensor
 * exists. The methods are independent except that hasSimCardByCn builds on getSIMCountry and
 * checkEmulator reads properties through getSystemProperty.
 */
package com.ab.libstatic.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class EnvironmentUtil {
	/**
	 * Prefers the SIM country and falls back to the locale country, upper-casing with Locale.US so
	 * results do not vary with the default locale. For example, a SIM country of "gb" gives "GB".
	 * If an exception occurs first, the value so far, possibly null, is returned.
	 */
	public static String getLocal(Context pContext) {
		String local = null;
		try {
			TelephonyManager localTelephonyManager = (TelephonyManager) pContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (localTelephonyManager != null)
				local = localTelephonyManager.getSimCountryIso();
			if (TextUtils.isEmpty(local))
				local = pContext.getResources().getConfiguration().locale
						.getCountry();
			if (!(TextUtils.isEmpty(local)))
				local = local.toUpperCase(Locale.US);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return local;
	}

	/**
	 * Lower-cases with the default locale and, unlike getLocal, catches nothing, so a failing
	 * resource lookup propagates.
	 */
	public static String getLocalCountry(Context pContext) {
		String local = pContext.getResources().getConfiguration().locale
				.getCountry();

		if (TextUtils.isEmpty(local)) {
			local = "";
		}
		local = local.toLowerCase();
		return local;
	}

	/**
	 * Never returns null: any failure or missing SIM country collapses to "", which is what
	 * hasSimCardByCn tests.
	 */
	public static String getSIMCountry(Context pContext) {
		String simCountryName = null;
		try {
			TelephonyManager localTelephonyManager = (TelephonyManager) pContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (localTelephonyManager != null)
				simCountryName = localTelephonyManager.getSimCountryIso();
		} catch (Throwable t) {

		}
		if (TextUtils.isEmpty(simCountryName)) {
			simCountryName = "";
		}

		simCountryName = simCountryName.toLowerCase();
		return simCountryName;
	}

	public static boolean hasSimCardByCn(Context pContext) {
		String simCountryName = getSIMCountry(pContext);
		return !TextUtils.isEmpty(simCountryName);
	}

	public static boolean hasSimCard(Context pContext) {
		TelephonyManager mTm = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_ABSENT counts as no SIM; unknown, locked or not-ready states are reported
		// as present.
		if (mTm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			return false;
		}
		return true;
	}

	public static boolean hasSimCardBySimSer(Context pContext) {
		TelephonyManager mTm = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
		String simSerialNumber = mTm.getSimSerialNumber();
		return !TextUtils.isEmpty(simSerialNumber);
	}

	/**
	 * Reports an emulator when any one marker matches. Any exception, including a null property,
	 * is swallowed and gives false.
	 */
	public static boolean checkEmulator() {
		try {
			String hardware = getSystemProperty("ro.hardware");
			boolean isGoldfish = hardware.contains("goldfish");
			// A non-empty ro.kernel.qemu, for example "1", is enough to report an emulator.
			boolean isQemu = getSystemProperty("ro.kernel.qemu").length() > 0;

			boolean isSdkModel = getSystemProperty("ro.product.model").equals("sdk");

			if (isQemu || isGoldfish || isSdkModel) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Returns true when the device has no default light sensor.
	 */
	public static Boolean notHasLightSensorManager(Context pContext) {

		SensorManager sensorManager = (SensorManager) pContext
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		if (null == lightSensor) {
			return true;
		}
		return false;
	}

	// Reads a hidden system property through reflection on android.os.SystemProperties.
	private static String getSystemProperty(String propName) throws Exception {
		// SystemProperties.get returns "" for an unset key, which the length and contains checks
		// in checkEmulator rely on.
		Class<?> c = Class.forName("android.os.SystemProperties");
		Method get = c.getMethod("get", String.class);
		return (String) get.invoke(c, propName);
	}
}
