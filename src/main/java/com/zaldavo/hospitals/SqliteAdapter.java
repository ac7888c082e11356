/*
 * Reads a prebuilt hospital database that ships in the app's assets and turns its rows into
 * Chapter and Paragraph lists for the list screens. fnCopyDatabase writes the asset files into the
 * app database file. The query methods only find tables after that has run, because the nested
 * helper's onCreate and onUpgrade create nothing. Each query method opens its own connection
 * through openToRead, reads a cursor into a new list and calls close in a finally block, so the
 * sqLiteHelper and sqliteDatebase fields hold only the connection of the call in progress. Query
 * failures are logged, not thrown, and the caller gets whatever rows were read before the failure.
 */
package com.zaldavo.hospitals;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SqliteAdapter {
	/**
	 * Name of the database file in the app's database directory; the copy and the helper both use
	 * it, so the queries open the file that was copied.
	 */
	private static String DB_NAME = "db_hospital_sqlite";
	public static final String TBL_TOTALHOSPITAL = "tbl_totalhospital";
	public static final String TBL_MAIN = "tbl_main";
	public static final String TBL_UNION = "tbl_Union";
	public static final String ASSETS_DB_FOLDER = "db";

	/**
	 * Version handed to the helper; because onUpgrade is empty, raising it would run no migration.
	 */
	public static final int MYDATABASEVERSION = 1;
	public static final int DB_VERSION = 1;

	private SQLiteHelper sqLiteHelper;
	private SQLiteDatabase sqliteDatebase;
	private Context context;

	public SqliteAdapter(Context c) {
		context = c;
	}

	// Concatenates every file in the assets "db" folder into the app's database file
	public void fnCopyDatabase(Context myContext) throws IOException {
		// Parent directory of the path Android uses for DB_NAME, so the output lands where
		// SQLiteOpenHelper later looks for it.
		String DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
		String[] dbFiles = myContext.getAssets().list(ASSETS_DB_FOLDER);
		OutputStream myOutput = null;

		String outFileName = DB_PATH + DB_NAME;
		// Opened outside the try, so a failure to create the output file is thrown to the caller
		// instead of being logged.
		myOutput = new FileOutputStream(outFileName);
		try {
			// The result is the byte-for-byte concatenation of the asset files in the order list
			// returns them; with a single file this is a plain copy.
			for (int i = 0; i < dbFiles.length; i++) {
				InputStream myInput = myContext.getAssets().open(
						ASSETS_DB_FOLDER + "/" + dbFiles[i]);
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which stops the loop; each pass copies at most
				// 1024 bytes.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myInput.close();
			}
		} catch (IOException e) {
			// A read error ends the copy early; the bytes already written are still flushed and
			// closed in finally.
			Log.v("Exception fnCopyDatabase", e.getMessage());
		} finally {
			myOutput.flush();
			myOutput.close();
		}
	}

	/**
	 * Builds a new helper on every call and stores it, with its database, in the fields that the
	 * query methods and close use; returns this so a call can be chained.
	 */
	public SqliteAdapter openToRead() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, DB_NAME, null, MYDATABASEVERSION);
		sqliteDatebase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	public SqliteAdapter openToWrite() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, DB_NAME, null, MYDATABASEVERSION);
		sqliteDatebase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the helper and database from the latest open call; it must follow openToRead or
	 * openToWrite, because both fields start out null.
	 */
	public void close() {
		sqLiteHelper.close();
		sqliteDatebase.close();
	}

	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		/**
		 * Left empty because the tables come from the copied asset file; on a database that was
		 * never copied, the queries hit missing tables and return empty lists.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public ArrayList<Chapter> fngetByState() {
		ArrayList<Chapter> alChapters = new ArrayList<Chapter>();
		try {
			openToRead();
			String columns[] = { "Main_id","State_name","State_position"  };

			// Columns are read back by index in the order of the columns array: 0 Main_id, 1
			// State_name, 2 State_position.
			Cursor CUR_CHAPLIST = sqliteDatebase.query(TBL_MAIN, columns, null,
					null, null, null, null);
			// On an empty table moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			CUR_CHAPLIST.moveToFirst();
			while (CUR_CHAPLIST.isAfterLast() == false) {
				Chapter oChapter = new Chapter();
				oChapter.sMain_id = CUR_CHAPLIST.getString(0);
				oChapter.sState_name = CUR_CHAPLIST.getString(1);
				oChapter.sState_Position = CUR_CHAPLIST.getString(2);
				alChapters.add(oChapter);
				CUR_CHAPLIST.moveToNext();
			}
			if (CUR_CHAPLIST != null && !CUR_CHAPLIST.isClosed()) {
				CUR_CHAPLIST.close();
			}
		} catch (Exception e) {
			Log.v("Exception In fnGetByChapterid", e.getMessage());
		} finally {
			close();
		}
		Log.v("Array List Count", alChapters.size() + "");
		return alChapters;

	}
	
	
	public ArrayList<Chapter> fngetByTerritories() {
		ArrayList<Chapter> alChapters = new ArrayList<Chapter>();
		try {
			openToRead();
			String columns[] = { "Main_id","State_name","State_position"  };

			// Same read as fngetByState but from tbl_Union, so both list screens get Chapter
			// objects with the same three fields filled.
			Cursor CUR_CHAPLIST = sqliteDatebase.query(TBL_UNION, columns, null,
					null, null, null, null);
			CUR_CHAPLIST.moveToFirst();
			while (CUR_CHAPLIST.isAfterLast() == false) {
				Chapter oChapter = new Chapter();
				oChapter.sMain_id = CUR_CHAPLIST.getString(0);
				oChapter.sState_name = CUR_CHAPLIST.getString(1);
				oChapter.sState_Position = CUR_CHAPLIST.getString(2);
				alChapters.add(oChapter);
				CUR_CHAPLIST.moveToNext();
			}
			if (CUR_CHAPLIST != null && !CUR_CHAPLIST.isClosed()) {
				CUR_CHAPLIST.close();
			}
		} catch (Exception e) {
			Log.v("Exception In fnGetByChapterid", e.getMessage());
		} finally {
			close();
		}
		Log.v("Array List Count", alChapters.size() + "");
		return alChapters;

	}
	
	public ArrayList<Paragraph> fngetDistrictByState(String sChapter_id) {
		ArrayList<Paragraph> alParatitle = new ArrayList<Paragraph>();
		try {
			openToRead();
			// query places this text right after SELECT, giving SELECT DISTINCT District, so each
			// district for the id appears once.
			String columns[] = {"DISTINCT District" };

			String sQry = "Main_id = ?" ;
			// The id is bound as a ? argument rather than joined into the SQL; String.valueOf
			// turns a null id into the text "null".
			String[] sArgs = { String.valueOf(sChapter_id) };
			Cursor CUR_CHAPLIST = sqliteDatebase.query(TBL_TOTALHOSPITAL, columns,
					sQry, sArgs, null, null, null);
			CUR_CHAPLIST.moveToFirst();
			while (CUR_CHAPLIST.isAfterLast() == false) {
				Paragraph oParagraphs = new Paragraph();
			
				// Only sDistrict is set; the other Paragraph fields keep their defaults.
				oParagraphs.sDistrict= CUR_CHAPLIST.getString(0);
				alParatitle.add(oParagraphs);
				CUR_CHAPLIST.moveToNext();
			}
			if (CUR_CHAPLIST != null && !CUR_CHAPLIST.isClosed()) {
				CUR_CHAPLIST.close();
			}
		} catch (Exception e) {
			Log.v("Exception In fnGetByChapterid", e.getMessage());
		} finally {
			close();
		}
		Log.v("Array List Count", alParatitle.size() + "");
		return alParatitle;

	}

	
	
	public ArrayList<Paragraph> fngetHospitalName(String sChapter_id,String sDistrict) {
		ArrayList<Paragraph> alHospitalNames = new ArrayList<Paragraph>();
		try {
			openToRead();
			String columns[] = {"Id","Main_id","District","Name","Address"};

			// Both conditions must match, so the rows are the hospitals of one district within one
			// Main_id.
			String sQry = "Main_id= ? and District= ?" ;
			String[] sArgs = { String.valueOf(sChapter_id), String.valueOf(sDistrict) };
			Cursor CUR_CHAPLIST = sqliteDatebase.query(TBL_TOTALHOSPITAL, columns,
					sQry, sArgs, null, null, null);
			CUR_CHAPLIST.moveToFirst();
			while (CUR_CHAPLIST.isAfterLast() == false) {
				Paragraph oParagraphs = new Paragraph();
				
				// Indexes 0 to 4 follow the columns array order: Id, Main_id, District, Name,
				// Address.
				oParagraphs.sHospital_id= CUR_CHAPLIST.getString(0);
				oParagraphs.sMain_id= CUR_CHAPLIST.getString(1);
				oParagraphs.sDistrict= CUR_CHAPLIST.getString(2);
				oParagraphs.sName= CUR_CHAPLIST.getString(3);
				oParagraphs.sAddress= CUR_CHAPLIST.getString(4);
				alHospitalNames.add(oParagraphs);
				CUR_CHAPLIST.moveToNext();
			}
			if (CUR_CHAPLIST != null && !CUR_CHAPLIST.isClosed()) {
				CUR_CHAPLIST.close();
			}
		} catch (Exception e) {
			Log.v("Exception In fnGetByChapterid", e.getMessage());
		} finally {
			close();
		}
		Log.v("Array List Count", alHospitalNames.size() + "");
		return alHospitalNames;

	}

	
}
