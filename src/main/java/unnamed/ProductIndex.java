/*
 * Maps product keys to fixed integer indexes through a static map that is filled on the first
 * lookup, when it is still empty, and reused on later calls.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ProductIndex {

	private static Map<String, Integer> productIndexMap = new HashMap<String, Integer>();

	public static int getProductIndex(String productKey) {
		if(productIndexMap != null && productIndexMap.size() <= 0) {
			productIndexMap.put("month", 0);
			productIndexMap.put("year", 1);
			productIndexMap.put("week", 2);

			productIndexMap.put("year_low", 3);
			productIndexMap.put("month_trial", 4);
			productIndexMap.put("year_no_trial", 5);
			productIndexMap.put("year_weekfreetrail", 6);
			productIndexMap.put("month_new", 7);
		}
		// An unknown key, for example "day", makes get return null, so intValue throws
		// NullPointerException instead of returning an index.
		return productIndexMap.get(productKey).intValue();
	}

}
