/*
 * Lets the player pick one of four bomberman colours and then go on to stage selection or back to
 * the menu. The constructor builds every actor once through loadScreen, so the same actors and
 * their running actions persist each time the screen is shown again. render advances and draws the
 * stage every frame. show hands input back to the stage and plays the sound of the colour
 * currently chosen. Clicking a figure writes its code into game.settings.playerColorChoosen and
 * moves the looping pulse-and-rock animation onto that figure. The two buttons drop input and
 * switch screens.
 */
package com.calrenix.bomber.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrenix.bomber.AndrombermanGame;

public class SelectScreen implements Screen{
	private AndrombermanGame game;
	private SpriteBatch batch;
	private OrthographicCamera cam;
	/**
	 * Owns every actor on the screen, including the click listeners, so it must receive input for
	 * anything here to respond.
	 */
	private Stage stage;
	
	public SelectScreen(AndrombermanGame game) {
		this.game = game;
		// loadScreen also resets the choice to white, but only here at construction, so a choice
		// made earlier survives later visits to this screen.
		loadScreen();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();

		// Advances the fade-ins and the looping figure animations by delta seconds before they are
		// drawn.
		stage.act(delta);
		stage.draw();

		batch.end();
	}

	@Override
	public void resize(int width, int height) {		
	}

	@Override
	public void show() {
		// Both buttons set the input processor to null before leaving, so without this line the
		// screen would ignore every click when it is shown again.
		Gdx.input.setInputProcessor(stage);
		
		// color codes: 0 white, 1 black, 2 blue, 3 red
		switch (game.settings.playerColorChoosen) {
		case 0:
			if (game.settings.sounds)
				game.asset.whiteSound.play(game.settings.soundsVolume/100f);
			break;
		case 1:
			if (game.settings.sounds)
				game.asset.blackSound.play(game.settings.soundsVolume/100f);
			break;
		case 2:
			if (game.settings.sounds)
				game.asset.blueSound.play(game.settings.soundsVolume/100f);
			break;
		case 3:
			if (game.settings.sounds)
				game.asset.redSound.play(game.settings.soundsVolume/100f);
			break;
		default:
			break;
		}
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
		// Textures, fonts, sounds and the skin come from game.asset and are not released here.
		batch.dispose();
		stage.dispose();
	}
	
	public void loadScreen(){
		
		batch = new SpriteBatch();
		cam = new OrthographicCamera();
		// 800x480 with y pointing up; every position below is in this space.
		cam.setToOrtho(false, 800, 480);

		stage = new Stage(800, 480, true);
		Gdx.input.setInputProcessor(stage);
		
		Image bg = new Image(this.game.asset.background);	
		// Added first so it is drawn beneath every later actor.
		stage.addActor(bg);

		Label titleLabel = new Label("ChOOSE A COLOR",new Label.LabelStyle(this.game.asset.font80, Color.YELLOW));
		titleLabel.setAlignment(800);
		titleLabel.x = 0;
		// The label spans the full width from y 380 to 460, near the top of the 480-high view.
		titleLabel.y = 380;
		titleLabel.width = 800;
		titleLabel.height = 80;
		stage.addActor(titleLabel);
		
		TextButton startButton = new TextButton("SELECT STAGE", this.game.asset.skin);
		// The two 260-wide buttons sit at x 130–390 and 410–670, leaving a 20-unit gap centred on
		// x 400.
		startButton.x = 410;
		startButton.y = 20;
		startButton.width = 260;
		startButton.height = 60;		
		startButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// Clearing input stops further clicks from reaching this stage during the screen
				// change, until show sets it again.
				Gdx.input.setInputProcessor( null );
				if (game.settings.sounds)
					game.asset.clickSound.play(game.settings.soundsVolume/100f);
				game.setScreen(game.stageScreen);
			}
        });
		// Starts fully transparent and fades in over 1.25 s. Because the actors are built only
		// once, the fade plays only on the first showing.
		startButton.color.a = 0;
		startButton.action(Sequence.$(FadeIn.$(1.25f)));
		stage.addActor(startButton);
		
		TextButton backButton = new TextButton("BACK", this.game.asset.skin);			
		backButton.x = 130;
		backButton.y = 20;
		backButton.width = 260;
		backButton.height = 60;		
		backButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				Gdx.input.setInputProcessor( null );
				if (game.settings.sounds)
					game.asset.clickSound.play(game.settings.soundsVolume/100f);
				game.setScreen(game.menuScreen);
			}
        });
		backButton.color.a = 0;
		backButton.action(Sequence.$(FadeIn.$(1.25f)));
		stage.addActor(backButton);
		
		// Declared final so that each anonymous listener can reach all four figures and reset the
		// ones not chosen.
		final Image whiteButton = new Image(this.game.asset.whiteBomberman);
		final Image blueButton = new Image(this.game.asset.blueBomberman);
		final Image redButton = new Image(this.game.asset.redBomberman);
		final Image blackButton = new Image(this.game.asset.blackBomberman);
		
		// Figures sit at x 50, 230, 410 and 590, each 160 wide with 20-unit gaps, ending at 750
		// and leaving a 50-unit margin on each side.
		whiteButton.x = 50;
		whiteButton.y = 120;
		whiteButton.width = 160;
		whiteButton.height = 200;
		// Pulse: grows to 1.1 over 0.5 s and shrinks back over 0.5 s, repeating once per second.
		whiteButton.action(Forever.$(Sequence.$(ScaleTo.$(1.1f, 1.1f, 0.5f), ScaleTo.$(1, 1, 0.5f))));
		// Tilts to -5 degrees at once, then swings +10 and -10 over one second each, so the figure
		// rocks between -5 and +5.
		whiteButton.action(Sequence.$(RotateBy.$(-5, 0), Forever.$(Sequence.$(RotateBy.$(10, 1), RotateBy.$(-10, 1)))));
		// White starts selected to match the animation just given to the white figure.
		this.game.settings.playerColorChoosen = 0;
		whiteButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				if (game.settings.sounds)
					game.asset.whiteSound.play(game.settings.soundsVolume/100f);
				game.settings.playerColorChoosen = 0;
				
				// Before the selected figure gets its looping actions, all four must drop theirs
				// and snap back to rotation 0 and scale 1; otherwise the others would keep rocking
				// or freeze mid-tilt, and a figure clicked again would pile up its actions.
				blueButton.clearActions();
				blueButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				redButton.clearActions();
				redButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				blackButton.clearActions();
				blackButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));				
				
				whiteButton.clearActions();
				// clearActions can stop the rock mid-swing at any angle, so the figure is snapped
				// upright and to scale 1 before its new loops start.
				whiteButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				whiteButton.action(Forever.$(Sequence.$(ScaleTo.$(1.1f, 1.1f, 0.5f), ScaleTo.$(1, 1, 0.5f))));
				whiteButton.action(Sequence.$(RotateBy.$(-5, 0), Forever.$(Sequence.$(RotateBy.$(10, 1), RotateBy.$(-10, 1)))));
			}
        });		
		stage.addActor(whiteButton);
		
		blueButton.x = 230;
		blueButton.y = 120;
		blueButton.width = 160;
		blueButton.height = 200;
		blueButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				if (game.settings.sounds)
					game.asset.blueSound.play(game.settings.soundsVolume/100f);
				// Same reset-and-animate pattern as the white figure, with code 2.
				game.settings.playerColorChoosen = 2;
				
				whiteButton.clearActions();
				whiteButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				redButton.clearActions();
				redButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				blackButton.clearActions();
				blackButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));	
				
				blueButton.clearActions();
				blueButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				blueButton.action(Forever.$(Sequence.$(ScaleTo.$(1.1f, 1.1f, 0.5f), ScaleTo.$(1, 1, 0.5f))));
				blueButton.action(Sequence.$(RotateBy.$(-5, 0), Forever.$(Sequence.$(RotateBy.$(10, 1), RotateBy.$(-10, 1)))));		
			}
        });	
		stage.addActor(blueButton);
				
		redButton.x = 410;
		redButton.y = 120;
		redButton.width = 160;
		redButton.height = 200;
		redButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				if (game.settings.sounds)
					game.asset.redSound.play(game.settings.soundsVolume/100f);
				// Red stores code 3; the other three figures are reset before red gets the loops.
				game.settings.playerColorChoosen = 3;
				
				whiteButton.clearActions();
				whiteButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				blueButton.clearActions();
				blueButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				blackButton.clearActions();
				blackButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));	
				
				redButton.clearActions();
				redButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				redButton.action(Forever.$(Sequence.$(ScaleTo.$(1.1f, 1.1f, 0.5f), ScaleTo.$(1, 1, 0.5f))));
				redButton.action(Sequence.$(RotateBy.$(-5, 0), Forever.$(Sequence.$(RotateBy.$(10, 1), RotateBy.$(-10, 1)))));
				
			}
        });		
		stage.addActor(redButton);

		
		// Rightmost figure; its listener stores code 1 for black.
		blackButton.x = 590;
		blackButton.y = 120;
		blackButton.width = 160;
		blackButton.height = 200;
		blackButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				if (game.settings.sounds)
					game.asset.blackSound.play(game.settings.soundsVolume/100f);
				// Codes are not in screen order: black, the rightmost figure, is 1, while blue and
				// red, further left, are 2 and 3.
				game.settings.playerColorChoosen = 1;
				
				blueButton.clearActions();
				blueButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				redButton.clearActions();
				redButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				whiteButton.clearActions();
				whiteButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));	
				
				blackButton.clearActions();
				blackButton.action(Sequence.$( RotateTo.$(0, 0), ScaleTo.$(1, 1, 0) ));
				blackButton.action(Forever.$(Sequence.$(ScaleTo.$(1.1f, 1.1f, 0.5f), ScaleTo.$(1, 1, 0.5f))));				
				blackButton.action(Sequence.$(RotateBy.$(-5, 0), Forever.$(Sequence.$(RotateBy.$(10, 1), RotateBy.$(-10, 1)))));
			}
        });		
		stage.addActor(blackButton);
		
		
	}

}
