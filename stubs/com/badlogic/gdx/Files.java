// Stand-in for the 2D engine (see README): internal files are read-only assets on the classpath,
// local files live in a folder that the backend gives.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class Files {
	private final File localRoot;

	public Files(File localRoot) {
		this.localRoot = localRoot;
	}

	public FileHandle internal(String path) {
		return new FileHandle(path, null);
	}

	public FileHandle local(String path) {
		return new FileHandle(path, new File(localRoot, path));
	}
}
