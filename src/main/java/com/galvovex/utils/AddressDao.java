/*
 * Reads reference lists for nationality, race, district and profession from a bundled SQLite file.
 * The constructor makes sure the file exists in the app's files directory and points path at it.
 * getAddress then opens that file read-only on each call, picks a query by table name, and maps
 * each row by column position into an EnteryBena. selectAll writes its query and cursor into the
 * sql and cursor fields, which getAddress's own local cursor shadows.
 */
package com.galvovex.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AddressDao {
	private Context context;
	private Cursor cursor;
	private String sql;
    public String path="data/data/com.galvovex.zyb/files/District.db";
	public AddressDao(Context context) {
		super();
		this.context = context;
		// the database ships as res/raw/district.db and is copied to the app's files on first use
		java.io.File db = new java.io.File(context.getFilesDir(), "District.db");
		// The constructor overwrites the default path, so getAddress opens the copy under
		// getFilesDir().
		path = db.getPath();
		if (!db.exists()) {
			try (java.io.InputStream in = context.getResources().openRawResource(com.galvovex.zyb.R.raw.district);
					java.io.OutputStream out = new java.io.FileOutputStream(db)) {
				byte[] buf = new byte[8192];
				// read returns -1 at end of stream, which ends the loop.
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
			} catch (java.io.IOException e) {
				android.util.Log.e("AddressDao", "Copying District.db failed", e);
				// Removing the partial file makes exists() false on the next construction, so the
				// copy is tried again rather than a truncated database being kept.
				db.delete();
			}
		}
	}

	/**
	 * A table name other than the four matched leaves cursor null, so the result is an empty list.
	 * parentid is used only for tbDistrict, where it is bound as the query parameter instead of
	 * being joined into the SQL text.
	 */
	public List<EnteryBena> getAddress(String tablename, String parentid) {
		List<EnteryBena> addressList = new ArrayList<EnteryBena>();
		Cursor cursor = null;
		// 打开数据库
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READONLY);
		// 查询数据库
		if ("tbNationality".equals(tablename)) {
			cursor = selectAll(tablename, database);
		} else if ("tbRace".equals(tablename)) {
			cursor = selectAll(tablename, database);
		} else if ("tbDistrict".equals(tablename)) {
			sql = "select * from " + tablename + " where ParentDistrictID= ?";
			cursor = database.rawQuery(sql, new String[] { parentid });
		}else if ("tbProfession".equals(tablename)) {
			cursor = selectAll(tablename, database);
		}
		// 解析数据
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				EnteryBena bena = new EnteryBena();
				if ("tbNationality".equals(tablename)) {
					bena.setNationalityID(cursor.getInt(0));
					bena.setDescription(cursor.getString(1));
					bena.setNationalityNo(cursor.getString(2));
					bena.setMnemonicCode(cursor.getString(3));
					addressList.add(bena);
				} else if ("tbRace".equals(tablename)) {
					bena.setRaceID(cursor.getInt(0));
					bena.setDescription(cursor.getString(1));
					bena.setRaceNo(cursor.getString(2));
					bena.setMnemonicCode(cursor.getString(3));
					addressList.add(bena);
				} else if ("tbDistrict".equals(tablename)) {

					// District rows are read by position: columns 0, 1, 2, 4 and 9 map to ID,
					// name, parent ID, spell code and standard number, and the other columns are
					// skipped.
					bena.setDistrictID(cursor.getInt(0));
					bena.setDistrictName(cursor.getString(1));
					bena.setParentDistrictID(cursor.getInt(2));
					bena.setSpellCode(cursor.getString(4));
					bena.setStandardNo(cursor.getString(9));

					addressList.add(bena);
				} else if ("tbProfession".equals(tablename)) {

					bena.setProfessionID(cursor.getInt(0));
					bena.setDescription(cursor.getString(1));
					bena.setProfessionNo(cursor.getInt(2));
					bena.setMnemonicCode(cursor.getString(3));
					addressList.add(bena);
				} 
			}
		}
		// The cursor and database are closed before returning, so the returned beans hold copied
		// values and no open handles.
		if (cursor != null) {
			cursor.close();
		}
		database.close();
		return addressList;
	}

	private Cursor selectAll(String tablename, SQLiteDatabase database) {
		sql = "select * from " + tablename;
		cursor = database.rawQuery(sql, null);
		return cursor;
	}

}
