package dallevan.com.chividict;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the dictionary table of the shipped quiz database through the DbObject connection.
 */
public class DbBackend extends DbObject {

    public DbBackend(Context context) {
        super(context);
    }

    /** The entry for the word, or null when the dictionary does not hold it. **/
    public QuizObject getQuizByword(String word) {
        Cursor c = getDbConnection().rawQuery("SELECT word, definition FROM dictionary WHERE word = ?", new String[]{word});
        // Stays null when the cursor has no row.
        QuizObject quiz = null;
        if (c.moveToFirst()) {
            quiz = new QuizObject(c.getString(0), c.getString(1));
        }
        c.close();
        return quiz;
    }

    /** Headwords that start with the text. **/
    public String[] suggestWords(String text) {
        // Compares a literal prefix, so % and _ typed by the user are not wildcards as they would
        // be with LIKE. The comparison is case-sensitive, and an empty text matches every word.
        Cursor c = getDbConnection().rawQuery("SELECT word FROM dictionary WHERE substr(word, 1, length(?)) = ? ORDER BY _id", new String[]{text, text});
        List<String> words = new ArrayList<String>();
        while (c.moveToNext()) {
            words.add(c.getString(0));
        }
        c.close();
        return words.toArray(new String[0]);
    }
}
