/*
 * Shows the end-of-level result screen. It displays a win or lose title, the run's statistics read
 * from the shared World, and buttons that fade in and hand control to the game's other screens.
 * The constructor builds the camera, batch, stage, background and title through loadScreen. show
 * then adds the statistic labels and, only on a win, may save the level's best score to a local
 * file. Button clicks clear the input processor before switching screens, and hide disposes the
 * batch and stage, so the instance cannot be drawn again afterwards.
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
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrenix.bomber.AndrombermanGame;
import com.calrenix.bomber.gameelements.World;

public class WinLoseScreen implements Screen {

	private SpriteBatch batch;
	private OrthographicCamera cam;
	private Stage stage;
	private World world;
	private AndrombermanGame game;
	/**
	 * True means the level was won; it chooses the title text and colour, the sound played and
	 * which buttons appear.
	 */
	private boolean completed;

	public WinLoseScreen(World world, AndrombermanGame game, boolean completed) {

		this.world = world;
		this.game = game;
		this.completed = completed;
		// loadScreen reads game.asset and completed, so all three fields must be assigned before
		// this call.
		loadScreen();
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		// act advances the buttons' fade-in actions by delta before draw renders them, so skipping
		// act would leave the buttons invisible.
		stage.act(delta);
		stage.draw();
		batch.end();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Draw score table
		Label highscoreLabel = new Label("highscore: " + world.highscore, new LabelStyle(game.asset.font36, Color.WHITE));
		// Each statistic label spans the full 800-unit width, 50 units tall, stacked in 45-unit
		// steps from y 315 down to 90, all with the same alignment value.
		highscoreLabel.x = 0;
		highscoreLabel.y = 315;
		highscoreLabel.width = 800;
		highscoreLabel.height = 50;
		highscoreLabel.setAlignment(2);
		stage.addActor(highscoreLabel);

		Label timeLabel = new Label("Time played: " + convertTime(world.timePlayed), new LabelStyle(game.asset.font36,
				Color.WHITE));
		timeLabel.x = 0;
		timeLabel.y = 270;
		timeLabel.width = 800;
		timeLabel.height = 50;
		timeLabel.setAlignment(2);
		stage.addActor(timeLabel);

		Label andmanLabel = new Label("Enemies killed: " + world.andmanHighscore, new LabelStyle(game.asset.font36,
				Color.WHITE));
		andmanLabel.x = 0;
		andmanLabel.y = 225;
		andmanLabel.width = 800;
		andmanLabel.height = 50;
		andmanLabel.setAlignment(2);
		stage.addActor(andmanLabel);

		Label blockLabel = new Label("Block destroyed: " + world.blockHighscore, new LabelStyle(game.asset.font36,
				Color.WHITE));
		blockLabel.x = 0;
		blockLabel.y = 180;
		blockLabel.width = 800;
		blockLabel.height = 50;
		blockLabel.setAlignment(2);
		stage.addActor(blockLabel);

		Label bombLabel = new Label("Double explosion: " + world.bombHighscore, new LabelStyle(game.asset.font36,
				Color.WHITE));
		bombLabel.x = 0;
		bombLabel.y = 135;
		bombLabel.width = 800;
		bombLabel.height = 50;
		bombLabel.setAlignment(2);
		stage.addActor(bombLabel);

		Label bonusLabel = new Label("Bonus destroyed: " + world.bonusHighscore, new LabelStyle(game.asset.font36,
				Color.WHITE));
		bonusLabel.x = 0;
		bonusLabel.y = 90;
		bonusLabel.width = 800;
		bonusLabel.height = 50;
		bonusLabel.setAlignment(2);
		stage.addActor(bonusLabel);

		if (completed) {
			if (game.settings.sounds)
				game.asset.winnerSound.play(game.settings.soundsVolume / 100f);

			// The best score for each level is kept as plain text in local file "level<N>.txt". An
			// existing file is overwritten only when the new highscore is strictly greater: stored
			// 120 and new 150 writes 150, while a new 120 leaves it.
			if (Gdx.files.local("level" + game.settings.selectedLevel + ".txt").exists()) {
				// parseInt throws NumberFormatException if the file holds anything other than an
				// integer.
				int oldscore = Integer.parseInt(Gdx.files.local("level" + game.settings.selectedLevel + ".txt")
						.readString());
				if (world.highscore > oldscore) {
					Gdx.files.local("level" + game.settings.selectedLevel + ".txt").writeString(
							Integer.toString(world.highscore), false);
				}
			} else {
				// On the first win of a level, its file is created and the next level's file is
				// written with "0".
				Gdx.files.local("level" + game.settings.selectedLevel + ".txt").writeString(
						Integer.toString(world.highscore), false);
				Gdx.files.local("level" + (game.settings.selectedLevel + 1) + ".txt").writeString("0", false);
			}

			// Next level button
			final TextButton nextLevel = new TextButton("next level", game.asset.skin);
			nextLevel.x = 410;
			nextLevel.y = 20;
			nextLevel.width = 260;
			nextLevel.height = 60;

			nextLevel.setClickListener(new ClickListener() {
				public void click(Actor actor, float x, float y) {
					// Clearing the input processor first stops this stage from receiving further
					// touches once the screen switches.
					Gdx.input.setInputProcessor(null);
					// selectedLevel is incremented and a level reset is flagged in the shared
					// settings before gameScreen is set.
					game.settings.selectedLevel++;
					if (game.settings.sounds)
						game.asset.clickSound.play(game.settings.soundsVolume / 100f);
					game.settings.resetLevel = true;
					game.setScreen(game.gameScreen);
				}

			});

			// Alpha starts at 0 so FadeIn raises the button from invisible to opaque over 1.25
			// seconds.
			nextLevel.color.a = 0;
			nextLevel.action(Sequence.$(FadeIn.$(1.25f)));

			// The next-level button is added only while selectedLevel < numberLevels; on level 5
			// of 5, only the main-menu button appears.
			if (game.settings.selectedLevel < game.settings.numberLevels) stage.addActor(nextLevel);

			// Main menu button
			final TextButton menuButton = new TextButton("main menu", game.asset.skin);
			menuButton.x = 130;
			menuButton.y = 20;
			menuButton.width = 260;
			menuButton.height = 60;

			menuButton.setClickListener(new ClickListener() {

				public void click(Actor actor, float x, float y) {
					Gdx.input.setInputProcessor(null);
					if (game.settings.sounds)
						game.asset.clickSound.play(game.settings.soundsVolume / 100f);
					game.setScreen(game.menuScreen);

				}

			});

			menuButton.color.a = 0;
			menuButton.action(Sequence.$(FadeIn.$(1.25f)));

			stage.addActor(menuButton);

		} else {
			if (game.settings.sounds)
				game.asset.gameOverSound.play(game.settings.soundsVolume / 100f);
			// Retry button
			final TextButton replayLevel = new TextButton("replay", game.asset.skin);
			// Replay leaves selectedLevel unchanged and only flags a level reset, so the same
			// level is shown again.
			replayLevel.x = 410;
			replayLevel.y = 20;
			replayLevel.width = 260;
			replayLevel.height = 60;

			replayLevel.setClickListener(new ClickListener() {

				public void click(Actor actor, float x, float y) {
					Gdx.input.setInputProcessor(null);
					if (game.settings.sounds)
						game.asset.clickSound.play(game.settings.soundsVolume / 100f);
					game.settings.resetLevel = true;
					game.setScreen(game.gameScreen);

				}

			});

			replayLevel.color.a = 0;
			replayLevel.action(Sequence.$(FadeIn.$(1.25f)));

			stage.addActor(replayLevel);

			// Main menu button
			final TextButton menuButton = new TextButton("main menu", game.asset.skin);
			menuButton.x = 130;
			menuButton.y = 20;
			menuButton.width = 260;
			menuButton.height = 60;

			menuButton.setClickListener(new ClickListener() {

				public void click(Actor actor, float x, float y) {
					Gdx.input.setInputProcessor(null);
					if (game.settings.sounds)
						game.asset.clickSound.play(game.settings.soundsVolume / 100f);
					game.setScreen(game.menuScreen);

				}
			});

			menuButton.color.a = 0;
			menuButton.action(Sequence.$(FadeIn.$(1.25f)));

			stage.addActor(menuButton);

		}

		// The stage is set again as the input processor here, after loadScreen already did so in
		// the constructor.
		Gdx.input.setInputProcessor(stage);
	}

	public void loadScreen() {
		// Initialize the camera, batch and stage
		batch = new SpriteBatch();
		cam = new OrthographicCamera();
		// Both the camera and the stage use an 800x480 virtual space, which all the coordinates in
		// this class assume.
		cam.setToOrtho(false, 800, 480);
		stage = new Stage(800, 480, true);
		Gdx.input.setInputProcessor(stage);

		Image bg = new Image(game.asset.background);
		stage.addActor(bg);

		Label titleLabel;
		if (completed) {
			titleLabel = new Label("you win", new LabelStyle(game.asset.font80, Color.GREEN));
		} else {
			titleLabel = new Label("you lose", new LabelStyle(game.asset.font80, Color.RED));
		}

		titleLabel.setAlignment(800);
		titleLabel.x = 0;
		titleLabel.y = 380;
		titleLabel.width = 800;
		titleLabel.height = 80;
		stage.addActor(titleLabel);

	}

	@Override
	public void hide() {
		// Each finished game builds a new screen, so this one is not shown again.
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
		// Called from hide, so the batch and stage are released as soon as another screen replaces
		// this one.
		batch.dispose();
		stage.dispose();
	}

	// -----------------------------------Additional methods-------------------------------------//
	public String convertTime(long gameTime) {
		// gameTime is divided by 1000 and then by 60 to get minutes, and the seconds left over are
		// padded to two digits. For example, 125000 gives 2 minutes and 125 - 120 = 5 seconds, so
		// "2:05". Any value of 0 or less gives "0:00", and 500 also gives "0:00" through the
		// padding branch.
		String time;
		if (gameTime > 0) {
			time = (gameTime / 1000 / 60) + ":";
			if ((gameTime / 1000 - (gameTime / 1000 / 60) * 60) > 9)
				time = time + (gameTime / 1000 - (gameTime / 1000 / 60) * 60);
			else
				time = time + "0" + (gameTime / 1000 - (gameTime / 1000 / 60) * 60);

		} else {
			time = "0:00";
		}
		return time;
	}
}
