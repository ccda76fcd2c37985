package dallevan.com.chividict;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Lookup history: every word opened from the search screen, newest first.
 */
public class MyDatabase {
    private final Context context;
    private SQLiteDatabase db;

    public MyDatabase(Context context) {
        this.context = context;
    }

    public void open() {
        db = context.openOrCreateDatabase("HistoryDB", Context.MODE_PRIVATE, null);
        // The table is created on every open, so the first use on a fresh install works.
        db.execSQL("CREATE TABLE IF NOT EXISTS history(_id INTEGER PRIMARY KEY AUTOINCREMENT, word VARCHAR);");
    }

    public void close() {
        db.close();
    }

    public void createData(String word) {
        db.execSQL("INSERT INTO history(word) VALUES(?)", new Object[]{word});
    }

    public String[] getWords() {
        // The autoincrement id grows with each insert, so descending order puts the newest lookup
        // first.
        return firstColumn(db.rawQuery("SELECT word FROM history ORDER BY _id DESC", null));
    }

    public void deleteAll() {
        db.execSQL("DELETE FROM history");
    }

    /** Copies the first column of every row out of the cursor and closes it. **/
    static String[] firstColumn(Cursor c) {
        String[] values = new String[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            values[i] = c.getString(0);
        }
        c.close();
        return values;
    }
}
