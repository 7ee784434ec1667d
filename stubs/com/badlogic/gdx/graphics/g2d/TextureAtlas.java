// Stand-in for the 2D engine (see README): named regions of page images, read from the engine's
// text atlas format (a page file name after a blank line, then each region's name with indented
// "xy: x, y" and "size: width, height" lines).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	public static class AtlasRegion extends TextureRegion {
		public final String name;

		public AtlasRegion(String name, Texture texture, int x, int y, int width, int height) {
			super(texture, x, y, width, height);
			this.name = name;
		}
	}

	private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		String name = null;
		int x = 0, y = 0;
		boolean pageNext = true;
		for (String rawLine : packFile.readString().split("\r?\n")) {
			String line = rawLine.trim();
			int colon = line.indexOf(':');
			if (line.isEmpty()) {
				pageNext = true;
				name = null;
			} else if (colon < 0 && pageNext) {
				page = new Texture(packFile.sibling(line));
				pageNext = false;
			} else if (colon < 0) {
				name = line;
			} else if (name != null) {
				String key = line.substring(0, colon).trim();
				String[] values = line.substring(colon + 1).split(",");
				if (key.equals("xy")) {
					x = Integer.parseInt(values[0].trim());
					y = Integer.parseInt(values[1].trim());
				} else if (key.equals("size")) {
					// Only xy and size are read; rotate, orig, offset and index lines are ignored,
					// unlike in the engine.
					regions.add(new AtlasRegion(name, page, x, y, Integer.parseInt(values[0].trim()),
							Integer.parseInt(values[1].trim())));
				}
			}
		}
	}

	/** The first region of that name, or null when the atlas has none. */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name))
				return region;
		return null;
	}
}
