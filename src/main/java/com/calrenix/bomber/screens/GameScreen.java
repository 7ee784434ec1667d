package com.calrenix.bomber.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL11;
import com.calrenix.bomber.AndrombermanGame;
import com.calrenix.bomber.WorldRenderer;
import com.calrenix.bomber.controller.WorldController;
import com.calrenix.bomber.gameelements.World;

/**
 * Screen that builds and runs a match, stepping the world, drawing it, then updating the
 * controller each frame.
 */
public class GameScreen implements Screen {
	
	// Fixed time step
	public static final float fixedTimeStep = 1.0f/50.0f;
	
	private World world;
	
	private WorldRenderer renderer;
	
	private WorldController controller;
	
	private AndrombermanGame game;
	
	public GameScreen(AndrombermanGame game) {
		this.game = game;
	}
	
	@Override
	public void show() {
		
		// A new world is built only when resetLevel is set, so coming back from the options screen
		// resumes the current match instead of restarting it.
		if (game.settings.resetLevel) {
		
			world = new World(game);

			// The last match's renderer is not used again.
			if (renderer != null)
				renderer.dispose();
			renderer = new WorldRenderer(world, game);

			controller = new WorldController(world, renderer);

			world.resetWorld();

			// The level file name comes from the selected level number, for example level 3 loads
			// "levels/level3.txt".
			world.loadLevel("levels/level"+game.settings.selectedLevel+".txt");

			world.generateBlocks();

			world.addPlayer();

			world.addBot(game.settings.botNumber);
			
			if (game.settings.sounds) {
				game.asset.startSound.play(game.settings.soundsVolume/100.0f);
			
			}
			// Cleared after setup so the next show() keeps the running match.
			game.settings.resetLevel = false;
		}
	}
	
	@Override
	public void render(float delta) {

		// Limit max delta time
		// With delta capped at fixedTimeStep, a long frame still advances the world by at most
		// 1/50 s, so at 10 fps the game runs slower rather than skipping ahead.
		if (delta > fixedTimeStep)
		    delta = fixedTimeStep;
		
		// Clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL11.GL_COLOR_BUFFER_BIT);
		
		// Update world
		world.update(delta);
		
		// Render Game
		renderer.render(delta);
		
		// Handle touches on the controls and the pause menu
		controller.update(delta);
	}

	@Override
	public void resize(int width, int height) {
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
	}

}
