// Stand-in for the 2D engine (see README): a file, either an internal asset on the classpath
// (read-only) or a local file on disk.
package com.badlogic.gdx.files;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final String path;
	private final File file;

	/** file is null for an internal asset. */
	public FileHandle(String path, File file) {
		this.path = path;
		this.file = file;
	}

	private URL resource() {
		return FileHandle.class.getClassLoader().getResource(path);
	}

	public boolean exists() {
		return file != null ? file.exists() : resource() != null;
	}

	public long length() {
		if (file != null)
			return file.length();
		return exists() ? readBytes().length : 0;
	}

	public InputStream read() {
		try {
			if (file != null)
				return new FileInputStream(file);
			URL url = resource();
			if (url == null)
				throw new RuntimeException("File not found: " + path);
			return url.openStream();
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	public byte[] readBytes() {
		try (InputStream in = read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	public String readString() {
		// Always UTF-8 here; the engine's readString() with no charset decodes with the platform's
		// default charset.
		return new String(readBytes(), StandardCharsets.UTF_8);
	}

	public void writeString(String string, boolean append) {
		if (file == null)
			throw new RuntimeException("Cannot write to an internal file: " + path);
		try (OutputStream out = new FileOutputStream(file, append)) {
			out.write(string.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException("Error writing file: " + path, e);
		}
	}

	/** The file of the given name in the same folder and of the same kind. */
	public FileHandle sibling(String name) {
		int slash = path.lastIndexOf('/');
		String siblingPath = slash < 0 ? name : path.substring(0, slash + 1) + name;
		return new FileHandle(siblingPath, file == null ? null : new File(file.getParentFile(), name));
	}

	@Override
	public String toString() {
		return path;
	}
}
