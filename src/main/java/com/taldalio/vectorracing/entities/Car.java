package com.taldalio.vectorracing.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.taldalio.vectorracing.screens.LevelMenu;

/**
 * A box chassis on two wheels, each on a sprung axle with a motor. It takes the keys and touches
 * that Play passes on: W or UP (or a touch on the right half) is gas, S or DOWN (or the left half)
 * brakes and then backs up, and letting go lets the car roll.
 */
public class Car extends InputAdapter {

	private Body chassis;
	private WheelJoint rearAxle, frontAxle;
	/** Radians per second, times the car chosen in LevelMenu. */
	private float motorSpeed = 15 * LevelMenu.choosecar;
	/** The pointer of the touch that holds a pedal, or -1. */
	private int pedal = -1;

	public Car(World world, FixtureDef fixtureDef, FixtureDef fixtureDefWheel, float x, float y, float width, float height) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.set(x, y);

		PolygonShape chassisShape = new PolygonShape();
		chassisShape.setAsBox(width / 2, height / 2);
		fixtureDef.shape = chassisShape;
		chassis = world.createBody(bodyDef);
		chassis.createFixture(fixtureDef);
		chassisShape.dispose();

		rearAxle = wheel(world, fixtureDefWheel, x - width * 0.4f, y - height * 0.4f, height * 0.45f);
		frontAxle = wheel(world, fixtureDefWheel, x + width * 0.4f, y - height * 0.4f, height * 0.45f);
	}

	/** A wheel at x, y, joined to the chassis by an axle that springs up and down. */
	private WheelJoint wheel(World world, FixtureDef fixtureDefWheel, float x, float y, float radius) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.set(x, y);

		CircleShape wheelShape = new CircleShape();
		wheelShape.setRadius(radius);
		fixtureDefWheel.shape = wheelShape;
		Body wheel = world.createBody(bodyDef);
		wheel.createFixture(fixtureDefWheel);
		wheelShape.dispose();

		WheelJointDef axleDef = new WheelJointDef();
		axleDef.initialize(chassis, wheel, wheel.getPosition(), Vector2.Y);
		axleDef.frequencyHz = 5;
		axleDef.maxMotorTorque = 80;
		return (WheelJoint) world.createJoint(axleDef);
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case Keys.W:
		case Keys.UP:
			drive(-motorSpeed);
			return true;
		case Keys.S:
		case Keys.DOWN:
			drive(motorSpeed);
			return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case Keys.W:
		case Keys.UP:
		case Keys.S:
		case Keys.DOWN:
			drive(0);
			return true;
		}
		return false;
	}

	/** The pedals Play draws: the right half of the screen is gas, the left half brake. */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		pedal = pointer;
		drive(screenX > Gdx.graphics.getWidth() / 2 ? -motorSpeed : motorSpeed);
		return true;
	}

	/**
	 * Only the touch that holds the pedal lets go. The window can hand this car the touchUp of a
	 * HUD icon that Play took, after that touch has disposed the world.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer != pedal)
			return false;
		pedal = -1;
		drive(0);
		return true;
	}

	/**
	 * Box2D turns a positive speed anticlockwise, so a negative one rolls the car to the right.
	 * Zero switches the motors off.
	 */
	private void drive(float speed) {
		rearAxle.enableMotor(speed != 0);
		rearAxle.setMotorSpeed(speed);
		frontAxle.enableMotor(speed != 0);
		frontAxle.setMotorSpeed(speed);
	}

	public Body getChassis() {
		return chassis;
	}

}
