/*
 * A car-selection screen built on libGDX scene2d: show builds a stage holding a high-score label,
 * three car buttons and a back button, slides it in from the top and routes input to it. render
 * advances the stage's actions, draws the stage, then draws the three car sprites over the thirds
 * of the screen. Each car button records its car number, resets Play's static start position, tops
 * up Play's lives and switches to a new Play screen. hide releases what show created, so show must
 * run again before this screen can render.
 */
package com.taldalio.vectorracing.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.taldalio.vectorracing.SaveandLoad;

public class LevelMenu implements Screen{
    private Stage stage;
    private Skin skin;
    private Table table;
    /**
     * Static, so the value outlives this screen. Each button stores its own number: CAR 1 stores
     * 1, CAR 2 stores 2, CAR 3 stores 3.
     */
    public static float choosecar;
    private SpriteBatch batch;
    private Sprite car1, car2, car3;

    private BitmapFont font;
    public static boolean removead= false;
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        // The BACK slide ends by setting the main menu, which has disposed this screen.
        if (((Game) Gdx.app.getApplicationListener()).getScreen() != this) return;
        stage.draw();
        // isKeyPressed is polled each frame, and setCatchBackKey in show keeps the Android back
        // key from closing the app. Returning right after setScreen skips drawing with the batch
        // that hide has just disposed.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            ((Game)Gdx.app.getApplicationListener()).setScreen(new MainMenu());
            return;
        }
        batch.begin();
        // Integer division places each sprite 50 pixels left of the middle of its third. With a
        // 900 by 600 window the x values are 100, 400 and 700, and y is 330.
        batch.draw(car1, Gdx.graphics.getWidth()/3/2-50,Gdx.graphics.getHeight()/2+30 );
        batch.draw(car2, Gdx.graphics.getWidth()/3+Gdx.graphics.getWidth()/3/2-50, Gdx.graphics.getHeight()/2+30);
        batch.draw(car3, Gdx.graphics.getWidth()/3+Gdx.graphics.getWidth()/3+Gdx.graphics.getWidth()/3/2-50, Gdx.graphics.getHeight()/2+30);
        batch.end();
    }

    public void resize(int width, int height) {
        // Passing false leaves the camera uncentered. invalidateHierarchy makes the fill-parent
        // table lay out again at the new size.
        stage.getViewport().update(width, height, false);
        table.invalidateHierarchy();
    }

    public void show() {
        Gdx.input.setCatchBackKey(true);
        stage = new Stage();
        batch=new SpriteBatch();
        // The stage must be the input processor, or the buttons never receive clicks.
        Gdx.input.setInputProcessor(stage);

        car1=new Sprite(new Texture("img/car1.png"));
        car2=new Sprite(new Texture("img/car2.png"));
        car3=new Sprite(new Texture("img/car3.png"));
        skin = new Skin(Gdx.files.internal("ui/menuSkin.json"), new TextureAtlas("ui/atlas.pack"));
        table = new Table(skin);
        table.setFillParent(true);

        final TextButton play = new TextButton("CAR 1", skin,"default");
        play.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                choosecar=1f;
                // Play reads these static start coordinates, so they are reset before the new Play
                // screen is created.
                Play.X=0;
                Play.Y=10;
                // Lives are only raised, never lowered. Without donate, 1 becomes 3 and 5 stays 5.
                // With donate, 5 becomes 10 and 12 stays 12.
                if(SaveandLoad.donate==false&& Play.lives<=2)
                    Play.lives=3;
                if(SaveandLoad.donate==true&& Play.lives<=9)
                    Play.lives=10;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Play());
            }
        });
        play.pad(15);
        final TextButton play2 = new TextButton("CAR 2", skin,"default");
        play2.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                choosecar=2f;
                Play.X=0;
                Play.Y=10;
                if(SaveandLoad.donate==false&& Play.lives<=2)
                    Play.lives=3;
                if(SaveandLoad.donate==true&& Play.lives<=9)
                    Play.lives=10;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Play());
            }
        });
        play2.pad(15);
        final TextButton play3 = new TextButton("CAR 3", skin,"default");
        play3.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                choosecar=3f;
                Play.X=0;
                Play.Y=10;
                if(SaveandLoad.donate==false&& Play.lives<=2)
                    Play.lives=3;
                if(SaveandLoad.donate==true&& Play.lives<=9)
                    Play.lives=10;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Play());
            }
        });
        play3.pad(15);
        TextButton back = new TextButton("BACK", skin);
        back.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // An action added to the stage runs on its root group, so the whole menu slides up
                // by one stage height over half a second. Only then does run switch to the main
                // menu.
                stage.addAction(sequence(Actions.moveTo(0, stage.getHeight(),
                        0.5f),
                        run(new Runnable() {
                            public void run() {
                                ((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
                            }
                        })));
            }
        });
        back.pad(10);
        // colspan(3) lets the label span the three button columns. The bottom spacing pushes the
        // buttons down.
        table.add(new Label("High score: "+Play.level+" level", skin, "default")).colspan(3).spaceBottom(150).expandX().row();
        // uniformX gives the three car buttons equal widths.
        table.add(play).uniformX().spaceTop(100);
        table.add(play2).uniformX().spaceTop(100);
        table.add(play3).uniformX().spaceTop(100).row();
        table.add(back).uniformX().spaceTop(30).colspan(3).expandX().bottom().center().row();
        stage.addActor(table);
        // The first moveTo has no duration, so the root jumps above the screen at once and then
        // slides down to 0 over half a second.
        stage.addAction(sequence(Actions.moveTo(0, stage.getHeight()),
                Actions.moveTo(0, 0, 0.5f))
        );
    }

    /**
     * Game.setScreen calls hide on the outgoing screen, so leaving this screen frees the stage, the
     * skin, the batch and the car textures.
     */
    public void hide() {
        dispose();
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * This method runs on every exit through hide, and it assumes show has created each of these
     * objects.
     */
    public void dispose() {
        stage.dispose();
        skin.dispose();
        batch.dispose();
        car1.getTexture().dispose();
        car2.getTexture().dispose();
        car3.getTexture().dispose();
    }
}
