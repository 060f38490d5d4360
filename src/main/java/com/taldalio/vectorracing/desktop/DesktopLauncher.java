package com.taldalio.vectorracing.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.taldalio.vectorracing.VectorRacing;

/**
 * Opens the game in a desktop window; Play's HUD is laid out for 1280 px wide, and Play steps the
 * world 1/60 s a frame, so the frame rate is held at 60.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Vector Racing");
		config.setWindowedMode(1280, 720);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new VectorRacing(), config);
	}

}
