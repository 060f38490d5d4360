/*
 * Builds a menu on a scene2d Stage whose two buttons slide down into place: PLAY switches the game
 * to LevelMenu and EXIT quits the application. show() creates the stage, skin and table, and
 * render() and resize() use them, so show() must come first. hide() frees them again, which is why
 * each visit to this menu needs a new MainMenu.
 */
package com.taldalio.vectorracing.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The first screen: PLAY leads to the car choice in LevelMenu, EXIT quits the game.
 */
public class MainMenu implements Screen {
    private Stage stage;
    private Skin skin;
    private Table table;

    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    public void resize(int width, int height) {
        // The table fills the stage, so it has to lay out again at the new viewport size or the
        // buttons keep their old positions.
        stage.getViewport().update(width, height, false);
        table.invalidateHierarchy();
    }

    public void show() {
        stage = new Stage();
        // Clicks reach the buttons only while this stage is the input processor.
        Gdx.input.setInputProcessor(stage);

        // The skin and its atlas are loaded on every show and freed in dispose().
        skin = new Skin(Gdx.files.internal("ui/menuSkin.json"), new TextureAtlas("ui/atlas.pack"));
        table = new Table(skin);
        table.setFillParent(true);

        TextButton play = new TextButton("PLAY", skin);
        play.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new LevelMenu());
            }
        });
        play.pad(15);
        TextButton exit = new TextButton("EXIT", skin);
        exit.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.exit();
            }
        });
        exit.pad(15);
        // uniformX and fillX give PLAY and EXIT the width of the wider button.
        table.add(play).uniformX().fillX().row();
        table.add(exit).uniformX().fillX().spaceTop(30).row();
        stage.addActor(table);
        // The stage starts one stage height up and moves to 0 over 0.5 s. Headless.click renders
        // 40 frames (about 0.67 s at 1/60 s) so that this slide has ended first.
        stage.addAction(sequence(Actions.moveTo(0, stage.getHeight()),
                Actions.moveTo(0, 0, 0.5f))
        );
    }

    /**
     * Game.setScreen calls hide() on the screen being left, so leaving the menu frees its stage
     * and skin.
     */
    public void hide() {
        dispose();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
        stage.dispose();
        skin.dispose();
    }
}
