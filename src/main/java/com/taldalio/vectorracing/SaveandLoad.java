package com.taldalio.vectorracing;

public class SaveandLoad {

	/**
	 * The paid (donation) flag: with it a chosen car gets 10 lives instead of 3. Nothing in the
	 * game sets it.
	 */
	public static boolean donate = false;

}
