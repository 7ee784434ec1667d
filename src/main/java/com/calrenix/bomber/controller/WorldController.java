/*
 * Turns multi-touch input into game actions each frame. update polls up to five pointers and sends
 * each held one to movementCommands while the game runs, or to hudCommands on the pause menu. Each
 * Pressed method unprojects pointer i through the HUD camera and tests it against one rectangle,
 * first writing its bounds into the shared x1, x2, y1, y2 fields, which therefore hold only the
 * last rectangle tested. Movement repeats on every frame a finger is held, while the bomb, pause
 * and menu buttons react only on frames with a new touch.
 */
package com.calrenix.bomber.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.calrenix.bomber.WorldRenderer;
import com.calrenix.bomber.gameelements.World;

public class WorldController {

	/**
	 * Overwritten by every Pressed call with pointer i's position in HUD camera coordinates.
	 */
	private Vector3 touchPos;
	
	private float x1,x2,y1,y2;			// variabili per delimitare le aree sullo schermo 
	private int x,y; 		    // coordinate del tocco sullo schermo
	
	private World world;
	private WorldRenderer renderer;
	
	public WorldController (World world, WorldRenderer renderer) {
		touchPos = new Vector3();
		this.world = world;
		this.renderer = renderer;
	}
	
	public void update (float delta) {
		// Pointer indices 0 to 4; pointers not currently down are ignored.
		for (int i = 0; i < 5; i++) {
			if ( Gdx.input.isTouched(i)) {
				if (world.gameRunning) movementCommands(i, delta);
				else hudCommands(i,delta);
			} 
		}
	}
	
	// metodo che controlla i pulsanti del menu di pausa
	public void hudCommands (int i, float delta) {
		// justTouched is true for a new touch by any pointer, so on such a frame every held
		// pointer is tested against the buttons.
		if (Gdx.input.justTouched()) {
			x = Gdx.input.getX(i);
			y = Gdx.input.getY(i);
			if (pausePressed(i,x,y)) {
				// Only reached while the game is paused, so this resumes play and clears
				// screenObtained.
				if (world.gameRunning) world.gameRunning = false;
				else {
					world.game.settings.screenObtained = false;
					world.gameRunning = true;
				}
			}
			if (optionsPressed(i,x,y)) {
				// The flag is set before the screen switch so the options screen sees it.
				world.game.settings.backToGame = true;
				world.game.setScreen(world.game.optionsScreen);
			}
			if (restartPressed(i, x, y)) {
				// resetLevel is set before the game screen is shown again.
				world.game.settings.resetLevel = true;
				world.game.setScreen(world.game.gameScreen);
			}
			if (backPressed(i,x,y)) {
				world.game.setScreen(world.game.menuScreen);
			}
		}
	}
	
	// metodo che controlla lo stato del touch passato come parametro sullo schermo quando il gioco e' in esecuzione
	public void movementCommands (int i, float delta) {
		if (Gdx.input.isTouched(i)) {
			x = Gdx.input.getX(i);
			y = Gdx.input.getY(i);
			// The else-if chain gives one direction per pointer per frame, in the order left,
			// right, down, up; a second finger can add another.
			if (leftPressed(i,x,y)) {
				world.getAndman(world.game.settings.playerNumber).moveLeft(delta,true);
			} else if (rightPressed(i,x,y)) {
				world.getAndman(world.game.settings.playerNumber).moveRight(delta,true);
			} else if (downPressed(i,x,y)) {
				world.getAndman(world.game.settings.playerNumber).moveDown(delta,true);
			} else if (upPressed(i,x,y)) {
				world.getAndman(world.game.settings.playerNumber).moveUp(delta,true);
			}
		}
		if (Gdx.input.justTouched()) {
			x = Gdx.input.getX(i);
			y = Gdx.input.getY(i);
			// Tested only on new touches, so holding the button neither repeats bombs nor toggles
			// pause twice.
			if (bombPressed(i,x,y)) {
				world.getAndman(world.game.settings.playerNumber).newBomb();
			}
			if (pausePressed(i,x,y)) {
				// Here the game is running, so this pauses it; screenObtained is left as is.
				if (world.gameRunning) world.gameRunning = false;
				else world.gameRunning = true;
			}
		}
	}
	
	/**
	 * Top-right square whose side is hudBomb / 2 HUD pixels: with an 800x480 HUD, hudBomb 64 and
	 * pixel size 1, it spans x 768 to 800 and y 448 to 480.
	 */
	public boolean pausePressed (int i,float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		// Unprojecting turns screen coordinates, whose y grows downward, into HUD camera
		// coordinates.
		renderer.camHud.unproject(touchPos);
		x1 = renderer.screenWidth - renderer.pixelXHud * (world.game.settings.hudBomb / 2.0f);
		x2 = renderer.screenWidth;
		y1 = renderer.screenHeight;
		y2 = renderer.screenHeight - renderer.pixelYHud * (world.game.settings.hudBomb / 2.0f);      // dimensione bomb / 2 (numero di pixel * pixel)
		// y1 is the upper edge and y2 the lower one; all edges are inclusive.
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;

	}
	
	/**
	 * Full-width band between HUD y 220 and 270, given in fixed camera units that do not scale
	 * with pixelYHud.
	 */
	public boolean optionsPressed (int i,float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		renderer.camHud.unproject(touchPos);
		x1 = 0;
		x2 = renderer.screenWidth;
		y1 = 270;
		y2 = 220;
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;

	}
	
	/**
	 * Full-width band from y 170 to 220, just below the options band; the two share the edge y =
	 * 220, where both inclusive tests hold.
	 */
	public boolean restartPressed (int i, float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		renderer.camHud.unproject(touchPos);
		x1 = 0;
		x2 = renderer.screenWidth;
		y1 = 220;
		y2 = 170;
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;

	}
	
	/**
	 * Full-width band from y 120 to 170, sharing the edge y = 170 with the restart band.
	 */
	public boolean backPressed (int i, float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		renderer.camHud.unproject(touchPos);
		x1 = 0;
		x2 = renderer.screenWidth;
		y1 = 170;
		y2 = 120;
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;

	}
	
	/**
	 * Bottom-right square whose side is hudBomb HUD pixels.
	 */
	public boolean bombPressed (int i,float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		renderer.camHud.unproject(touchPos);
		x1 = renderer.screenWidth - world.game.settings.hudBomb * renderer.pixelXHud;
		x2 = renderer.screenWidth;
		y1 = world.game.settings.hudBomb * renderer.pixelYHud;
		y2 = 0;
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;
	}
	
	/**
	 * The arrow pad is a square of side hudArrows HUD pixels in the bottom-left corner, split into
	 * a 3x3 grid; left is the left column, middle row. With a 150-pixel side it spans x 0 to 50
	 * and y 50 to 100.
	 */
	public boolean leftPressed (int i,float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		renderer.camHud.unproject(touchPos);

		x1 = 0;
		x2 = (world.game.settings.hudArrows * renderer.pixelXHud) / 3;
		y1 = ((world.game.settings.hudArrows * renderer.pixelYHud) / 3) * 2;
		y2 = (world.game.settings.hudArrows * renderer.pixelYHud) / 3;
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;
	}
	
	/**
	 * Right column, middle row of the arrow pad grid.
	 */
	public boolean rightPressed (int i,float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		renderer.camHud.unproject(touchPos);
		x1 = ((world.game.settings.hudArrows * renderer.pixelXHud) / 3) * 2;
		x2 = world.game.settings.hudArrows * renderer.pixelXHud;
		y1 = ((world.game.settings.hudArrows * renderer.pixelYHud) / 3) * 2;
		y2 = (world.game.settings.hudArrows * renderer.pixelYHud) / 3;
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;
	}
	
	/**
	 * Middle column, top row of the arrow pad grid.
	 */
	public boolean upPressed (int i,float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		renderer.camHud.unproject(touchPos);

		x1 = (world.game.settings.hudArrows * renderer.pixelXHud) / 3;
		x2 = ((world.game.settings.hudArrows * renderer.pixelXHud) / 3) * 2;
		y1 = world.game.settings.hudArrows * renderer.pixelYHud;
		y2 = ((world.game.settings.hudArrows * renderer.pixelYHud) / 3) * 2;
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;
	}
	
	/**
	 * Middle column, bottom row of the arrow pad grid; the centre cell and the four corners
	 * trigger no direction.
	 */
	public boolean downPressed (int i,float x, float y) {
		boolean isPressed; 							     // variabile per vedere se il tasto viene premuto
		touchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
		renderer.camHud.unproject(touchPos);

		x1 = (world.game.settings.hudArrows * renderer.pixelXHud) / 3;
		x2 = ((world.game.settings.hudArrows * renderer.pixelXHud) / 3) * 2;
		y1 = (world.game.settings.hudArrows * renderer.pixelYHud) / 3;
		y2 = 0;
		if (touchPos.x >= x1 && touchPos.x <= x2 && touchPos.y <= y1 && touchPos.y >= y2) isPressed = true;
		else isPressed = false;
		return isPressed;
	}
}
