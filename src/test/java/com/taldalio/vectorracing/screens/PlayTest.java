/*
 * Starts races headlessly through the LevelMenu car buttons and checks lives, the car choice,
 * driving by key and by touch, speed by car and level zones. The car is reached as the second
 * processor of the InputMultiplexer that Play installs. Static fields carry over between tests, so
 * each test sets the ones it reads first.
 */
package com.taldalio.vectorracing.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.taldalio.vectorracing.Headless;
import com.taldalio.vectorracing.SaveandLoad;
import com.taldalio.vectorracing.entities.Car;

public class PlayTest {

	/** Chooses the car in LevelMenu and returns the game, racing. */
	private static Game race(String car) throws Exception {
		Game game = Headless.start();
		game.setScreen(new LevelMenu());
		Headless.click(game, car);
		return game;
	}

	/** The car, which Play hands on input after its own adapter. */
	private static Body chassis() {
		return ((Car) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(1)).getChassis();
	}

	@Test
	public void eachCarButtonChoosesItsCarAndTopsUpTheLives() throws Exception {
		for (int car = 1; car <= 3; car++) {
			// Lives are cleared first, so the check for 3 shows that choosing a car set them.
			Play.lives = 0;
			Game game = race("CAR " + car);
			// Car multiplies its motor speed by this value, so CAR 3 turns its wheels at 45 rad/s
			// against 15 for CAR 1.
			assertEquals(car, LevelMenu.choosecar, 0);
			assertEquals(3, Play.lives);
			assertTrue(game.getScreen() instanceof Play);
		}
		SaveandLoad.donate = true;
		try {
			race("CAR 1");
			assertEquals(10, Play.lives);
		} finally {
			// Reset in finally so that later races get 3 lives even if the check fails.
			SaveandLoad.donate = false;
		}
	}

	@Test
	public void upDrivesTheCarAlongTheTrackAndDownBringsItBack() throws Exception {
		Game game = race("CAR 1");
		InputProcessor input = Gdx.input.getInputProcessor();
		input.keyDown(Keys.UP);
		// 120 frames are 2 s of simulated gas.
		Headless.render(game, 120);
		input.keyUp(Keys.UP);
		float x = chassis().getPosition().x;
		assertTrue(x > 5);
		input.keyDown(Keys.DOWN);
		// DOWN is held for 5 s, first braking and then backing up, so the car must end at least 5
		// units behind.
		Headless.render(game, 300);
		assertTrue(chassis().getPosition().x < x - 5);
	}

	@Test
	public void aTouchOnTheRightHalfIsGasAndOnTheLeftHalfBrake() throws Exception {
		Game game = race("CAR 1");
		InputProcessor input = Gdx.input.getInputProcessor();
		// 1000 lies right of the middle (640) of the 1280 px screen, so this touch is gas; 200
		// lies on the left half, so it brakes.
		input.touchDown(1000, 400, 0, 0);
		Headless.render(game, 120);
		input.touchUp(1000, 400, 0, 0);
		float x = chassis().getPosition().x;
		assertTrue(x > 5);
		input.touchDown(200, 400, 0, 0);
		Headless.render(game, 300);
		assertTrue(chassis().getPosition().x < x - 5);
	}

	@Test
	public void aHigherCarGetsFurther() throws Exception {
		Game game = race("CAR 1");
		Gdx.input.getInputProcessor().keyDown(Keys.UP);
		// Both cars drive for the same 240 frames (4 s), so only the car choice differs.
		Headless.render(game, 240);
		float slow = chassis().getPosition().x;
		game = race("CAR 3");
		Gdx.input.getInputProcessor().keyDown(Keys.UP);
		Headless.render(game, 240);
		assertTrue(chassis().getPosition().x > slow + 5);
	}

	@Test
	public void aLevelZoneRaisesTheLevelAndTheHighScore() throws Exception {
		// The level is reset so that the zone's effect starts from 0.
		Play.level = 0;
		Game game = race("CAR 1");
		Array<Body> bodies = new Array<Body>();
		chassis().getWorld().getBodies(bodies);
		for (Body body : bodies)
			if (body.getType() == BodyType.DynamicBody)
				body.setTransform(body.getPosition().x + 240, body.getPosition().y + 8, 0);
		Headless.render(game, 1);
		assertEquals(2, Play.level);
		assertEquals(2, Play.levelnow);
		game.setScreen(new LevelMenu());
		// The high-score label is the first child of the LevelMenu table.
		Label score = (Label) ((Table) ((Stage) Gdx.input.getInputProcessor()).getActors().first()).getChildren().first();
		assertEquals("High score: 2 level", score.getText().toString());
	}

}
