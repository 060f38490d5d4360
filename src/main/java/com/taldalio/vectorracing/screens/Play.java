/*
 * Runs one side-scrolling driving course on a Box2D world and draws its on-screen controls. show()
 * builds the world, the HUD images and fonts, the car, one long static ground chain and five
 * static boxes, and sends input first to an adapter for Escape and HUD taps, then to the car. Each
 * render() steps the physics, follows the car's chassis with the camera, draws the world with the
 * debug renderer and the HUD with a sprite batch, and uses the chassis x position to set the
 * static level counters and background colour. hide() disposes everything, so show() must run
 * again before the next render.
 */
package com.taldalio.vectorracing.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.taldalio.vectorracing.entities.Car;

import java.util.Random;

public class Play implements Screen {

	/**
	 * render ignores its delta, so each frame advances the world by exactly this step, whatever
	 * the real frame time.
	 */
	private final float	TIMESTEP = 1 / 60f;
	/**
	 * Solver iteration counts passed to world.step each frame.
	 */
	private final int	VELOCITYITERATIONS = 8;
	private final int	POSITIONITERATIONS = 3;
	private final float PIXELSTOMETERS = 32;

	// game components
	private World world;
	private Car car;
	/**
	 * Highest band reached. The checks in render only ever raise it.
	 */
	public static int level = 0;
	public static int points = 1;
	/**
	 * Drawn in the HUD. Being static, it keeps its value across new Play instances.
	 */
	public static int lives = 0;
	/**
	 * Band the car was last inside. It stays set between bands, so the background colour holds
	 * until the next band is entered.
	 */
	public static int levelnow = 1;
	public static int X = 0;
	public static int Y = 10;
	private Body circle1, circle2, circle3;
	private Body circle4, circle5, circle6;
	private Body circle7, circle8, circle9;
	private Body circle10;
	/**
	 * The five stair boxes built at the end of show().
	 */
	private Body box, box2, box3;
	private Body box4, box5;
	/**
	 * Each sprite gets its own Texture in show(), and dispose() frees that texture through
	 * getTexture().
	 */
	private Sprite restart, menu, brake, gas;

	private float speed = 500;
	private Vector2 movement = new Vector2();

	// for rendering all bodies with their information
	private Box2DDebugRenderer	debugRenderer;
	/**
	 * Works in world units: resize sets its viewport to the pixel size divided by 25.
	 */
	private OrthographicCamera	camera;
	private SpriteBatch			batch;
	private Skin skin;
	private Stage stage;
	private Table table;
	/**
	 * font draws the Brake and Gas labels, and font2 draws the lives count and the band banners.
	 */
	private BitmapFont font;
	private BitmapFont font2;

	@Override
	public void render(float delta) {

		// levelnow is set by the band checks later in the frame, so a band change shows up in the
		// colour one frame later. Values outside 1 to 6 leave the previous clear colour in effect.
		if (levelnow == 1)
			Gdx.gl.glClearColor(0, 0, 0.25f, 1);
		if (levelnow == 2)
			Gdx.gl.glClearColor(0, 0, 0.5f, 1);
		if (levelnow == 3)
			Gdx.gl.glClearColor(0.4f, 0, 0, 1);
		if (levelnow == 4)
			Gdx.gl.glClearColor(0.7f, 0, 0, 1);
		if (levelnow == 5)
			Gdx.gl.glClearColor(0.5f, 0.3f, 0, 1);
		if (levelnow == 6)
			Gdx.gl.glClearColor(0.3f, 0.5f, 0, 1);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		world.step(TIMESTEP, VELOCITYITERATIONS, POSITIONITERATIONS);

		// Centres the view 10 world units ahead of the chassis in x, so more of the track ahead is
		// visible. y tracks the chassis directly.
		camera.position.set(
				car.getChassis().getPosition().x + 10,
				car.getChassis().getPosition().y,
				0);

		camera.update();
		// Only the debug renderer uses camera.combined. The batch's projection is never set to the
		// camera, so the HUD coordinates below are screen pixels.
		debugRenderer.render(world, camera.combined);

		batch.begin();
		// Menu icon: a square of width/13, inset width/12 from the right and top edges, using
		// integer division. At 1300x700 that is a 100-pixel square at x 1192, y 592.
		batch.draw(menu, Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 12,
				Gdx.graphics.getHeight() - Gdx.graphics.getWidth() / 12, Gdx.graphics.getWidth() / 13,
				Gdx.graphics.getWidth() / 13);
		// Restart icon, one step further left at width - width/6. At 1300 wide that is x 1084,
		// spanning 1084 to 1184, just left of the menu icon.
		batch.draw(restart, Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 6,
				Gdx.graphics.getHeight() - Gdx.graphics.getWidth() / 12, Gdx.graphics.getWidth() / 13,
				Gdx.graphics.getWidth() / 13);
		font2.draw(batch, "Lives: " + lives, 30, Gdx.graphics.getHeight() - 25);

		// Brake sits bottom left and gas is mirrored bottom right, both width/8 square. They are
		// only drawn here; this screen does no hit test for them.
		batch.draw(brake, 20, 40, Gdx.graphics.getWidth() / 8, Gdx.graphics.getWidth() / 8);
		batch.draw(gas, Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 6.66f, 40,
				Gdx.graphics.getWidth() / 8, Gdx.graphics.getWidth() / 8);

		font.draw(batch, "Brake", Gdx.graphics.getWidth() / 18, 30);
		font.draw(batch, "Gas", Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 9.5f, 30);

		// Each band is a fixed x range in world units, and the ranges do not overlap, so at most
		// one banner shows per frame. At x 435 the "Level 3" banner is drawn, levelnow becomes 3
		// and level rises to 3 if lower. Driving back to x 240 sets levelnow to 2, but level stays
		// 3.
		if (car.getChassis().getPosition().x >= -10 && car.getChassis().getPosition().x <= 10) {
			font2.draw(batch, "Level 1", Gdx.graphics.getWidth() / 2 - 40, Gdx.graphics.getHeight() / 2 + 50);
			levelnow = 1;
			if (level < 1)
				level = 1;

		}
		if (car.getChassis().getPosition().x >= 230 && car.getChassis().getPosition().x <= 250) {
			font2.draw(batch, "Level 2", Gdx.graphics.getWidth() / 2 - 40, Gdx.graphics.getHeight() / 2 + 50);
			levelnow = 2;
			if (level < 2)
				level = 2;
		}
		if (car.getChassis().getPosition().x >= 420 && car.getChassis().getPosition().x <= 440) {
			font2.draw(batch, "Level 3", Gdx.graphics.getWidth() / 2 - 40, Gdx.graphics.getHeight() / 2 + 50);
			levelnow = 3;
			if (level < 3)
				level = 3;
		}
		if (car.getChassis().getPosition().x >= 586 && car.getChassis().getPosition().x <= 610) {
			font2.draw(batch, "Level 4", Gdx.graphics.getWidth() / 2 - 40, Gdx.graphics.getHeight() / 2 + 50);
			levelnow = 4;
			if (level < 4)
				level = 4;
		}
		if (car.getChassis().getPosition().x >= 770 && car.getChassis().getPosition().x <= 780) {
			font2.draw(batch, "Level 5", Gdx.graphics.getWidth() / 2 - 40, Gdx.graphics.getHeight() / 2 + 50);
			levelnow = 5;
			if (level < 5)
				level = 5;
		}
		if (car.getChassis().getPosition().x >= 1010 && car.getChassis().getPosition().x <= 1020) {
			font2.draw(batch, "Level 6", Gdx.graphics.getWidth() / 2 - 40, Gdx.graphics.getHeight() / 2 + 50);
			levelnow = 6;
			if (level < 6)
				level = 6;
		}

		// Matches the flat floor from x 1330 to 1350 at the end of the ground chain. It changes no
		// counters, and the longer text is shifted further left to stay centred.
		if (car.getChassis().getPosition().x >= 1330 && car.getChassis().getPosition().x <= 1350) {
			font2.draw(batch, "To be continued...", Gdx.graphics.getWidth() / 2 - 170, Gdx.graphics.getHeight() / 2 + 50);
		}

		batch.end();

		// Polled every frame. setScreen makes the Game call hide(), which disposes this screen,
		// and nothing runs after it in this method.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			((Game) Gdx.app.getApplicationListener()).setScreen(new Restart());
		}
	}

	@Override
	public void resize(int width, int height) {
		// Passing false leaves the stage camera where it is instead of recentring it.
		stage.getViewport().update(width, height, false);
		table.invalidateHierarchy();

		// 25 pixels per world unit, truncated by integer division. For example, 1300x700 gives a
		// 52x28 unit view, and 1290 wide gives 51.
		camera.viewportWidth = width / 25;
		camera.viewportHeight = height / 25;
		camera.update();
	}

	@Override
	public void show() {

		// Makes Back reach the poll in render instead of the system's default handling.
		Gdx.input.setCatchBackKey(true);

		// Gravity of 9.81 pulls down the y axis, and true lets resting bodies sleep.
		world = new World(new Vector2(0, -9.81f), true);

		restart = new Sprite(new Texture("img/restart.png"));

		menu = new Sprite(new Texture("img/menu.png"));

		brake = new Sprite(new Texture("img/brake.png"));

		gas = new Sprite(new Texture("img/gas.png"));

		skin = new Skin(Gdx.files.internal("ui/menuSkin.json"),
				new TextureAtlas("ui/atlas.pack"));

		debugRenderer = new Box2DDebugRenderer();

		batch = new SpriteBatch();

		font = new BitmapFont(
				Gdx.files.internal("font/white16.fnt"),
				Gdx.files.internal("font/white16_0.png"), false);

		font2 = new BitmapFont(
				Gdx.files.internal("font/white32.fnt"),
				Gdx.files.internal("font/white32_0.png"), false);

		camera = new OrthographicCamera();

		stage = new Stage();
		table = new Table(skin);
		table.setFillParent(true);

		// Every static body below reuses this one BodyDef and FixtureDef. Box2D copies a def's
		// values when a body or fixture is created, so later changes do not affect earlier bodies.
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		FixtureDef fixtureDefWheel = new FixtureDef();

		// Values for the car's body fixtures. The wheel def is slightly lighter (4.5), grips fully
		// (friction 1) and is a bit bouncier (0.4).
		float Density = 5;
		float Friction = 0.4f;
		float Restitution = 0.3f;
		fixtureDef.density = Density;
		fixtureDef.friction = Friction;
		fixtureDef.restitution = Restitution;  // Make it bounce a little bit
		fixtureDefWheel.density = Density - 0.5f;
		fixtureDefWheel.friction = 1;
		fixtureDefWheel.restitution = 0.4f;
		float carWidth = 3.0f;
		float carHeight = 1.5f;

		car = new Car(world, fixtureDef, fixtureDefWheel, 0, carWidth, carWidth, carHeight);

		// The adapter sees each event first. Anything it does not consume, by returning false, is
		// passed on to the car.
		Gdx.input.setInputProcessor(
				new InputMultiplexer(new InputAdapter() {

					@Override
					public boolean keyDown(int keycode) {
						switch (keycode) {
						case Keys.ESCAPE:
							((Game) Gdx.app.getApplicationListener()).setScreen(new LevelMenu());
							break;
						}

						// Returns false even after switching screens, so the car still gets the
						// key.
						return false;
					}

					// The HUD icons, in the rectangles render() draws them in; touch y runs down,
					// the batch's y up. Taken here, so the car does not take them as gas.
					@Override
					public boolean touchDown(int screenX, int screenY, int pointer, int button) {
						int size = Gdx.graphics.getWidth() / 13;
						int y = Gdx.graphics.getHeight() - Gdx.graphics.getWidth() / 12;
						// Example at 1300x700: a tap at screenX 1200, screenY 50 flips to y 650.
						// That lies inside the menu rectangle, x 1192 to 1292 and y 592 to 692, so
						// the screen switches and the car never sees the tap.
						if (new Rectangle(Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 12, y, size, size).contains(screenX, Gdx.graphics.getHeight() - screenY)) {
							((Game) Gdx.app.getApplicationListener()).setScreen(new LevelMenu());
							return true;
						}
						if (new Rectangle(Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 6, y, size, size).contains(screenX, Gdx.graphics.getHeight() - screenY)) {
							((Game) Gdx.app.getApplicationListener()).setScreen(new Restart());
							return true;
						}
						// A tap on neither icon goes on to the car.
						return false;
					}

				}, car));

		// The ground is one static, non-looped chain in world units, from x -50 to 1350. Pairs of
		// vertices with the same x form vertical walls. For example, 700,10 to 700,-10 to 710,-10
		// to 710,10 cuts a pit 10 wide and 20 deep.
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(0, 0);

		ChainShape chainShape = new ChainShape();

		chainShape.createChain(new Vector2[] {
				new Vector2(-50, 0),
				new Vector2(50, 0),
				new Vector2(60, 7),
				new Vector2(70, 13),
				new Vector2(75, 8),
				new Vector2(80, 10),
				new Vector2(90, 0),
				new Vector2(100, 0),
				new Vector2(120, 5),
				new Vector2(130, 5),
				new Vector2(135, 8),
				new Vector2(145, 10),
				new Vector2(150, 3),
				new Vector2(170, 0),
				new Vector2(175, 4),
				new Vector2(185, 3),
				new Vector2(190, 6),
				new Vector2(200, 11),
				new Vector2(220, 3),
				new Vector2(230, 7),
				new Vector2(250, 7),
				new Vector2(255, 0),
				new Vector2(270, 0),
				new Vector2(272, 1),
				new Vector2(274, 0),
				new Vector2(276, 1),
				new Vector2(278, 0),
				new Vector2(282, 2),
				new Vector2(284, 0),
				new Vector2(300, 7),
				new Vector2(300, 0),
				new Vector2(320, 0),
				new Vector2(350, 12),
				new Vector2(355, 12),
				new Vector2(365, 15),
				new Vector2(375, 15),
				new Vector2(375, 0),
				new Vector2(400, 0),
				new Vector2(403, 3),
				new Vector2(406, 4),
				new Vector2(410, 3),
				new Vector2(415, 6),
				new Vector2(420, 10),
				new Vector2(440, 10),
				new Vector2(445, 0),
				new Vector2(465, 0),
				new Vector2(467, 2),
				new Vector2(469, 5),
				new Vector2(471, 0),
				new Vector2(490, 0),
				new Vector2(492, 2),
				new Vector2(494, 6),
				new Vector2(496, 0),
				new Vector2(520, 0),
				new Vector2(522, 2),
				new Vector2(524, 7),
				new Vector2(526, 0),
				new Vector2(545, 0),
				new Vector2(548, 3),
				new Vector2(550, 8),
				new Vector2(552, 0),
				new Vector2(570, 0),
				new Vector2(570.5f, 0.4f),
				new Vector2(571, 0),
				new Vector2(571.5f, 0.3f),
				new Vector2(572, 0),
				new Vector2(572.5f, 0.4f),
				new Vector2(573, 0),
				new Vector2(573.5f, 0.3f),
				new Vector2(574, 0),
				new Vector2(574.5f, 0.4f),
				new Vector2(575, 0),
				new Vector2(575.5f, 0.3f),
				new Vector2(576, 0),
				new Vector2(576.5f, 0.4f),
				new Vector2(577, 0),
				new Vector2(577.5f, 0.3f),
				new Vector2(578, 0),
				new Vector2(578.5f, 0.4f),
				new Vector2(579, 0),
				new Vector2(579.5f, 0.3f),
				new Vector2(580, 0),
				new Vector2(580.5f, 0.4f),
				new Vector2(581, 0),
				new Vector2(581.5f, 0.3f),
				new Vector2(582, 0),
				new Vector2(582.5f, 0.4f),
				new Vector2(583, 0),
				new Vector2(583.5f, 0.3f),
				new Vector2(584, 0),
				new Vector2(584.5f, 0.4f),
				new Vector2(585, 0),
				new Vector2(585.5f, 0.3f),
				new Vector2(586, 0),
				new Vector2(610, 0),
				new Vector2(630, 10),
				new Vector2(640, 10),
				new Vector2(650, 12),
				new Vector2(650, 0),
				new Vector2(660, 0),
				new Vector2(660, 10),
				new Vector2(680, 10),
				new Vector2(690, 8),
				new Vector2(700, 10),
				new Vector2(700, -10),
				new Vector2(710, -10),
				new Vector2(710, 10),
				new Vector2(725, 5),
				new Vector2(730, 5),
				new Vector2(732, 6),
				new Vector2(732, 0),
				new Vector2(736, 0),
				new Vector2(736, 5),
				new Vector2(738, 5),
				new Vector2(740, 6),
				new Vector2(740, 0),
				new Vector2(744, 0),
				new Vector2(744, 5),
				new Vector2(748, 5),
				new Vector2(749, 5.5f),
				new Vector2(749, 0),
				new Vector2(753, 0),
				new Vector2(753, 5),
				new Vector2(756, 5),
				new Vector2(760, 7),
				new Vector2(760, 0),
				new Vector2(766, 0),
				new Vector2(766, 5),
				new Vector2(785, 5),
				new Vector2(790, 10),
				new Vector2(792, 11),
				new Vector2(794, 7),
				new Vector2(797, 8),
				new Vector2(800, 3),
				new Vector2(801, 3),
				new Vector2(802, 2),
				new Vector2(805, 4),
				new Vector2(809, 1),
				new Vector2(815, 4),
				new Vector2(816, 3.5f),
				new Vector2(818, 5),
				new Vector2(825, 9),
				new Vector2(827, 7),
				new Vector2(829, 8),
				new Vector2(832, 8),
				new Vector2(835, 3),
				new Vector2(838, 5),
				new Vector2(841, 6),
				new Vector2(850, 10),
				new Vector2(855, 12),
				new Vector2(862, 15),
				new Vector2(870, 17),
				new Vector2(880, 21),
				new Vector2(890, 21),
				new Vector2(910, 0),
				new Vector2(915, 0),
				new Vector2(925, 3),
				new Vector2(925, -30),
				new Vector2(953, -30),
				new Vector2(953, 2),
				new Vector2(960, 2),
				new Vector2(970, 8),
				new Vector2(980, 12),
				new Vector2(983, 8),
				new Vector2(985, 6),
				new Vector2(990, 6),
				new Vector2(994, 7.5f),
				new Vector2(994, -30),
				new Vector2(1005, -30),
				new Vector2(1005, 8),
				new Vector2(1020, 8),
				new Vector2(1025, 5),
				new Vector2(1055, 5),
				new Vector2(1060, 7),
				new Vector2(1060, -50),
				new Vector2(1110, -50),
				new Vector2(1128, -30),
				new Vector2(1150, -30),
				new Vector2(1180, -10),
				new Vector2(1200, 5),
				new Vector2(1220, -20),
				new Vector2(1230, -25),
				new Vector2(1245, -30),
				new Vector2(1255, -25),
				new Vector2(1265, -10),
				new Vector2(1270, -25),
				new Vector2(1280, -35),
				new Vector2(1290, -35),
				new Vector2(1300, -30),
				new Vector2(1310, -17),
				new Vector2(1320, -7),
				new Vector2(1330, -35),
				new Vector2(1350, -35),
				new Vector2(1350, 0)

		});

		// A static body's density has no effect, so only friction and restitution are changed
		// here. The shape can be disposed right after createFixture because the fixture keeps its
		// own copy of the geometry.
		fixtureDef.shape = chainShape;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0;
		world.createBody(bodyDef).createFixture(fixtureDef);
		chainShape.dispose();

		// the blockers
		bodyDef.type = BodyType.StaticBody;
		// The five boxes are 6 by 1 (setAsBox takes half sizes). Each is 10 units right and 5
		// units lower than the previous one, running from 1070,0 down to 1110,-20. They form
		// stairs inside the chain's deep pit, between its wall at x 1060, which drops to -50, and
		// the rise starting at x 1110.
		bodyDef.position.set(1070, 0);

		PolygonShape polyShape = new PolygonShape();
		polyShape.setAsBox(3, .5f);

		fixtureDef.shape = polyShape;
		// Only this first box uses friction 0.3. The other four use 0.5.
		fixtureDef.friction = 0.3f;
		fixtureDef.restitution = 0;

		box = world.createBody(bodyDef);
		box.createFixture(fixtureDef);
		polyShape.dispose();

		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(1080, -5);

		PolygonShape polyShape2 = new PolygonShape();
		polyShape2.setAsBox(3, .5f);

		fixtureDef.shape = polyShape2;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0;

		box2 = world.createBody(bodyDef);
		box2.createFixture(fixtureDef);
		polyShape2.dispose();

		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(1090, -10);

		PolygonShape polyShape3 = new PolygonShape();
		polyShape3.setAsBox(3, .5f);

		fixtureDef.shape = polyShape3;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0;

		box3 = world.createBody(bodyDef);
		box3.createFixture(fixtureDef);
		polyShape3.dispose();

		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(1100, -15);

		PolygonShape polyShape4 = new PolygonShape();
		polyShape4.setAsBox(3, .5f);

		fixtureDef.shape = polyShape4;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0;

		box4 = world.createBody(bodyDef);
		box4.createFixture(fixtureDef);
		polyShape4.dispose();

		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(1110, -20);

		PolygonShape polyShape5 = new PolygonShape();
		polyShape5.setAsBox(3, .5f);

		fixtureDef.shape = polyShape5;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0;

		box5 = world.createBody(bodyDef);
		box5.createFixture(fixtureDef);
		polyShape5.dispose();

	}

	@Override
	public void hide() {
		// Leaving this screen releases all that show() made, so show() must rebuild everything
		// before the next render.
		dispose();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Every field freed here is created in show(), so this can only run after show().
		world.dispose();
		debugRenderer.dispose();
		restart.getTexture().dispose();
		menu.getTexture().dispose();
		brake.getTexture().dispose();
		gas.getTexture().dispose();
		skin.dispose();
		batch.dispose();
		font.dispose();
		font2.dispose();
		stage.dispose();
	}

	Random r = new Random();

}
