/*
 * Wraps the note_detail table, which lives in the same NoteDB file as the note table of
 * MyDatabase2. Each row pairs a group name with a saved word, and a group's words read back in
 * insertion order. As with MyDatabase2, open must come before any query and close after it.
 */
package dallevan.com.chividict;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The words saved in each word group.
 */
public class MyDatabase3 {
    private final Context context;
    private SQLiteDatabase db;

    public MyDatabase3(Context context) {
        this.context = context;
    }

    public void open() {
        db = context.openOrCreateDatabase("NoteDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS note_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, word VARCHAR);");
    }

    public void close() {
        db.close();
    }

    /** Stores the word in the group; 0 when it could not be stored. **/
    public int createData(String name, String word) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("word", word);
        // SQLiteDatabase.insert reports failure as -1 rather than throwing; that becomes 0 here,
        // and any row id becomes 1.
        return db.insert("note_detail", null, values) == -1 ? 0 : 1;
    }

    public String[] getData(String name) {
        return MyDatabase.firstColumn(db.rawQuery("SELECT word FROM note_detail WHERE name = ? ORDER BY _id", new String[]{name}));
    }

    public void deleteData(String name) {
        db.execSQL("DELETE FROM note_detail WHERE name = ?", new Object[]{name});
    }
}
