/*
 * Clicks through the menus headlessly: PLAY on MainMenu must open LevelMenu, and BACK on LevelMenu
 * must return to MainMenu.
 */
package com.taldalio.vectorracing.screens;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Game;
import com.taldalio.vectorracing.Headless;

public class MainMenuTest {

	@Test
	public void playLeadsToTheCarChoiceAndBackReturns() throws Exception {
		Game game = Headless.start();
		Headless.click(game, "PLAY");
		assertTrue(game.getScreen() instanceof LevelMenu);
		Headless.click(game, "BACK");
		Headless.render(game, 40);
		assertTrue(game.getScreen() instanceof MainMenu);
	}

}
