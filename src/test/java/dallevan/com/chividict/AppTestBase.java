/*
 * Base for Robolectric tests that start StartActivity and act on its views by id. Every helper
 * that acts runs the main looper until it is idle, so fragment transactions and listener effects
 * have landed before the next assertion. launch must run first, because every view lookup goes
 * through activity.
 */
package dallevan.com.chividict;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app from its launcher as a user would: taps, typing and list choices. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StartActivity activity;

    protected void launch() {
        activity = Robolectric.setupActivity(StartActivity.class);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected ListView list(int id) {
        return (ListView) view(id);
    }

    protected void tapItem(int listId, int position) {
        // A null view is enough, because the item listeners in these screens use only the
        // position.
        list(listId).performItemClick(null, position, position);
        idle();
    }

    /** From a screen with a search field (home or entry): type the text and open the suggestion. */
    protected void lookUp(int searchField, String text, int position) {
        // Tapping the screen's own search field leads to the search screen. The text is then set
        // in its field, editText1, which fills listView1 with suggestions straight away.
        click(searchField);
        ((EditText) view(R.id.editText1)).setText(text);
        tapItem(R.id.listView1, position);
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Entry screen's (+), then "Tạo Nhóm mới" with the name. */
    protected void saveToNewGroup(String name) {
        click(R.id.imageButton20);
        // The neutral button of the group dialog opens the name prompt, which then becomes the
        // latest dialog.
        latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog prompt = latestDialog();
        ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(name);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Entry screen's (+), tick the group at the position, OK. */
    protected void saveToGroup(int position) {
        click(R.id.imageButton20);
        AlertDialog dialog = latestDialog();
        dialog.getListView().performItemClick(null, position, position);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
