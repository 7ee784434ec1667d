/*
 * Builds the main menu once, as a scene2d stage on an 800x480 virtual screen: a background, a
 * title, three buttons that fade in, and a label that keeps fading in and out. Each frame, render
 * clears the screen and then advances and draws the stage. show hands input back to the stage and
 * starts the looping title music when the music setting allows it. Clicks play a click sound
 * scaled from the stored volume. They then hand control to the game's select or options screen, or
 * exit the app. All state is shared through game.settings and game.asset.
 */
package com.calrenix.bomber.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrenix.bomber.AndrombermanGame;

public class MenuScreen implements Screen {
	
	private SpriteBatch batch;
	
	private OrthographicCamera cam;
	
	private AndrombermanGame game;
	
	private Stage stage;
	
	public MenuScreen(AndrombermanGame game) {
		this.game = game;
		// Every actor is made once here, so the button fade-ins play only the first time this
		// stage acts; later visits reuse the finished actors.
		loadScreen();
	}
	

	@Override
	public void render(float delta) {
		
		// Clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL11.GL_COLOR_BUFFER_BIT);
		
		// Camera
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		
		// Draw Stage
		stage.act(delta);
		stage.draw();
			

		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// The button listeners clear the input processor before they switch screens, so each
		// return to this menu sets it back to the stage.
		Gdx.input.setInputProcessor(stage);
		// Starts the music only if it is enabled and not already playing; the options screen may
		// have started it, and a second play would restart the track.
		if (!game.asset.titleMusic.isPlaying() && game.settings.music) { 
			game.asset.titleMusic.play();
		}
	}
	
	public void loadScreen()
	{
				
		// SpriteBatch
		batch = new SpriteBatch();
		
		// Camera 
		cam = new OrthographicCamera();
		cam.setToOrtho(false, 800, 480);
		
		// Stage
		stage = new Stage(800, 480, true);
		Gdx.input.setInputProcessor(stage);
		
		// Music
		game.asset.titleMusic.setLooping(true);
		// Volume is kept as a percentage from 0 to 100 and scaled to 0 to 1 here, so 60 becomes
		// 0.6.
		game.asset.titleMusic.setVolume(game.settings.musicVolume/100.0f);

		
		// Background
		final Image bg = new Image(game.asset.background);
		stage.addActor(bg);
		
		// Title
		final Label titleLabel = new Label("ANDROMBERMAN", new Label.LabelStyle(game.asset.font80, Color.YELLOW));
		titleLabel.setAlignment(800);
		titleLabel.x = 0.0f;
		titleLabel.y = 380.0f;
		titleLabel.width = 800.0f;
		titleLabel.height = 80.0f;
		stage.addActor(titleLabel);
		
		// Start Button
		final TextButton startButton = new TextButton("PLAY GAME", game.asset.skin);
		startButton.x = 70.0f;
		startButton.y = 260.0f;
		startButton.width = 260.0f;
		startButton.height = 60.0f;
		startButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				// Clearing input first keeps further touches from reaching this stage while the
				// screen changes; show restores it.
				Gdx.input.setInputProcessor(null);
				if (game.settings.sounds) {
					game.asset.clickSound.play(game.settings.soundsVolume/100.0f);
				}
				game.setScreen(game.selectScreen);
			}
			
		});
		// The button starts fully transparent and becomes opaque over 1.25 s as the stage acts.
		startButton.color.a = 0.0f;
		startButton.action(Sequence.$(FadeIn.$(1.25f)));
		stage.addActor(startButton);
		
		// Options Button
		final TextButton optionsButton = new TextButton("OPTIONS", game.asset.skin);
		optionsButton.x = 70.0f;
		optionsButton.y = 180.0f;
		optionsButton.width = 260.0f;
		optionsButton.height = 60.0f;
		optionsButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				Gdx.input.setInputProcessor(null);
				if (game.settings.sounds) {
					game.asset.clickSound.play(game.settings.soundsVolume/100.0f);
				}
				game.setScreen(game.optionsScreen);
			}
			
		});
		optionsButton.color.a = 0.0f;
		optionsButton.action(Sequence.$(FadeIn.$(1.25f)));
		stage.addActor(optionsButton);
		
		// Exit Button
		final TextButton exitButton = new TextButton("EXIT", game.asset.skin);
		exitButton.x = 70.0f;
		exitButton.y = 100.0f;
		exitButton.width = 260.0f;
		exitButton.height = 60.0f;
		exitButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if (game.settings.sounds) {
					game.asset.clickSound.play(game.settings.soundsVolume/100.0f);
				} 
				Gdx.app.exit();
			}
			
		});
		exitButton.color.a = 0.0f;
		exitButton.action(Sequence.$(FadeIn.$(1.25f)));
		stage.addActor(exitButton);
		
		// Bottom Label
		final Label bottomLabel =  new Label("Gotta bomb 'em all!", game.asset.skin);
		bottomLabel.setColor(Color.RED);
		bottomLabel.x = 50.0f;
		bottomLabel.y = 15.0f;
		bottomLabel.width = 800.0f;
		bottomLabel.color.a = 0.0f;
		// Repeats forever: a 1.25 s fade in, then a 1.25 s fade out that starts after a 0.5 s
		// delay, so one cycle takes about 3 s.
		bottomLabel.action(Forever.$(Sequence.$(FadeIn.$(1.25f), Delay.$(FadeOut.$(1.25f), 0.5f))));
		stage.addActor(bottomLabel);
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
		// Only the batch and the stage made here are released; nothing from game.asset is
		// disposed.
		batch.dispose();
		stage.dispose();
	}

}
