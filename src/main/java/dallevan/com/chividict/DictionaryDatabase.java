/*
 * Opens an SQLite database bundled in assets under the given name at version 6; setForcedUpgrade
 * replaces the local copy whenever that version rises.
 */
package dallevan.com.chividict;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DictionaryDatabase extends SQLiteAssetHelper {
	private static String DATABASE_NAMES = "quiz";
	private static final int DATABASE_VERSION = 6;
	
	public DictionaryDatabase(Context context, String dbName) {
		super(context, dbName, null, DATABASE_VERSION);
		
		setForcedUpgrade();

	}

}
