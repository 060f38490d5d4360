package com.taldalio.vectorracing.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.taldalio.vectorracing.Headless;

public class RestartTest {

	@Test
	public void restartSpendsALifeOnANewRace() throws Exception {
		Play.lives = 2;
		Game game = Headless.start();
		game.setScreen(new Restart());
		Headless.click(game, "RESTART");
		assertEquals(1, Play.lives);
		assertTrue(game.getScreen() instanceof Play);
	}

	@Test
	public void withNoLivesRestartLeadsToTheCarChoice() throws Exception {
		Play.lives = 0;
		Game game = Headless.start();
		game.setScreen(new Restart());
		Headless.click(game, "RESTART");
		assertEquals(0, Play.lives);
		assertTrue(game.getScreen() instanceof LevelMenu);
	}

	@Test
	public void theHudIconsAndEscapeLeaveTheRace() throws Exception {
		// At 1280 x 720 the restart icon spans x 1067-1165 and the menu icon x 1174-1272, both
		// 8-106 px from the top. As the window may, the click's touchUp reaches the race's input too.
		Game game = Headless.start();
		game.setScreen(new Play());
		InputProcessor race = Gdx.input.getInputProcessor();
		race.touchDown(1116, 57, 0, 0);
		race.touchUp(1116, 57, 0, 0);
		assertTrue(game.getScreen() instanceof Restart);
		game.setScreen(new Play());
		race = Gdx.input.getInputProcessor();
		race.touchDown(1223, 57, 0, 0);
		race.touchUp(1223, 57, 0, 0);
		assertTrue(game.getScreen() instanceof LevelMenu);
		// Each screen frees its textures when it is left, so a race leaves their count as it was.
		int textures = Texture.getNumManagedTextures();
		game.setScreen(new Play());
		Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE);
		assertTrue(game.getScreen() instanceof LevelMenu);
		assertEquals(textures, Texture.getNumManagedTextures());
	}

}
