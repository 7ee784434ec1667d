// Stand-in for the 2D engine (see README): a growing array with a public size.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	public int size;
	private Object[] items = new Object[16];

	public void add(T value) {
		if (size == items.length)
			items = Arrays.copyOf(items, size * 2 + 8);
		items[size++] = value;
	}

	public void addAll(Array<? extends T> array) {
		for (int i = 0; i < array.size; i++)
			add(array.get(i));
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return (T) items[index];
	}

	/** Removes the item at index; the ones after it move down by one. */
	public T removeIndex(int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return value;
	}

	/** Frees the room beyond size. */
	public void shrink() {
		items = Arrays.copyOf(items, size);
	}

	public void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}

	/** With identity the same object is looked for, else one that equals value. */
	public boolean contains(T value, boolean identity) {
		for (int i = 0; i < size; i++)
			if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i]))
				return true;
		return false;
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			private int index;

			@Override
			public boolean hasNext() {
				return index < size;
			}

			@Override
			public T next() {
				if (index >= size)
					throw new NoSuchElementException();
				return get(index++);
			}
		};
	}
}
