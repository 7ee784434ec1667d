package com.calrenix.bomber.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.calrenix.bomber.AndrombermanGame;

/**
 * First screen of the game: the splash image over the whole stage, then the main menu after
 * SPLASH_TIME seconds.
 */
public class SplashScreen implements Screen {
	
	// Seconds the splash image stays before the main menu
	public static final float SPLASH_TIME = 2.0f;
	
	/**
	 * The constructor already calls loadScreen(), which reads game.asset.splashImage, so the
	 * game's assets must be loaded before this screen is built.
	 */
	private AndrombermanGame game;
	private SpriteBatch batch;
	private OrthographicCamera cam;
	private Stage stage;
	private float shownTime;
	
	public SplashScreen(AndrombermanGame game) {
		this.game = game;
		loadScreen();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();

		stage.act(delta);
		stage.draw();

		batch.end();
		
		// The time is counted after the frame is drawn, so the splash is drawn at least once
		// before the switch.
		shownTime += delta;
		if (shownTime >= SPLASH_TIME) {
			game.setScreen(game.menuScreen);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// The stage takes the input, so a tap during the splash reaches none of the screens built
		// after it.
		Gdx.input.setInputProcessor(stage);
		// Resetting here means that showing the splash again restarts the full SPLASH_TIME.
		shownTime = 0;
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
	}
	
	public void loadScreen() {
		
		batch = new SpriteBatch();
		cam = new OrthographicCamera();
		// The camera and the stage share the same 800x480 space, so the image placed at 0,0 with
		// size 800x480 fills it.
		cam.setToOrtho(false, 800, 480);

		stage = new Stage(800, 480, true);
		
		Image splash = new Image(game.asset.splashImage);
		splash.x = 0;
		splash.y = 0;
		splash.width = 800;
		splash.height = 480;
		stage.addActor(splash);
	}
}
