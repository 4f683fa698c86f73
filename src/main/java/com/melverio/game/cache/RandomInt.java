package com.melverio.game.cache;

import java.util.Random;

/**
 * Hands out the given values in random order: each value once per round, then a new round.
 */
public class RandomInt {

	protected int[] values = null;
	protected int index = 0;
	protected Random random = new Random();

	public RandomInt(int[] values) {
		// Cloned, so the shuffle never reorders the caller's array.
		this.values = values.clone();
	}

	public int nextElement() {
		if (index == 0) {
			// A Fisher-Yates shuffle at the start of each round, giving every order the same
			// chance.
			for (int i = values.length - 1; i > 0; i--) {
				int j = random.nextInt(i + 1);
				int swap = values[i];
				values[i] = values[j];
				values[j] = swap;
			}
		}
		int value = values[index];
		// With 3 values, calls 1 to 3 form one round and call 4 shuffles again.
		index = (index + 1) % values.length;
		return value;
	}
}
