/*
 * Holds the font list in the fonts table of fonts.db, one row per ApkUrl, together with each
 * font's download state. replaceItems merges a fetched list, release clears it down to the state
 * 80005 rows, and the getters rebuild DownloadInfo objects through the query helper in rowid
 * order. State changes arrive through updateFontState and deleteByFileName, and enqueue passes
 * stored rows to the DownloadManager singleton. Writes are synchronized on the instance, and the
 * getters reach the synchronized query helper.
 */
package com.cy.fontmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored font list with each font's download state. Finished fonts (80005) are My fonts and
 * outlive a list reload.
 */
public class DownloadQueue extends SQLiteOpenHelper {
	/**
	 * The order matters: query reads cursor columns by these indexes, so index 4 is ApkUrl and
	 * index 10 is state.
	 */
	private static final String[] COLUMNS = { "FontName", "FileName", "FileSize", "ZipUrl", "ApkUrl", "CategoryID",
			"FontUser", "IsNewFont", "IsHotFont", "TTFFileSize", "state" };
	/**
	 * Used only to hand a context to DownloadManager.startDownload in enqueue.
	 */
	private final Context context;

	public DownloadQueue(Context context) {
		super(context, "fonts.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ApkUrl is the primary key, which is why replaceItems and updateFontState match rows on
		// it.
		db.execSQL("CREATE TABLE fonts (FontName TEXT, FileName TEXT, FileSize TEXT, ZipUrl TEXT, ApkUrl TEXT PRIMARY KEY,"
				+ " CategoryID TEXT, FontUser TEXT, IsNewFont INTEGER, IsHotFont INTEGER, TTFFileSize TEXT, state INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Empties the stored list; My fonts stay, but leave the hot and new lists. */
	public synchronized void release() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("fonts", "state != ?", new String[] { "80005" });
		ContentValues values = new ContentValues();
		values.put("IsHotFont", 0);
		values.put("IsNewFont", 0);
		// The kept rows lose both flags, so they stay out of getHotFonts and getNewFonts until a
		// later replaceItems sets the flags again.
		db.update("fonts", values, null, null);
	}

	/** Stores the list; a font already stored keeps its state. */
	public synchronized void replaceItems(List<DownloadInfo> items) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// If a list holds the same ApkUrl twice, the first entry inserts and the second
			// updates that row, so the later entry's fields win and the first entry's state stays.
			for (DownloadInfo info : items) {
				ContentValues values = new ContentValues();
				values.put("FontName", info.FontName);
				values.put("FileName", info.FileName);
				values.put("FileSize", info.FileSize);
				values.put("ZipUrl", info.ZipUrl);
				values.put("ApkUrl", info.ApkUrl);
				values.put("CategoryID", info.CategoryID);
				values.put("FontUser", info.FontUser);
				values.put("IsNewFont", info.IsNewFont);
				values.put("IsHotFont", info.IsHotFont);
				values.put("TTFFileSize", info.TTFFileSize);
				// The update runs first and leaves the state column alone, because state is added
				// to values only after the update matched 0 rows; only a new url is inserted with
				// info.state.
				if (db.update("fonts", values, "ApkUrl = ?", new String[] { info.ApkUrl }) == 0) {
					values.put("state", info.state);
					db.insert("fonts", null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public List<DownloadInfo> getHotFonts() {
		return query("IsHotFont = ?", "1");
	}

	public List<DownloadInfo> getNewFonts() {
		return query("IsNewFont = ?", "1");
	}

	/** Fonts whose download finished. */
	public List<DownloadInfo> getMyFonts() {
		return query("state = ?", "80005");
	}

	public synchronized void updateFontState(String apkUrl, int state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		getWritableDatabase().update("fonts", values, "ApkUrl = ?", new String[] { apkUrl });
	}

	/** Takes the font out of My fonts; it can be downloaded again. */
	public synchronized void deleteByFileName(String fileName) {
		ContentValues values = new ContentValues();
		values.put("state", 80001);
		// Matches on FileName, not ApkUrl, so every row with that file name is reset.
		getWritableDatabase().update("fonts", values, "FileName = ?", new String[] { fileName });
	}

	/** Queues the download of the stored font with this file name. */
	public void enqueue(String fileName) {
		// Every stored row with this file name is started, and none is started when nothing
		// matches.
		for (DownloadInfo info : query("FileName = ?", fileName)) {
			DownloadManager.getInstance().startDownload(info, context);
		}
	}

	private synchronized List<DownloadInfo> query(String selection, String arg) {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		// Ordering by rowid returns rows in the order they were first inserted, since replaceItems
		// updates rows in place.
		Cursor c = getReadableDatabase().query("fonts", COLUMNS, selection, new String[] { arg }, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				// ApkUrl goes through the constructor; the other fields are set one by one from
				// the COLUMNS indexes.
				DownloadInfo info = new DownloadInfo(c.getString(4));
				info.FontName = c.getString(0);
				info.FileName = c.getString(1);
				info.FileSize = c.getString(2);
				info.ZipUrl = c.getString(3);
				info.CategoryID = c.getString(5);
				info.FontUser = c.getString(6);
				info.IsNewFont = c.getInt(7);
				info.IsHotFont = c.getInt(8);
				info.TTFFileSize = c.getString(9);
				info.state = c.getInt(10);
				list.add(info);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
