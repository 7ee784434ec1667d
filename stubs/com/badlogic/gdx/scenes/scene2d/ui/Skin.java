// Stand-in for the 2D engine (see README): the styles of the widgets. Nothing is drawn, so the
// style file is only read, so that a missing one fails here as it does in the engine.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class Skin {
	public Skin(FileHandle skinFile, Texture texture) {
		skinFile.readString();
	}
}
