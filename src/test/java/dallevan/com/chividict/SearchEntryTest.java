/*
 * Drives the search screen in Robolectric through the base-class helpers, with each test starting
 * from launch(). Typing filters the result list, and tapping an item fills the word, reading and
 * meaning views. The speaker speaks the looked-up word once the speech engine reports success. The
 * rate button depends on a launch count that builds up across launch() calls within one test.
 */
package dallevan.com.chividict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class SearchEntryTest extends AppTestBase {

    @Test
    public void searchListsMatchesAndTapOpensEntryInDoulos() {
        launch();
        click(R.id.editText2);
        EditText field = (EditText) view(R.id.editText1);
        field.setText("x");
        // A non-matching character empties the list, while 中 yields two entries, the second (index
        // 1) being 中文.
        assertEquals(0, list(R.id.listView1).getCount());
        field.setText("中");
        assertEquals(2, list(R.id.listView1).getCount());
        tapItem(R.id.listView1, 1);
        assertEquals("中文", text(R.id.word));
        assertEquals("zhōng wén\ntiếng Trung, Trung văn", text(R.id.dictionary));
        TextView meaning = (TextView) view(R.id.dictionary);
        assertTrue(shadowOf(meaning.getTypeface()).getFontDescription().getFamilyName().endsWith("DoulosSIL-R.ttf"));
    }

    @Test
    public void speakerSpeaksTheWord() {
        launch();
        lookUp(R.id.editText2, "猫", 0);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Fires the stored init callback with SUCCESS by hand, so the click below reaches a ready
        // engine.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(R.id.imageButton19);
        assertEquals("猫", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void ratePromptShowsFromFiveLaunchesUntilRated() {
        launch();
        lookUp(R.id.editText2, "猫", 0);
        assertEquals(View.INVISIBLE, view(R.id.button13).getVisibility());
        // Launches 2 to 5 bring the total to five, the count at which the rate button turns
        // visible.
        for (int launch = 2; launch <= 5; launch++) launch();
        lookUp(R.id.editText2, "猫", 0);
        assertEquals(View.VISIBLE, view(R.id.button13).getVisibility());
        click(R.id.button13);
        assertEquals("market://details?id=dallevan.com.chividict", nextStartedActivity().getDataString());
        lookUp(R.id.editText3, "猫", 0);
        assertEquals(View.INVISIBLE, view(R.id.button13).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.textView16).getVisibility());
    }
}
