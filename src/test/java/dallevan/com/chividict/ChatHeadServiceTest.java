/*
 * Checks the floating dictionary that ChatHeadService runs. The test starts the service from the
 * home button and watches its views as windows added to the service's WindowManager. windows()
 * lists those views without the activity's decor view, and popup() takes the last one added as the
 * front window. Touches are sent as raw MotionEvents, so the service's own touch handling decides
 * between a tap and a drag or drop.
 */
package dallevan.com.chividict;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics gives text views real layouts and sizes, which tapLine's line geometry and the
 * height check depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatHeadServiceTest extends AppTestBase {
    private ServiceController<ChatHeadService> controller;
    private WindowManager windowManager;

    private List<View> windows() {
        List<View> views = new ArrayList<View>(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews());
        // The activity's decor view sits in the same shadow window list, so it is removed to leave
        // only the service's windows.
        views.remove(activity.getWindow().getDecorView());
        return views;
    }

    private View popup() {
        return windows().get(windows().size() - 1);
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the given line of a text view, right of its text, as a tap on a list row would. */
    private static void tapLine(TextView v, int line) {
        idle();
        android.text.Layout layout = v.getLayout();
        // The point lies 20 pixels past the end of the line's text and one pixel below the line's
        // top, with both offset by the view's padding, so it falls inside that line.
        tap(v, v.getTotalPaddingLeft() + layout.getLineWidth(line) + 20, v.getTotalPaddingTop() + layout.getLineTop(line) + 1);
    }

    private ImageView startFromHome() {
        launch();
        click(R.id.button4);
        // The home button leaves a started-service intent behind, and the test builds and creates
        // the service from that intent itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        controller = Robolectric.buildService(ChatHeadService.class, intent).create();
        windowManager = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        assertEquals(1, windows().size());
        return (ImageView) windows().get(0);
    }

    @Test
    public void floatingDictionaryLooksUpSpeaksAndSavesWords() {
        ImageView head = startFromHome();
        tap(head, 10, 10);
        View popup = popup();
        // Opening the popup removes the head window; the close button at the end brings it back.
        assertFalse(windows().contains(head));
        EditText field = (EditText) popup.findViewById(R.id.editText4);
        TextView mean = (TextView) popup.findViewById(R.id.textView7);
        field.setText("中");
        assertEquals("中国\n中文\n", mean.getText().toString());
        idle();
        assertTrue(mean.getHeight() > 0);
        tapLine(mean, 1);
        assertEquals("中文\nzhōng wén\ntiếng Trung, Trung văn", mean.getText().toString());

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine does not initialise itself, so onInit is called by hand before
        // speaking.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        popup.findViewById(R.id.imageView3).performClick();
        assertEquals("中文", shadowOf(tts).getLastSpokenText());

        popup.findViewById(R.id.imageView4).performClick();
        View groups = popup();
        groups.findViewById(R.id.imageButton21).performClick();
        View quickAdd = popup();
        ((EditText) quickAdd.findViewById(R.id.editText5)).setText("Động vật");
        quickAdd.findViewById(R.id.button16).performClick();
        // Saving from the quick-add window leaves the dictionary popup in front again.
        assertEquals(popup, popup());

        field.setText("猫");
        tapLine(mean, 0);
        popup.findViewById(R.id.imageView4).performClick();
        TextView groupList = (TextView) groups.findViewById(R.id.textView13);
        assertEquals(" •     Động vật\n", groupList.getText().toString());
        // Tapping a group line saves the current word into that group, so 猫 follows 中文 in
        // insertion order.
        tapLine(groupList, 0);
        assertEquals(popup, popup());
        MyDatabase3 words = new MyDatabase3(activity);
        words.open();
        assertArrayEquals(new String[]{"中文", "猫"}, words.getData("Động vật"));
        words.close();

        popup.findViewById(R.id.imageButton31).performClick();
        assertTrue(windows().contains(head));
        assertFalse(windows().contains(popup));
    }

    @Test
    public void speakAndAddAreRefusedBeforeAWordIsChosen() {
        tap(startFromHome(), 10, 10);
        View popup = popup();
        popup.findViewById(R.id.imageView3).performClick();
        assertEquals("chưa tìm từ", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        popup.findViewById(R.id.imageView4).performClick();
        assertEquals("chưa tìm từ", ShadowToast.getTextOfLatestToast());
        assertEquals(popup, popup());
    }

    @Test
    public void droppingTheHeadOnTheCloseIconStopsTheService() {
        ImageView head = startFromHome();
        touch(head, MotionEvent.ACTION_DOWN, 10, 10);
        // Pressing the head adds a second window. Moving to (160, 400) and lifting there counts as
        // a drop on it, which stops the service.
        assertEquals(2, windows().size());
        touch(head, MotionEvent.ACTION_MOVE, 160, 400);
        touch(head, MotionEvent.ACTION_UP, 160, 400);
        assertEquals(ChatHeadService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        // Destroying the service removes all of its windows, the head included.
        assertEquals(0, windows().size());
    }

    @Test
    public void stoppingTheServiceWithThePopupOpenRemovesItsWindows() {
        tap(startFromHome(), 10, 10);
        controller.destroy();
        assertEquals(0, windows().size());
    }
}
