/*
 * Checks a launch counter kept in the StudentDB database and the home button's label and link that
 * follow from it. The row keyed 32 counts launches, and the row keyed 35 is set once the rate link
 * is clicked.
 */
package dallevan.com.chividict;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

public class StartTest extends AppTestBase {

    /**
     * Reads marks from the first row matching stt; the row must already exist, since the result of
     * moveToFirst goes unchecked.
     */
    private int studentMarks(String stt) {
        SQLiteDatabase db = activity.openOrCreateDatabase("StudentDB", 0, null);
        Cursor c = db.rawQuery("SELECT marks FROM student WHERE stt=?", new String[]{stt});
        c.moveToFirst();
        return c.getInt(0);
    }

    @Test
    public void eachLaunchShowsHomeAndRaisesCounter() {
        for (int launch = 1; launch <= 5; launch++) {
            launch();
            assertEquals(launch, studentMarks("32"));
            assertEquals("Liên hệ admin", text(R.id.button6));
        }
        launch();
        assertEquals("đánh giá 5☆", text(R.id.button6));
    }

    @Test
    public void homeButtonRatesAfterFiveLaunchesThenBecomesContact() {
        launch();
        click(R.id.button6);
        assertEquals("https://social.example/dev-team-page/", nextStartedActivity().getDataString());
        // Launches 2 to 6 make six, so the button now opens the store page instead of the contact
        // link.
        for (int launch = 2; launch <= 6; launch++) launch();
        click(R.id.button6);
        assertEquals("market://details?id=dallevan.com.chidict", nextStartedActivity().getDataString());
        assertEquals(1, studentMarks("35"));
        launch();
        assertEquals("Liên hệ admin", text(R.id.button6));
        click(R.id.button6);
        assertEquals("https://social.example/dev-team-page/", nextStartedActivity().getDataString());
    }
}
