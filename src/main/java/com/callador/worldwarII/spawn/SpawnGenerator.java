package com.callador.worldwarII.spawn;

/**
 * The combat results table: one row per odds column from -1 (1:3) to 6 (6:1), six entries a row,
 * each entry the strength points the attacker and the defender lose. Better odds cost the defender
 * more and the attacker less.
 */
public final class SpawnGenerator
{
	/**
	 * Indexed by column + 1. For example, the 1:1 row is TABLE[2], and its last entry {1, 2} costs
	 * the attacker 1 point and the defender 2.
	 */
	private static final int[][][] TABLE =
	{
		// -1: 1:3
		{ { 3, 0 }, { 2, 0 }, { 2, 0 }, { 2, 1 }, { 1, 0 }, { 1, 1 } },
		// 0: 1:2
		{ { 2, 0 }, { 2, 0 }, { 1, 0 }, { 1, 1 }, { 1, 1 }, { 0, 1 } },
		// 1: 1:1
		{ { 2, 0 }, { 1, 0 }, { 1, 1 }, { 1, 1 }, { 0, 1 }, { 1, 2 } },
		// 2: 2:1
		{ { 1, 0 }, { 1, 1 }, { 1, 1 }, { 0, 1 }, { 1, 2 }, { 0, 2 } },
		// 3: 3:1
		{ { 1, 1 }, { 1, 1 }, { 0, 1 }, { 1, 2 }, { 0, 2 }, { 0, 3 } },
		// 4: 4:1
		{ { 1, 1 }, { 0, 1 }, { 1, 2 }, { 0, 2 }, { 0, 2 }, { 0, 3 } },
		// 5: 5:1
		{ { 0, 1 }, { 1, 2 }, { 0, 2 }, { 0, 2 }, { 0, 3 }, { 0, 4 } },
		// 6: 6:1
		{ { 0, 2 }, { 0, 2 }, { 0, 3 }, { 0, 3 }, { 0, 4 }, { 0, 5 } }
	};

	/**
	 * Rolls a six-sided die on the column's row; returns {attacker loss, defender loss}. The
	 * column must be -1..6, as AttackCalculator clamps it.
	 */
	public final int[] rollLosses(int column)
	{
		// column + 1 maps -1..6 onto rows 0..7. A column outside that range throws
		// ArrayIndexOutOfBoundsException, and the second index must be 0..5.
		int[] row = TABLE[column + 1][org.andengine.d.g.a_2.a(6)];
		// A new array is returned, so a caller can change it without touching the table.
		return new int[] { row[0], row[1] };
	}
}
