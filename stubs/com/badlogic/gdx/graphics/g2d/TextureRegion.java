// Stand-in for the 2D engine (see README): a rectangle of a texture, in pixels from its top left.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	private final Texture texture;
	private final int regionX, regionY, regionWidth, regionHeight;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	public static TextureRegion[][] split(Texture texture, int tileWidth, int tileHeight) {
		return split(new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()), tileWidth, tileHeight);
	}

	/** Cuts the region into whole tiles, [row][column] from the top left; a partial tile is left out. */
	public static TextureRegion[][] split(TextureRegion region, int tileWidth, int tileHeight) {
		int rows = region.regionHeight / tileHeight;
		int cols = region.regionWidth / tileWidth;
		TextureRegion[][] tiles = new TextureRegion[rows][cols];
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < cols; col++)
				tiles[row][col] = new TextureRegion(region.texture, region.regionX + col * tileWidth,
						region.regionY + row * tileHeight, tileWidth, tileHeight);
		return tiles;
	}
}
