/*
 * File helpers that read an extension, resolve a content Uri to its _data column, list the names
 * in one folder that end with a suffix, and copy matching assets to a folder on disk. copyAssets
 * walks the asset tree recursively and streams each file through copyFile, which closes both
 * streams. Failures are printed and swallowed, so callers get no signal when a copy did not
 * happen.
 */
package com.support.nam;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FilePathUtils {
	private static final String TAG = Nlog.makeTag(FilePathUtils.class);

	public static String getExtension(String file) {
		if (TextUtils.isEmpty(file))
			return null;

		// With no dot, lastIndexOf gives -1 and the whole name is returned, so "readme" stays
		// "readme"; a trailing dot leaves an empty string, which becomes null.
		String fileExtension = file.substring(file.lastIndexOf(".") + 1, file.length());
		return !TextUtils.isEmpty(fileExtension) ? fileExtension : null;
	}

	public static String getPathFromUri(Context context, Uri uri) {
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(uri, null, null, null, null);
		if (null != cursor) {
			String path = null;
			if (cursor.moveToNext())
				path = cursor.getString(cursor.getColumnIndex("_data"));
			cursor.close();
			return path;
		}
		return null;
	}

	public static List<String> getFileNameList(String path, String extension, boolean hasExtension) {
		// listFiles is null when the path is not a readable folder, and then the method returns
		// null rather than an empty list; subfolders are only logged, not searched.
		File f[] = new File(path).listFiles();
		List<String> list = null;
		if (null != f) {
			list = new ArrayList<String>();
			for (int i = 0; i < f.length; i++) {
				if (f[i].isDirectory())
					Nlog.d(TAG, "Directory : " + f[i].getName());
				else {
					if (f[i].getName().endsWith(extension)) {
						String file = f[i].getName();
						// Cuts at the last dot, so "a.b.mp3" becomes "a.b".
						if (!hasExtension)
							file = file.substring(0, file.lastIndexOf("."));
						list.add(file);
					}
				}
			}
		}
		return list;
	}

	public static void copyAssets(Context context, String filename, String extension, String targetPath) {

		Nlog.d(TAG, "copy assets");
		if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(extension) || TextUtils.isEmpty(targetPath))
			return;

		AssetManager mgr = context.getAssets();
		InputStream in = null;
		OutputStream out = null;

		try {
			String[] files = mgr.list(filename);
			// AssetManager.list returns no entries for a file, so an empty result is treated as a
			// file; an empty folder also lands here.
			if (files.length == 0) { // 파일임.
				if (filename.endsWith(extension)) {
					String name = filename.substring(filename.lastIndexOf("/") + 1);
					// Only the last path segment is appended directly to targetPath, so targetPath
					// needs its trailing separator, and files from nested asset folders all land
					// in the same folder; a file that already exists is left untouched.
					File f = new File(targetPath + name);
					if (f.exists()) {
						Nlog.d(TAG, "파일 있음");
					} else {
						in = mgr.open(filename);
						out = new FileOutputStream(targetPath + name);

						copyFile(in, out);
					}
				} // 해당확장자만..
			} else { // 폴더임.

				File f = new File(targetPath);
				if (!f.exists()) {
					f.mkdirs();
				}

				// Each child is rebuilt as a full asset path and copied recursively into the same
				// target.
				for (String member : files) {
					if (!TextUtils.isEmpty(filename))
						member = filename + File.separator + member;
					copyAssets(context, member, extension, targetPath);
				}
			}
		} catch (StackOverflowError se) {
			se.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void copyFile(InputStream in, OutputStream out) throws IOException {
		Nlog.d(TAG, "copy file");
		// Copies in 1 KB chunks until read returns -1.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		in.close();
		out.flush();
		out.close();
	}
}
