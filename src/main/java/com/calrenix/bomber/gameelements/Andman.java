/*
 * Models one player character on a unit grid: it holds the position, values copied from the game
 * settings (speed, bomb count, flame, bomb timer, margin) and the death and shield flags, and
 * moves by steps scaled by delta. Each move method probes two grid cells just beyond the leading
 * edge and steps only if both are free. If just one is free, it slides toward that one through a
 * single non-recursive call to a perpendicular move. newBomb adds a bomb to the world's list and
 * sets bombJustPlaced, which switches movement to the WithoutBomb checks until update sees the
 * center leave that cell; update also runs the Bot for bot players.
 */
package com.calrenix.bomber.gameelements;

import com.badlogic.gdx.math.Vector2;
import com.calrenix.bomber.bot.Bot;

public class Andman {
	public static final float SIZEX = 1f;
	public static final float SIZEY = 1.5f;
	public static float ANIMATION_SPEED = 0.25f;
	public static float DEATH_ANIMATION_SPEED = 0.3f;

	/**
	 * Advanced only when a move actually happens, so the walking animation pauses while the
	 * character is blocked or dead.
	 */
	public float currentFrameTime = 0;

	public long deathTime; // tempo di morte
	public boolean death = false;

	public boolean bot = false;
	public boolean shield = false;

	/**
	 * Lower-left corner of a one-unit footprint; the constructor keeps the caller's vector itself
	 * and the move methods change it in place.
	 */
	private Vector2 position = new Vector2(0, 0);
	/**
	 * Grid cell of the last bomb placed, which update compares against the current center cell.
	 */
	private Vector2 oldPosition = new Vector2(0, 0);

	/**
	 * While true, the move methods test collisions with thereIsWorldLimitAtWithoutBomb instead of
	 * thereIsSomethingAt.
	 */
	public boolean bombJustPlaced = false;

	private World world;

	public float SPEED;
	private Bot IAbot;

	public int color;
	public int playerNumber;
	public int timeBomb;
	private float margin;
	public int bomb;
	public int flame;
	public int animationId;

	public Andman(int number, int color, Vector2 position, boolean bot, World world) {
		this.position = position;
		this.world = world;
		this.SPEED = world.game.settings.SPEED;
		this.bot = bot;
		// IAbot exists only for bots, and update calls it only when bot is true, so the two must
		// stay in step.
		if (bot)
			this.IAbot = new Bot(this, world);
		this.color = color;
		this.playerNumber = number;
		this.timeBomb = world.game.settings.timeBomb;
		this.margin = world.game.settings.margin;

		bomb = world.game.settings.bomb;
		flame = world.game.settings.flame;
		animationId = world.game.settings.animationId;
	}

	// -------------------------------
	// in base alla direzione vengono
	// calcolate le due posizioni
	// che il pupazzo occupera nella
	// prossima posizione
	// -------------------------------
	private int posX1;
	private int posX2;
	private int posY1;
	private int posY2;
	/**
	 * Cell that newBomb computes from the barycenter.
	 */
	private int x;
	private int y;

	// ----------------------
	// movimenti di andman
	// ----------------------

	public void moveLeft(float delta, boolean recursive) {
		// The probes sit margin to the left of the left edge, near its bottom and top; e.g. with
		// margin 0.2 at (3.1, 2.0) this gives posX1 = 2, posY1 = 2, posY2 = 2, so both probes are
		// cell (2,2).
		posX1 = (int) (getPosition().x - margin);
		posY1 = (int) (getPosition().y + margin);
		posX2 = (int) (getPosition().x - margin);
		posY2 = (int) (getPosition().y + (1 - margin));

		if (bombJustPlaced) {
			
			// If either probe is blocked, the method tries to slide toward the free one; passing
			// recursive = false means that perpendicular call cannot sidestep again and bounce
			// back, so the recursion stops after one level.
			if (world.thereIsWorldLimitAtWithoutBomb(posX1, posY1, this) || world.thereIsWorldLimitAtWithoutBomb(posX2, posY2, this)) {
			
				// The sidestep choice uses thereIsWorldLimitAt, not the WithoutBomb variant; when
				// both probes are blocked, neither branch runs and nothing moves.
				if (!world.thereIsWorldLimitAt(posX1, posY1)) {
					if (recursive)
						moveDown(delta, false);
				} else if (!world.thereIsWorldLimitAt(posX2, posY2)) {
					if (recursive)
						moveUp(delta, false);
				}
			} else {
				// A dead character neither moves nor advances its animation.
				if (!death) {
					animationId = 1;
					currentFrameTime += delta;
					getPosition().x -= SPEED * delta;
				}
			}
		} else {
			// Same structure as above, with thereIsSomethingAt used both for blocking and for
			// choosing the sidestep.
			if (world.thereIsSomethingAt(posX1, posY1, this) || world.thereIsSomethingAt(posX2, posY2, this)) {
				
				if (!world.thereIsSomethingAt(posX1, posY1,this)) {
					if (recursive)
						moveDown(delta, false);
				} else if (!world.thereIsSomethingAt(posX2, posY2,this)) {
					if (recursive)
						moveUp(delta, false);
				}
			} else {
				if (!death) {
					animationId = 1;
					currentFrameTime += delta;
					getPosition().x -= SPEED * delta;
				}
			}
		}
	}

	public void moveRight(float delta, boolean recursive) {
		// Adding 1 + margin puts the probes just past the right edge of the one-unit footprint.
		posX1 = (int) (getPosition().x + (margin + 1));
		posY1 = (int) (getPosition().y + margin);
		posX2 = (int) (getPosition().x + (margin + 1));
		posY2 = (int) (getPosition().y + (1 - margin));

		if (bombJustPlaced) {
			
			if (world.thereIsWorldLimitAtWithoutBomb(posX1, posY1, this) || world.thereIsWorldLimitAtWithoutBomb(posX2, posY2, this)) {
			
				if (!world.thereIsWorldLimitAt(posX1, posY1)) {
					if (recursive)
						moveDown(delta, false);
				} else if (!world.thereIsWorldLimitAt(posX2, posY2)) {
					if (recursive)
						moveUp(delta, false);
				}
			} else {
				if (!death) {
					animationId = 2;
					currentFrameTime += delta;
					getPosition().x += SPEED * delta;
				}
			}
		} else {
			if (world.thereIsSomethingAt(posX1, posY1, this) || world.thereIsSomethingAt(posX2, posY2, this)) {
				
				if (!world.thereIsSomethingAt(posX1, posY1,this)) {
					if (recursive)
						moveDown(delta, false);
				} else if (!world.thereIsSomethingAt(posX2, posY2,this)) {
					if (recursive)
						moveUp(delta, false);
				}
			} else {
				if (!death) {
					animationId = 2;
					currentFrameTime += delta;
					getPosition().x += SPEED * delta;
				}
			}
		}
	}
	
	public void moveUp(float delta, boolean recursive) {
		posX1 = (int) (getPosition().x + margin);
		// The probes sit above the top edge, near the left and right sides; a free left probe
		// slides the character left, a free right probe slides it right.
		posY1 = (int) (getPosition().y + (margin + 1));
		posX2 = (int) (getPosition().x + (1 - margin));
		posY2 = (int) (getPosition().y + (margin + 1));

		if (bombJustPlaced) {
			
			if (world.thereIsWorldLimitAtWithoutBomb(posX1, posY1, this) || world.thereIsWorldLimitAtWithoutBomb(posX2, posY2, this)) {
			
				if(!world.thereIsWorldLimitAt(posX1, posY1)) {		
					if(recursive)moveLeft(delta, false);			
				}else if(!world.thereIsWorldLimitAt(posX2, posY2)){	
					if(recursive)moveRight(delta, false);			
				}	
			} else {
				if (!death) {
					animationId = 3;
					currentFrameTime += delta;
					getPosition().y += SPEED * delta;
				}
			}
		} else {
			if (world.thereIsSomethingAt(posX1, posY1, this) || world.thereIsSomethingAt(posX2, posY2, this)) {
				
				if(!world.thereIsSomethingAt(posX1, posY1,this))		
				{	
					if(recursive)moveLeft(delta, false);			
				}else if(!world.thereIsSomethingAt(posX2, posY2,this)){	
					if(recursive)moveRight(delta, false);			
				}	
			} else {
				if (!death) {
					animationId = 3;
					currentFrameTime += delta;
					getPosition().y += SPEED * delta;
				}
			}
		}
	}

	public void moveDown(float delta, boolean recursive) {
		posX1 = (int) (getPosition().x + margin);
		// The probes sit margin below the bottom edge.
		posY1 = (int) (getPosition().y - (margin));
		posX2 = (int) (getPosition().x + (1 - margin));
		posY2 = (int) (getPosition().y - (margin));

		if (bombJustPlaced) {
			
			if (world.thereIsWorldLimitAtWithoutBomb(posX1, posY1, this) || world.thereIsWorldLimitAtWithoutBomb(posX2, posY2, this)) {
			
				if (!world.thereIsWorldLimitAt(posX1, posY1)) {
					if (recursive)
						moveLeft(delta, false);
				} else if (!world.thereIsWorldLimitAt(posX2, posY2)) {
					if (recursive)
						moveRight(delta, false);
				}
			} else {
				if (!death) {
					animationId = 0;
					currentFrameTime += delta;
					getPosition().y -= SPEED * delta;
				}
			}
		} else {
			if (world.thereIsSomethingAt(posX1, posY1, this) || world.thereIsSomethingAt(posX2, posY2, this)) {
				
				if (!world.thereIsSomethingAt(posX1, posY1,this)) {
					if (recursive)
						moveLeft(delta, false);
				} else if (!world.thereIsSomethingAt(posX2, posY2,this)) {
					if (recursive)
						moveRight(delta, false);
				}
			} else {
				if (!death) {
					animationId = 0;
					currentFrameTime += delta;
					getPosition().y -= SPEED * delta;
				}
			}
		}
	}
	
	//-----------------------------------------
	//setta il booleano bombJustPlaced= true
	//cosi si puo mettere una sola bomba
	//in una posizione
	//-----------------------------------------
	public void newBomb(){
		// Truncating the center gives the occupied cell, e.g. position (3.6, 2.2) → center (4.1,
		// 2.7) → cell (4,2).
		x = (int) getBaricenterX();
		y = (int) getBaricenterY();

		// A bomb is placed only on an empty cell, with bombs left and while alive; otherwise
		// nothing changes.
		if(!world.thereIsSomethingAt(x, y,this) && bomb>0 && !death)
		{
			world.getArrayBomb().add(new Bomb(new Vector2(x,y), this, flame));
			bomb--;
			bombJustPlaced = true;
			oldPosition.x = x;
			oldPosition.y = y;
		}
	}
	
	//-------------------------------------------
	//richiama bombJustPLaced=false se il pupaz-
	//zetto si e spostato dopo aver messo la bomba
	//-------------------------------------------
	public void update(float delta){
		// The flag clears as soon as the truncated center cell differs from the bomb cell.
		if(bombJustPlaced && ((int)getBaricenterX()!=oldPosition.x || (int)getBaricenterY()!=oldPosition.y))
			bombJustPlaced = false;
		
		//se è un bot fa l'update anche dell IA..
		if(bot)IAbot.update(delta);
	}

	// ----------------------
	// tutti i metodi get e set
	// ----------------------
	public float getBaricenterX() {
		// 0.5 is half of SIZEX, the footprint width.
		return position.x + 0.5f;
	}

	public float getBaricenterY() {
		return position.y + 0.5f;
	}

	public Vector2 getPosition() {
		return this.position;
	}

	public void setPosition(Vector2 position) {
		this.position = position;
	}

	public static float getANIMATION_SPEED() {
		return ANIMATION_SPEED;
	}

	/**
	 * Writes the static field, so this changes the animation speed of every Andman.
	 */
	public void setANIMATION_SPEED(float aNIMATION_SPEED) {
		Andman.ANIMATION_SPEED = aNIMATION_SPEED;
	}

	public boolean isAt(float x, float y) {
		// The test is strict on both axes and reads margin from settings on each call; e.g. with
		// margin 0.2, position (3.1, 1.9) is at (3, 2), but (3.2, 2) is not.
		return getPosition().x > x - world.game.settings.margin && getPosition().x < x + world.game.settings.margin && getPosition().y > y - world.game.settings.margin && getPosition().y < y + world.game.settings.margin;
	}

}
