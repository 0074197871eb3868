package unnamed;

public class ObjectTags {
	private ObjectTags() {
	}

	public static void buildShortClassTag(Object object, StringBuilder builder) {
		if(object == null) {
			builder.append("null");
		} else {
			String str = object.getClass().getSimpleName();
			// Anonymous classes have an empty simple name, so fall back to the binary name after
			// its last '.'.
			if(str == null || str.length() <= 0) {
				str = object.getClass().getName();
				int index = str.lastIndexOf(46);
				if(index > 0) {
					str = str.substring(index + 1);
				}
			}

			builder.append(str);
			builder.append('{');
			// The identity hash ignores any overridden hashCode().
			builder.append(Integer.toHexString(System.identityHashCode(object)));
		}

	}
}
