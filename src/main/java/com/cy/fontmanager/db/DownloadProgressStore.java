/*
 * Keeps one row per download thread (url, thread id, byte position) in the progress table of
 * download.db, so a later run of the same url can read back how far each thread got. saveProgress
 * inserts a row for each map entry in one transaction, updateProgress rewrites the position of
 * rows already there, getProgress reads them back as a map, and deleteProgress drops every row of
 * a url. All four methods are synchronized on the instance, so calls through one object never
 * interleave.
 */
package com.cy.fontmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Each download thread's position in its block, stored by url so a download can resume.
 */
public class DownloadProgressStore extends SQLiteOpenHelper {

	public DownloadProgressStore(Context context) {
		super(context, "download.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE progress (url TEXT, threadid INTEGER, position INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Thread id to position. */
	public synchronized Map<Integer, Integer> getProgress(String url) {
		Map<Integer, Integer> data = new HashMap<Integer, Integer>();
		// Rows are matched on the exact url text; with no rows the loop never runs and an empty
		// map is returned.
		Cursor c = getReadableDatabase().rawQuery("SELECT threadid, position FROM progress WHERE url = ?", new String[] { url });
		try {
			while (c.moveToNext()) {
				data.put(c.getInt(0), c.getInt(1));
			}
		} finally {
			c.close();
		}
		return data;
	}

	public synchronized void saveProgress(String url, Map<Integer, Integer> map) {
		SQLiteDatabase db = getWritableDatabase();
		// The transaction makes the inserts land together: an exception before
		// setTransactionSuccessful rolls every one of them back.
		db.beginTransaction();
		try {
			for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
				ContentValues values = new ContentValues();
				values.put("url", url);
				values.put("threadid", entry.getKey());
				values.put("position", entry.getValue());
				db.insert("progress", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void updateProgress(String url, int threadId, int position) {
		ContentValues values = new ContentValues();
		values.put("position", position);
		// Only rows that already exist are changed; when none matches, update changes zero rows
		// and adds nothing.
		getWritableDatabase().update("progress", values, "url = ? AND threadid = ?",
				new String[] { url, String.valueOf(threadId) });
	}

	public synchronized void deleteProgress(String url) {
		getWritableDatabase().delete("progress", "url = ?", new String[] { url });
	}
}
