/*
 * Pulls single parameter values out of an "&"-separated query-style string and tests agency
 * strings for emptiness. Each getter scans the segments in order, takes the first one containing
 * its key that has a value, and returns "" when no segment qualifies.
 */
package com.gardetra.buychannel;

import android.text.TextUtils;

public class UtmParser {
    /**
     * 解析uri，获取utm_source
     *
     * @param associatedObj uri
     */
    public static String getUtmSource(String associatedObj) {
        String utm_source = "";
        if (!TextUtils.isEmpty(associatedObj)) {
            // For example, "utm_source=abc&ab_channel=xyz&ab_clickid=123" splits into three
            // segments, so getUtmSource returns "abc", getAdChannel "xyz" and getAdClickid "123".
            String[] split = associatedObj.split("&");
            if (split != null && split.length >= 0) {
                for (String temp : split) {//utm_source=GA_brandcreative_backup
                    // The key is matched as a substring anywhere in the segment, not only before
                    // "=".
                    if (temp != null && temp.contains("utm_source")) {
                        String[] value = temp.split("=");

                        // Only the piece between the first and second "=" is returned, so
                        // "utm_source=a=b" gives "a". A bare "utm_source=" splits to one piece, so
                        // the scan moves on to the next segment.
                        if (value != null && value.length > 1) {
                            return value[1];
                        }

                    }
                }
            }
        }

        // Reached for null, empty or non-matching input, so callers get "" rather than null.
        return utm_source;
    }


    /**
     * 解析uri，获取ab_channel
     *
     * @param associatedObj uri
     */
    public static String getAdChannel(String associatedObj) {
        String str = "";
        if (!TextUtils.isEmpty(associatedObj)) {
            String[] split = associatedObj.split("&");
            if (split != null && split.length >= 0) {
                for (String temp : split) {
                    if (temp != null && temp.contains("ab_channel")) {

                        String[] value = temp.split("=");
                        if (value != null && value.length > 1) {
                            return value[1];
                        }

                    }
                }
            }
        }
        return str;
    }

    /**
     * 解析uri，获取ab_clickid
     *
     * @param associatedObj uri
     */

    public static String getAdClickid(String associatedObj) {
        String str = "";
        if (!TextUtils.isEmpty(associatedObj)) {
            String[] split = associatedObj.split("&");
            if (split != null && split.length >= 0) {
                for (String temp : split) {
                    if (temp != null && temp.contains("ab_clickid")) {

                        String[] value = temp.split("=");
                        if (value != null && value.length > 1) {
                            return value[1];
                        }

                    }
                }
            }
        }
        return str;
    }

    /**
     * True for null, "" or the literal text "null" in any letter case, such as "NULL".
     */
    public static boolean isAgencyEmpty(String str) {
        return TextUtils.isEmpty(str) || str.equalsIgnoreCase("null");
    }
}
