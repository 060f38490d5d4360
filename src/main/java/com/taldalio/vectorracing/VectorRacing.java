package com.taldalio.vectorracing;

import com.badlogic.gdx.Game;
import com.taldalio.vectorracing.screens.MainMenu;

/**
 * The game: the screens reach it through Gdx.app.getApplicationListener() to switch screens. It
 * starts on the main menu.
 */
public class VectorRacing extends Game {

	@Override
	public void create() {
		setScreen(new MainMenu());
	}

}
