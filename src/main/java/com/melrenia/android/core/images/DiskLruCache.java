package com.melrenia.android.core.images;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded cache of files in one folder, one file per key. Reading an entry marks it as used;
 * after each write the least recently used entries are deleted until the folder is within maxSize
 * bytes. Keys become file names, so they must be plain names (for example a hex digest).
 */
public final class DiskLruCache {

	private static final String TEMP_SUFFIX = ".tmp";

	private final File directory;
	private final long maxSize;

	private DiskLruCache(File directory, long maxSize) {
		this.directory = directory;
		this.maxSize = maxSize;
	}

	/** Opens (and creates) the cache in directory, dropping unfinished writes of an earlier run. */
	public static DiskLruCache open(File directory, long maxSize) throws IOException {
		if (!directory.exists() && !directory.mkdirs()) {
			throw new IOException("cannot create " + directory);
		}
		File[] files = directory.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.getName().endsWith(TEMP_SUFFIX)) {
					f.delete();
				}
			}
		}
		return new DiskLruCache(directory, maxSize);
	}

	/** The entry's contents, or null when there is none. */
	public synchronized InputStream get(String key) throws IOException {
		File file = new File(directory, key);
		if (!file.isFile()) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/** An editor that writes the entry anew; the entry changes only on commit. */
	public synchronized Editor edit(String key) {
		return new Editor(key);
	}

	private synchronized void trimToSize() {
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		long size = 0;
		for (File f : files) {
			size += f.length();
		}
		if (size <= maxSize) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				long d = a.lastModified() - b.lastModified();
				return d < 0 ? -1 : (d > 0 ? 1 : 0);
			}
		});
		for (File f : files) {
			if (size <= maxSize) {
				break;
			}
			if (f.getName().endsWith(TEMP_SUFFIX)) {
				continue;
			}
			size -= f.length();
			f.delete();
		}
	}

	/** Writes one entry: newOutputStream, then commit (or abort). */
	public final class Editor {
		private final String key;
		private final File temp;

		private Editor(String key) {
			this.key = key;
			this.temp = new File(directory, key + TEMP_SUFFIX);
		}

		public OutputStream newOutputStream() throws FileNotFoundException {
			return new FileOutputStream(temp);
		}

		/** Makes the written contents the entry's (the stream must be closed first). */
		public void commit() throws IOException {
			File file = new File(directory, key);
			if (file.exists()) {
				file.delete();
			}
			if (!temp.renameTo(file)) {
				temp.delete();
				throw new IOException("cannot commit " + key);
			}
			trimToSize();
		}

		public void abort() {
			temp.delete();
		}
	}
}
