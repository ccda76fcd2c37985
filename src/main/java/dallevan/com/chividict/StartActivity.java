/*
 * Launcher setup. On a first creation it bumps the stt 32 launch count, inserting the row with
 * marks 1 when it is absent and adding 1 when it exists. It then closes StudentDB and adds the
 * main fragment to the container.
 */
package dallevan.com.chividict;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Launcher. Holds the fragment container, counts the launch in row stt 32 of StudentDB and shows
 * the home screen.
 */
public class StartActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // savedInstanceState is non-null when the activity is recreated, for example after a
        // rotation. Skipping that case keeps the count to real launches and avoids adding a second
        // main fragment over the one the fragment manager restores.
        if (savedInstanceState == null) {
            SQLiteDatabase db = openOrCreateDatabase("StudentDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS student(rollno VARCHAR,name VARCHAR,marks INTEGER,stt INTEGER);");
            Cursor c = db.rawQuery("SELECT * FROM student WHERE stt='32'", null);
            if (c.moveToFirst()) {
                db.execSQL("UPDATE student SET marks=marks+1 WHERE stt='32'");
            } else {
                db.execSQL("INSERT INTO student VALUES('n','a','1','32');");
            }
            c.close();
            db.close();
            getSupportFragmentManager().beginTransaction().add(R.id.fragOneContainer, new main()).commit();
        }
    }
}
