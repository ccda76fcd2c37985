/*
 * Wraps the note table of the NoteDB database, which has one row per word group name; the
 * autoincrement _id fixes the listing order. open must come before any other call and close after
 * it. Each open makes a new connection and creates the table if it is absent.
 */
package dallevan.com.chividict;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The names of the user's word groups, in the order they were made.
 */
public class MyDatabase2 {
    private final Context context;
    private SQLiteDatabase db;

    public MyDatabase2(Context context) {
        this.context = context;
    }

    public void open() {
        db = context.openOrCreateDatabase("NoteDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS note(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR);");
    }

    public void close() {
        db.close();
    }

    public void createData(String name) {
        db.execSQL("INSERT INTO note(name) VALUES(?)", new Object[]{name});
    }

    public String[] getNames() {
        return MyDatabase.firstColumn(db.rawQuery("SELECT name FROM note ORDER BY _id", null));
    }

    /**
     * The match is by name, and createData does not keep names unique, so every row with the name
     * is removed.
     */
    public void deleteData(String name) {
        db.execSQL("DELETE FROM note WHERE name = ?", new Object[]{name});
    }
}
