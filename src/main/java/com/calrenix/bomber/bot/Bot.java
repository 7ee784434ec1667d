/*
 * Drives a computer-controlled Andman: each active update either steps it toward a destination
 * cell, or, on arrival, may drop a bomb and then picks a new destination. findFreeCell lists
 * unobstructed cells in straight lines from a cell, and extractCell picks one at random that no
 * predicted explosion reaches, falling back to an escape cell or the bot's own spot.
 * areNextStepsSecure and nextStep check and follow the straight path, and moveToStep issues the
 * moves. When an update leaves the position unchanged, the bot pauses 100 ms and replans.
 */
package com.calrenix.bomber.bot;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.calrenix.bomber.gameelements.Andman;
import com.calrenix.bomber.gameelements.World;

public class Bot {

	private boolean debug = false;   // setta a true per visualizzare msg di debug
	
	/**
	 * Only incremented when debug is true; it numbers the debug lines of each extractCell call.
	 */
	private int counter;
	
	private Andman andman;
	private World world;
	
	/**
	 * Position at the start of the last active update, compared at its end to detect that the bot
	 * did not move.
	 */
	private Vector2 oldPos;
	/**
	 * Always a value returned by isReachable: either a grid cell on the bot's row or column, or a
	 * copy of its exact current position.
	 */
	private Vector2 destination;
	
	/**
	 * Zero means active; otherwise the TimeUtils.millis() timestamp at which a stall pause began,
	 * during which update only waits for 100 ms to pass.
	 */
	private long waitTime;
	
	/**
	 * Integer tenth of the block count at construction, so 35 blocks give 3; once the count drops
	 * to this or below, canBreakSomething always answers true.
	 */
	private int minBlock;
	
	/**
	 * Reused by findFreeCell, which clears it, and emptied by extractCell as it drops candidates,
	 * so a returned array is invalid after the next findFreeCell call.
	 */
	Array<Vector2> celleLibere;
	/**
	 * Full copy of the candidate list, taken by extractCell before it removes entries, used as the
	 * escape fallback.
	 */
	Array<Vector2> celleSemiSicure;
	
	public Bot (Andman andman, World world) {
		celleLibere = new Array<Vector2>();
		celleSemiSicure = new Array<Vector2>();
		this.andman = andman;
		this.world = world;
		counter = 0;
		waitTime = 0;
		minBlock = world.getArrayBlock().size / 10;
		oldPos = new Vector2(andman.getPosition()); 
		destination = extractCell(findFreeCell((int) andman.getBaricenterX(),(int) andman.getBaricenterY()),world.game.settings.timeBomb);
	}
	
	public void update (float delta) {
		if (waitTime == 0) {
			oldPos.set(andman.getPosition());
			if (andman.isAt(destination.x, destination.y) && !andman.death) {
				// arrivato a destinazione si controlla se vicino ci sono muri o bomberman
				if (canBreakSomething((int) andman.getBaricenterX(),(int) andman.getBaricenterY())) {
					// A bomb is placed only when canBreakSomething allows it, but a new
					// destination is chosen on every arrival.
					andman.newBomb();
				}
				destination = extractCell(findFreeCell((int) andman.getBaricenterX(),(int) andman.getBaricenterY()),world.game.settings.timeBomb);
			} else {
				// se gia' sul percorso
				if (areNextStepsSecure(destination)) {
					// se c'e' qualcosa nella posizione attuale si aggiorna la destinazione
					if (world.thereIsSomethingAt(andman.getPosition().x, andman.getPosition().y,andman)) {
						destination = extractCell(findFreeCell((int) andman.getBaricenterX(),(int) andman.getBaricenterY()),world.game.settings.timeBomb);
					}
					// se il prossimo passo e' libero ci si muove verso la destinazione
					if ( !world.thereIsSomethingAt(nextStep(destination).x, nextStep(destination).y,andman) && !andman.death) {
						moveToStep(destination,delta);
					} else {
						destination = extractCell(findFreeCell((int) andman.getBaricenterX(),(int) andman.getBaricenterY()),world.game.settings.timeBomb);
					}
				} else {
					// se il percorso non e' piu' sicuro bisogna scegliere una nuova destinazione
					destination = extractCell(findFreeCell((int) andman.getBaricenterX(),(int) andman.getBaricenterY()),world.game.settings.timeBomb);
				}
			}
			
			// se non ci si e' mossi si attendono 100 millisecondi e si sceglie una nuova destinazione
			if (oldPos.x == andman.getPosition().x && oldPos.y == andman.getPosition().y) {
				// A nonzero waitTime makes later updates skip planning until the branch below
				// clears it.
				waitTime = TimeUtils.millis();
				destination = extractCell(findFreeCell((int) andman.getBaricenterX(),(int) andman.getBaricenterY()),world.game.settings.timeBomb);
			}

		} else if (TimeUtils.millis() - waitTime >= 100) {
			waitTime = 0;
		}
	}

	/**
	 * Both a horizontal and a vertical move can be issued in the same call; an axis already within
	 * margin of the target gets no move. The occupancy test truncates the target to integer cell
	 * coordinates.
	 */
	private void moveToStep (Vector2 posizione, float delta) {
		if ( !world.thereIsSomethingAt((int)posizione.x, (int)posizione.y,andman) ) {
			// movimento orizzontale
			if (andman.getPosition().x < posizione.x && !isNear(andman.getPosition().x, posizione.x)) {
				andman.moveRight(delta,true);
			} else if (andman.getPosition().x >= posizione.x && !isNear(andman.getPosition().x, posizione.x)) {
				andman.moveLeft(delta,true);
			}
			// movimento verticale
			if (andman.getPosition().y < posizione.y && !isNear(andman.getPosition().y, posizione.y)) {
				andman.moveUp(delta,true);
			} else if (andman.getPosition().y >= posizione.y && !isNear(andman.getPosition().y, posizione.y)) {
				andman.moveDown(delta,true);	
			} 
		}
	}
	
	// restituisce true se il parametro a e' vicino ( al margin del game ) al parametro b
	private boolean isNear (float a, float b) {
		// Inclusive on both ends: with margin 0.5 and b = 3, any a from 2.5 to 3.5 counts as near.
		return (a >= b - world.game.settings.margin && a <= b + world.game.settings.margin);
	} 

	/**
	 * Scans up, down, right, then left from (x, y) and collects every empty cell before the first
	 * obstacle in each direction; the start cell itself is not listed.
	 */
	public Array<Vector2> findFreeCell (int x, int y) {
		
		celleLibere.clear();
		
		// Setting i past the bound on the first occupied cell ends the scan in that direction, so
		// the obstacle cell is never added.
		for (int i = 1; i <= world.game.settings.WORLDHEIGHT - y; i++) {
			if (!world.thereIsSomethingAt(x, y+i,andman)) {
				celleLibere.add(new Vector2(x,y+i));
			} else  i = world.game.settings.WORLDHEIGHT + 1 ;
		}
		for (int i = 1; i <= y; i++) {
			if (!world.thereIsSomethingAt(x, y-i,andman)) {
				celleLibere.add(new Vector2(x,y-i));
			} else i = world.game.settings.WORLDHEIGHT + 1 ;
		}
		
		for (int i = 1; i <= world.game.settings.WORLDWIDTH - x; i++) {
			if (!world.thereIsSomethingAt(x+i, y,andman)) {
				celleLibere.add(new Vector2(x+i,y));
			} else i = world.game.settings.WORLDWIDTH + 1 ;
		}
		for (int i = 1; i <= x; i++) {
			if (!world.thereIsSomethingAt(x-i, y,andman)) {
				celleLibere.add(new Vector2(x-i,y));
			} else i = world.game.settings.WORLDWIDTH + 1 ;
		}
		return celleLibere;
	}
	
	/**
	 * Draws random candidates, removing each that is occupied or will be hit by an explosion
	 * within time, and returns the first acceptable one. If none is left, it looks for an escape
	 * only when the bot's own cell is threatened; otherwise it returns the bot's own cell.
	 */
	public Vector2 extractCell (Array<Vector2> celleLibere, int time) {
		if (debug) counter++;
		if (debug) System.out.println("--- Andman "+andman.playerNumber+" a "+andman.getPosition().x + " " + andman.getPosition().y + "---");
		if (debug) System.out.println(counter + " Celle libere: " + celleLibere.size);
		celleSemiSicure.clear();
		// The copy must happen before the loop, which empties celleLibere as it rejects cells.
		celleSemiSicure.addAll(celleLibere);
		while (celleLibere.size > 0) {
			int i = MathUtils.random(0,celleLibere.size-1);
			if (world.thereWillBeExplosionAt(celleLibere.get(i).x, celleLibere.get(i).y, time,andman) || world.thereIsSomethingAt(celleLibere.get(i).x, celleLibere.get(i).y,andman)) {
				if (debug) System.out.print(counter + " Cella a "+celleLibere.get(i).x+" "+celleLibere.get(i).y+" - pericolosa :(\n");
				celleLibere.removeIndex(i);
				celleLibere.shrink();
			} else {
				if (debug) System.out.print(counter + " Cella a "+celleLibere.get(i).x+" "+celleLibere.get(i).y+" - libera!\n");
				return isReachable(celleLibere.get(i));
			}
		}
		if (debug) System.out.println(counter + " Nessuna cella libera trovata");

		if (world.thereWillBeExplosionAt((int)andman.getBaricenterX(), (int)andman.getBaricenterY(), time,andman)) {
			while (celleSemiSicure.size > 0) {
				int j = MathUtils.random(0,celleSemiSicure.size-1);
				// This call refills celleLibere from the candidate cell; that is harmless here
				// because the first loop has already finished with it.
				if (bridgeSecure(findFreeCell((int)celleSemiSicure.get(j).x, (int)celleSemiSicure.get(j).y)) ) {
					if(debug) System.out.println("MI SALVO IN " + celleSemiSicure.get(j).x + " " + celleSemiSicure.get(j).y);
					return isReachable(celleSemiSicure.get(j));
				} else {
					celleSemiSicure.removeIndex(j);
					celleSemiSicure.shrink();
				}
			}
			// se nessuna cella di celleSemiSicure e' sicura, va nella propria posizione
			return isReachable(new Vector2((int)andman.getBaricenterX(),(int)andman.getBaricenterY()));
		} else {
			// No threat where the bot stands, so its own cell becomes the destination.
			return isReachable(new Vector2((int) andman.getBaricenterX(),(int) andman.getBaricenterY()));
		}
	}
	
	/**
	 * True if any listed cell off the bot's row and column is free of explosions within timeBomb,
	 * i.e. the candidate offers a further sideways escape.
	 */
	public boolean bridgeSecure (Array<Vector2> celleLibere) {
		for (Vector2 posiz : celleLibere) {
			// Cells sharing the bot's row or column are skipped and never count as an escape.
			if (posiz.x == (int)andman.getBaricenterX() || posiz.y == (int)andman.getBaricenterY()) continue;
			if (!world.thereWillBeExplosionAt(posiz.x, posiz.y, world.game.settings.timeBomb,andman)) {
				if(debug) System.out.println("Posizione " + posiz.x + " " + posiz.y + " valida come scappatoia.");
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks the destination and each cell strictly between the bot's rounded cell and it along a
	 * shared row or column, with a fixed horizon of 1000 instead of timeBomb. The bot's current
	 * cell is never checked.
	 */
	public boolean areNextStepsSecure (Vector2 pos) {
		if (world.thereWillBeExplosionAt(pos.x, pos.y, 1000,andman)) {
			return false;
		}
		float x = arrotonda(andman.getBaricenterX());
		float y = arrotonda(andman.getBaricenterY());
		if ( isNear(x,pos.x) && y < pos.y ) {
			// With y = 3 and pos.y = 6, i runs 1 and 2, checking cells 4 and 5; cell 6 was checked
			// above.
			for (int i = 1; i < pos.y - y; i++) {
				if (world.thereWillBeExplosionAt(x, i+y,1000,andman)) {
					return false;
				}
			}
		}
		if ( isNear(x,pos.x) && y > pos.y) {
			for (int i = 1; i < y - pos.y; i++) {
				if (world.thereWillBeExplosionAt(x, y-i,1000,andman)) {
					return false;
				}
			}
		}
		if ( isNear(y,pos.y) && x < pos.x ) {
			for (int i = 1; i < pos.x - x; i++) {
				if (world.thereWillBeExplosionAt(i+x, y,1000,andman)) {
					return false;
				}
			}
		}
		if ( isNear(y,pos.y) && x > pos.x ) {
			for (int i = 1; i < x - pos.x; i++) {
				if (world.thereWillBeExplosionAt(x-i, y,1000,andman)) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns the bot's rounded cell when it is already there, otherwise the adjacent cell one
	 * step toward vector on a shared column or row. If vector shares neither, it is returned
	 * unchanged; the argument object itself is never modified.
	 */
	public Vector2 nextStep (Vector2 vector) {
		float x = arrotonda(andman.getBaricenterX());
		float y = arrotonda(andman.getBaricenterY());
		if (isNear(vector.x, x) && isNear(vector.y, y)) {
			vector = new Vector2(x,y);
		} else if (isNear(vector.x, x) && y < vector.y) {
			vector = new Vector2(x,y+1);
		} else if (isNear(vector.x, x) && y > vector.y) {
			vector = new Vector2(x,y-1);
		} else if ( x > vector.x && isNear(vector.y, y)) {
			vector = new Vector2(x-1,y);
		} else if ( x < vector.x && isNear(vector.y, y)) {
			vector = new Vector2(x+1,y);
		} 
		return vector;
	}
	
	/**
	 * Answers whether a bomb is worth placing: while more than minBlock blocks remain, only if a
	 * block or another player is in one of the four neighbouring cells.
	 */
	public boolean canBreakSomething (int x, int y) {
			if (world.getArrayBlock().size > minBlock) {
			if (world.thereIsBlockAt(x+1, y) || world.thereIsSomeOneAt(andman, x+1, y)) {
				return true;
			} else if (world.thereIsBlockAt(x-1, y) || world.thereIsSomeOneAt(andman, x-1, y) ) {
				return true;
			} else if (world.thereIsBlockAt(x, y+1) || world.thereIsSomeOneAt(andman, x, y+1)) {
				return true;
			} else if (world.thereIsBlockAt(x, y-1) || world.thereIsSomeOneAt(andman, x, y-1)) {
				return true;
			} else {
				return false;
			}
		} else {
			// Few blocks left: every arrival gives a bomb.
			return true;
		}
	}
	
	// arrotonda un float al rispettivo int (per eccesso o per difetto) arrotondando cioe' la media dei decimali
	public int arrotonda (float x) {
		// The cast truncates toward zero, so with margin 0.5, 2.6 becomes 3 and 2.4 becomes 2.
		return (int) (world.game.settings.margin + x);
	}
	
	// se anche la sola x o la sola y coincide con la destinazione allora restituisce la destinazione
	public Vector2 isReachable (Vector2 pos) {
		// The test uses the bot's truncated barycenter, not the rounded one used by nextStep.
		if ((int)pos.x == (int)andman.getBaricenterX() || (int)pos.y == (int)andman.getBaricenterY() ) {
			return new Vector2(pos.x,pos.y);
		} else return new Vector2(andman.getPosition().x,andman.getPosition().y);
	}
	
}
