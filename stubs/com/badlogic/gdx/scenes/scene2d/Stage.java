// Stand-in for the 2D engine (see README): the actors of a screen, width by height units over the
// whole window; as the input processor it hands each touch to the top visible actor that takes it.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class Stage implements InputProcessor {
	private final float width, height;
	private final List<Actor> actors = new ArrayList<Actor>();
	/** The actor that took the press of each pointer. */
	private final Actor[] touched = new Actor[20];

	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		// stretch is ignored, so the stage always spans the whole window; the engine keeps the
		// aspect ratio when it is false.
		this.height = height;
	}

	public void addActor(Actor actor) {
		actors.add(actor);
	}

	public void removeActor(Actor actor) {
		actors.remove(actor);
	}

	public void act(float delta) {
		for (Actor actor : new ArrayList<Actor>(actors))
			actor.act(delta);
	}

	/** The stage holds no batch of its own, so there is nothing to release. */
	public void dispose() {
	}

	/** The renderer is not rebuilt, so nothing is drawn. */
	public void draw() {
	}

	private float stageX(int screenX) {
		return screenX * width / Gdx.graphics.getWidth();
	}

	private float stageY(int screenY) {
		return (Gdx.graphics.getHeight() - screenY) * height / Gdx.graphics.getHeight();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer) {
		float x = stageX(screenX), y = stageY(screenY);
		touched[pointer] = null;
		for (int i = actors.size() - 1; i >= 0; i--) {
			Actor actor = actors.get(i);
			if (actor.visible && actor.hit(x - actor.x, y - actor.y) && actor.touchDown(x - actor.x, y - actor.y)) {
				touched[pointer] = actor;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Actor actor = touched[pointer];
		if (actor != null)
			actor.touchDragged(stageX(screenX) - actor.x, stageY(screenY) - actor.y);
		return actor != null;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer) {
		Actor actor = touched[pointer];
		touched[pointer] = null;
		if (actor != null)
			actor.touchUp(stageX(screenX) - actor.x, stageY(screenY) - actor.y);
		return actor != null;
	}
}
