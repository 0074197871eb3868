/*
 * Exposes an array as a fixed-size List view. Reads go straight to the stored array, which is not
 * copied, so later writes to it show through. AbstractList supplies the rest and rejects add, set
 * and remove.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

final class ArrayBackedList<T> extends AbstractList<T> implements RandomAccess {
	private final T[] elements;

	ArrayBackedList(T[] elements) {
		this.elements = elements;
	}

	/**
	 * Linear scan that returns false at once for an empty array.
	 */
	public boolean contains(Object object) {
		boolean value;
		T[] elements = this.elements;
		int i = 0;
		int len = elements.length;

		while(true) {
			value = false;
			if (i >= len) {
				break;
			}

			// Matches by equals(), as List.contains does, so an equal but distinct object is found.
			if(object == null ? elements[i] == null : object.equals(elements[i])) {
				value = true;
				break;
			}

			++i;
		}
        return value;
	}

	public T get(int index) {
		// An index out of range throws ArrayIndexOutOfBoundsException, a subclass of
		// IndexOutOfBoundsException.
		return this.elements[index];
	}

	public int size() {
		return this.elements.length;
	}
}
