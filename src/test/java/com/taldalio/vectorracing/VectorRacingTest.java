/*
 * Checks that the game, started headless, shows MainMenu after its first frame.
 */
package com.taldalio.vectorracing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.taldalio.vectorracing.screens.MainMenu;

public class VectorRacingTest {

	@Test
	public void startsOnTheMainMenu() throws Exception {
		assertTrue(Headless.start().getScreen() instanceof MainMenu);
	}

}
