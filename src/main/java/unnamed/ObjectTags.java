/*
 * Appends a short tag for an object: its simple class name, or, when that is empty as for
 * anonymous classes, the part of the full name after the last dot, followed by '{' and the
 * identity hash in hex; null appends "null".
 */
package unnamed;

public class ObjectTags {
	private ObjectTags() {
	}

	public static void buildShortClassTag(Object object, StringBuilder builder) {
		if(object == null) {
			builder.append("null");
		} else {
			String simpleName = object.getClass().getSimpleName();
			if(simpleName == null || simpleName.length() <= 0) {
				simpleName = object.getClass().getName();
				int index = simpleName.lastIndexOf('.');
				if(index > 0) {
					simpleName = simpleName.substring(index + 1);
				}
			}

			builder.append(simpleName);
			builder.append('{');
			builder.append(Integer.toHexString(System.identityHashCode(object)));
		}

	}
}
