/*
 * Shared public static integers and a label array, all unsynchronized.
 */
package app.dravonia.utils;

public class GlobalState {

	public static int stateOne = 0;
	public static int stateTwo = 0;
	public static int stateThree = 0;
	public static int stateFour = 0;

	public static String[] labels;

}
