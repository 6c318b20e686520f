/*
 * A single public static counter any class may read or change directly.
 */
package app.dravonia.utils;

public class Counter {
	public static int count = 0;
}
