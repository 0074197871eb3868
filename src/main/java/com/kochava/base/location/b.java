package com.kochava.base.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location settings, persisted in the "kosp-loc" shared preferences and updated from config.
 */
final class b
{
	/**
	 * Read by a(), written by b() and cleared by c(). The other methods change only the fields.
	 */
	private final SharedPreferences u;
	
	/**
	 * True after the settings were loaded or saved. False once a config update changed them
	 * or the stored settings were cleared.
	 */
	boolean a_4;
	
	/**
	 * Setting "enabled".
	 */
	boolean b;
	
	/**
	 * Setting "responsiveness".
	 */
	int c;
	
	/**
	 * Setting "dwell".
	 */
	int d;
	
	/**
	 * Setting "expire_time".
	 */
	long e;
	
	/**
	 * Setting "interval".
	 */
	long f;
	
	/**
	 * Setting "fastest_interval".
	 */
	long g;
	
	/**
	 * Setting "smallest_displacement".
	 */
	long h;
	
	/**
	 * Setting "priority", stored as a location request priority value.
	 */
	int i;
	
	/**
	 * Setting "max_wait_time".
	 */
	long j;
	
	/**
	 * Setting "resubscribe_time".
	 */
	long k;
	
	/**
	 * Setting "radius_modifier".
	 */
	float l;
	
	/**
	 * Setting "valid_distance".
	 */
	int m;
	
	/**
	 * Setting "staleness".
	 */
	long n;
	
	/**
	 * The stored geofences.
	 */
	List<a> o;
	
	/**
	 * The last stored geofences.
	 */
	List<a> p;
	
	/**
	 * The last location.
	 */
	Location q;
	
	/**
	 * The time of the last subscribe.
	 */
	long r;
	
	/**
	 * The last geofence event type.
	 */
	String s;
	
	/**
	 * The last geofence ID.
	 */
	String t;
	
	/**
	 * These defaults must match those in a() and in the null branch of a(JSONObject). For example,
	 * 5 * 60L is 300 and 24 * 60 * 60L is 86400.
	 */
	b(final Context context) {
		u = context.getSharedPreferences("kosp-loc", Context.MODE_PRIVATE);
		a_4 = true;
		b = false;
		c = 5;
		d = 10;
		e = -1L;
		f = 5 * 60L;
		g = 60L;
		h = 500L;
		i = 102;
		j = -1L;
		k = 24 * 60 * 60L;
		l = 0.0f;
		m = 200;
		n = 24 * 60 * 60L;
		o = null;
		p = null;
		q = null;
		r = 0L;
		s = null;
		t = null;
	}
	
	/**
	 * Clamps value to the range [min, max].
	 */
	private static int a(final int value, final int min, final int max) {
		if (value < min) {
			return min;
		}
		if (value > max) {
			return max;
		}
		
		return value;
	}
	
	/**
	 * Clamps value to the range [min, max].
	 */
	private static long a(final long value, final long min, final long max) {
		if (value < min) {
			return min;
		}
		if (value > max) {
			return max;
		}
		
		return value;
	}
	
	/**
	 * Maps a priority name to its location request priority value, or returns defaultValue.
	 */
	static int a(final String priority, final int defaultValue) {
		// A null priority would throw here. The config caller passes optString with a default, so
		// it never passes null. Unrecognised names fall back to defaultValue.
		switch (priority) {
			case "high_accuracy":
				return 100;
			case "balanced_power":
				return 102;
			case "low_power":
				return 104;
			case "no_power":
				return 105;
			default:
				return defaultValue;
		}
	}
	
	/**
	 * Missing keys become 0. If parsing fails partway, the fields already set are kept and the
	 * rest keep their Location defaults. Bad input therefore still yields a non-null Location.
	 */
	static Location a(final String jsonString) {
		if (jsonString == null) {
			return null;
		}
		
		final Location result = new Location("Location");
		try {
			final JSONObject json = new JSONObject(jsonString);
			result.setLatitude(json.optDouble("latitude", 0.0));
			result.setLongitude(json.optDouble("longitude", 0.0));
			result.setTime(json.optLong("time", 0));
			result.setAccuracy((float)json.optDouble("accuracy", 0.0));
		}
		catch (final Throwable ignored) {
		}
		
		return result;
	}
	
	/**
	 * If a put throws, the keys already written are still returned.
	 */
	static String a(final Location location) {
		if (location == null) {
			return null;
		}
		
		final JSONObject json = new JSONObject();
		try {
			json.put("latitude", location.getLatitude());
			json.put("longitude", location.getLongitude());
			json.put("time", location.getTime());
			json.put("accuracy", location.getAccuracy());
		}
		catch (final Throwable ignored) {
		}
		
		return json.toString();
	}
	
	/**
	 * Malformed JSON yields null, the same as having no stored value.
	 */
	static List<a> b(final String jsonString) {
		if (jsonString == null) {
			return null;
		}
		
		try {
			return a.a(new JSONArray(jsonString));
		}
		catch (final Throwable ignored) {
			return null;
		}
	}
	
	static String a(final List<a> geofences) {
		if (geofences == null) {
			return null;
		}
		
		return a.b(geofences).toString();
	}
	
	//region kosp-loc
	final void a() {
		// Keys that were never saved take the same defaults as the constructor. After loading,
		// memory matches storage, so a_4 is set.
		synchronized (this) {
			b = u.getBoolean("enabled", false);
			c = u.getInt("responsiveness", 5);
			d = u.getInt("dwell", 10);
			e = u.getLong("expire_time", -1L);
			f = u.getLong("interval", 5 * 60L);
			g = u.getLong("fastest_interval", 60L);
			h = u.getLong("smallest_displacement", 500L);
			i = u.getInt("priority", 102);
			j = u.getLong("max_wait_time", -1L);
			k = u.getLong("resubscribe_time", 24 * 60 * 60L);
			l = u.getFloat("radius_modifier", 0.0f);
			m = u.getInt("valid_distance", 200);
			n = u.getLong("staleness", 24 * 60 * 60L);
			s = u.getString("last_geofence_event", null);
			t = u.getString("last_geofence_id", null);
			r = u.getLong("last_subscribe_time", 0);
			o = b(u.getString("geofences", null));
			p = b(u.getString("last_geofences", null));
			q = a(u.getString("last_location", null));
			
			a_4 = true;
		}
	}
	
	/**
	 * Applies config without touching valid_distance, staleness, the geofences or the location
	 * state. A null config resets these settings to their defaults. Values are clamped; for
	 * example, interval -5 becomes -1 and dwell -3 becomes 0.
	 */
	final void a(final JSONObject json)
	{
		synchronized (this) {
			boolean tEnabled;
			int tResponsiveness;
			int tDwell;
			long tExpireTime;
			long tInterval;
			long tFastestInterval;
			long tSmallestDisplacement;
			int tPriority;
			long tMaxWaitTime;
			long tResubscribeTime;
			float tRadiusModifier;
			
			if (json == null) {
				tEnabled = false;
				tResponsiveness = 5;
				tDwell = 10;
				tExpireTime = -1L;
				tInterval = 5 * 60L;
				tFastestInterval = 60L;
				tSmallestDisplacement = 500L;
				tPriority = 102;
				tMaxWaitTime = -1L;
				tResubscribeTime = 24 * 60 * 60L;
				tRadiusModifier = 0.0f;
			}
			else {
				tEnabled = json.optBoolean("enabled", false);
				tResponsiveness = a(json.optInt("responsiveness", 5), 0, Integer.MAX_VALUE);
				tDwell = a(json.optInt("dwell", 10), 0, Integer.MAX_VALUE);
				tExpireTime = a(json.optLong("expire_time", -1L), -1L, Long.MAX_VALUE);
				tInterval = a(json.optLong("interval", 5 * 60L), -1L, Long.MAX_VALUE);
				tFastestInterval = a(json.optLong("fastest_interval", 60L), -1L, Long.MAX_VALUE);
				tSmallestDisplacement =
					a(json.optLong("smallest_displacement", 500L), -1L, Long.MAX_VALUE);
				tPriority = a(json.optString("priority", ""),
					102);
				tMaxWaitTime = a(json.optLong("max_wait_time", -1L), -1L, Long.MAX_VALUE);
				tResubscribeTime = a(json.optLong("resubscribe_time", 24 * 60 * 60L), 0, Long.MAX_VALUE);
				tRadiusModifier = (float)json.optDouble("radius_modifier", 0.0);
			}
			
			// When nothing changed, a_4 stays as it was, so an unchanged config never forces a
			// save. Float.compare treats NaN as equal to itself and 0.0 as different from -0.0.
			if (tEnabled == b
				&& tResponsiveness == c
				&& tDwell == d
				&& tExpireTime == e
				&& tInterval == f
				&& tFastestInterval == g
				&& tSmallestDisplacement == h
				&& tPriority == i
				&& tMaxWaitTime == j
				&& tResubscribeTime == k
				&& Float.compare(tRadiusModifier, l) == 0)
			{
				return;
			}
			
			b = tEnabled;
			c = tResponsiveness;
			d = tDwell;
			e = tExpireTime;
			f = tInterval;
			g = tFastestInterval;
			h = tSmallestDisplacement;
			i = tPriority;
			j = tMaxWaitTime;
			k = tResubscribeTime;
			l = tRadiusModifier;
			// Memory now differs from storage until b() runs.
			a_4 = false;
		}
	}
	
	/**
	 * Writes every field. apply() returns before the write reaches disk.
	 */
	final void b() {
		synchronized (this) {
			u
				.edit()
				.putBoolean("enabled", b)
				.putInt("responsiveness", c)
				.putInt("dwell", d)
				.putLong("expire_time", e)
				.putLong("interval", f)
				.putLong("fastest_interval", g)
				.putLong("smallest_displacement", h)
				.putInt("priority", i)
				.putLong("max_wait_time", j)
				.putLong("resubscribe_time", k)
				.putFloat("radius_modifier", l)
				.putInt("valid_distance", m)
				.putLong("staleness", n)
				.putString("last_geofence_event", s)
				.putString("last_geofence_id", t)
				.putLong("last_subscribe_time", r)
				.putString("geofences", a(o))
				.putString("last_geofences", a(p))
				.putString("last_location", a(q))
				.apply();
			
			a_4 = true;
		}
	}
	
	/**
	 * response must not be null. These two values do not clear a_4, so they reach storage only
	 * with the next b().
	 */
	final void b(final JSONObject response) {
		synchronized (this) {
			m = a(response.optInt("valid_distance", 200), 0, Integer.MAX_VALUE);
			n = a(response.optLong("staleness", 24 * 60 * 60L), 0L, Long.MAX_VALUE);
		}
	}
	
	final void c() {
		synchronized (this) {
			// Only storage is cleared. The fields keep their values, so a later b() writes them
			// back.
			u.edit().clear().apply();
			
			a_4 = false;
		}
	}
	//endregion
}
