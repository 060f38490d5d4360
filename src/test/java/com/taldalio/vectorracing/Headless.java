package com.taldalio.vectorracing;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Starts the game in the headless backend as the desktop launcher starts it in a window, with GL
 * answered by a mock and a 1280 x 720 screen. The backend only creates the game: each render() is
 * one frame of 1/60 s, run by the test.
 */
public class Headless extends HeadlessApplication {

	private Headless(Game game) {
		super(game);
	}

	@Override
	protected void mainLoop() {
		Gdx.graphics = new MockGraphics() {
			public int getWidth() {
				return 1280;
			}

			public int getHeight() {
				return 720;
			}

			public float getDeltaTime() {
				return 1 / 60f;
			}
		};
		// The mock input of the backend forgets its processor; the tests send input through it.
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		listener.create();
	}

	public static Game start() throws InterruptedException {
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		Answer<Void> done = call -> {
			call.<IntBuffer>getArgument(2).put(0, 1);
			return null;
		};
		doAnswer(done).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(done).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Headless app = new Headless(new VectorRacing());
		app.mainLoopThread.join();
		Game game = (Game) app.getApplicationListener();
		game.render();
		return game;
	}

	public static void render(Game game, int frames) {
		for (int i = 0; i < frames; i++)
			game.render();
	}

	/** Lets the shown menu slide in, then clicks the middle of its button with this text. */
	public static void click(Game game, String text) {
		render(game, 40);
		Stage stage = (Stage) Gdx.input.getInputProcessor();
		for (Actor actor : ((Table) stage.getActors().first()).getChildren())
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
				Vector2 at = stage.stageToScreenCoordinates(
						actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
				stage.touchDown((int) at.x, (int) at.y, 0, Buttons.LEFT);
				stage.touchUp((int) at.x, (int) at.y, 0, Buttons.LEFT);
				return;
			}
		throw new AssertionError("no button " + text);
	}

}
