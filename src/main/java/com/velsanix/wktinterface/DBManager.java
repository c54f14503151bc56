/*
 * Serves file contents stored as blobs in a SQLite table, first copied from the app's assets into
 * private storage. openDB must run before getFile, which otherwise throws FileNotFoundException.
 * Close closes the database and deletes the copied file, so the next openDB copies it again.
 */
package com.velsanix.wktinterface;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {

	private SQLiteDatabase database = null;
	private String dbPath = "";
	private String DB_NAME = "dxlocsdk.dat";
	private String TABLE_SEED = "sdkfiledata";
	
	private static DBManager __instance = null;
	
	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static DBManager getInstance() {
		if (__instance == null)
			__instance = new DBManager();
		return __instance;
	}

	// Copies the bundled database out of the assets on first use, then opens it.
	public void openDB(Context context) {
		// A second call while open does nothing, so the copy and open happen once until Close.
		if (database != null)
			return;

		final Context ctx = context;
		AssetManager assetsManager = ctx.getAssets();
		dbPath = "/data/data/" + ctx.getPackageName() + "/databases/"
				+ DB_NAME;
		
		// The copy runs only when the file is missing; a file left from an earlier run is reused
		// as it is.
		if (!(new File(dbPath).exists())) {
			new File(dbPath).getParentFile().mkdirs();
			FileOutputStream fos = null;
			InputStream is = null;
			try {
				fos = new FileOutputStream(dbPath);
				is = assetsManager.open(
						"EvvaVio.bundle/" + DB_NAME);
				int count;
				byte[] buffer = new byte[1024];
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null)
						is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (fos != null)
						fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Creates an empty database if no file exists at the path.
		database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
	}

	public void Close() {
		if (database != null) {
			database.close();
			// Clearing the field makes isOpen report false and lets openDB open again.
			database = null;
			try {
				File dbFile = new File(this.dbPath);
				if (dbFile.isFile() && dbFile.exists()) {
					dbFile.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public InputStream getFile(String url) throws FileNotFoundException
	{
		if(database == null)
			throw new FileNotFoundException("Plugin can't handle uri: " + url);
		
		// Drops the first 19 characters and matches the rest against filepath, so a 19-character
		// prefix followed by "js/a.js" gives the key "js/a.js". Shorter urls make substring throw.
		String webroot = url.substring(19);
		
		String[] columns = new String[] { "id", "filepath", "data" };
		String whereclause = "filepath=?";
		Cursor cur = null;
		byte[] content = null;
		try {
			cur = database.query(TABLE_SEED, columns, whereclause,
					new String[] { webroot }, null, null, null);
			// Only the first matching row is read, and index 2 is the "data" column.
			if (cur.moveToFirst()) {
				content = cur.getBlob(2);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		// cur stays null when the query threw.
		if (cur != null)
			cur.close();

		if (content != null) {
			return new ByteArrayInputStream(content);
		}
		else
		{
			// Reached both when no row matched and when the query failed.
			throw new FileNotFoundException("Plugin can't handle uri: " + webroot);
		}
	}

	 public boolean isOpen() {
		return database != null;
	}
}
