/*
 * Opens the readable "quiz" database through DictionaryDatabase on construction and hands out that
 * connection until closeDbConnection closes it; the helper field is static, so each new instance
 * replaces the shared one.
 */
package dallevan.com.chividict;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbObject {
    private static DictionaryDatabase dbHelper;
    private SQLiteDatabase db;

    public DbObject(Context context) {
        dbHelper = new DictionaryDatabase(context, "quiz");
        db = dbHelper.getReadableDatabase();
    }

    /** Return the open database connection. **/
    public SQLiteDatabase getDbConnection() {
        return db;
    }

    /** Call the db close function. **/
    public void closeDbConnection() {
        if (db != null) {
            db.close();
        }
    }

}
