/*
 * Exercises the word-group and history screens end to end through the app's views, checking both
 * the list contents and the underlying tables. items reads a ListView's contents through its
 * adapter positions.
 */
package dallevan.com.chividict;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

public class GroupsTest extends AppTestBase {

    private static String[] items(ListView list) {
        String[] items = new String[list.getCount()];
        for (int i = 0; i < items.length; i++) items[i] = list.getItemAtPosition(i).toString();
        return items;
    }

    @Test
    public void savedWordsAreListedOpenedAndDeletedWithTheirGroup() {
        launch();
        click(R.id.button3);
        assertTrue(text(R.id.textView18).startsWith("Bạn chưa tạo nhóm từ nào"));
        click(R.id.imageButton23);
        lookUp(R.id.editText2, "猫", 0);
        saveToNewGroup("Động vật");
        lookUp(R.id.editText3, "狗", 0);
        saveToGroup(0);

        click(R.id.imageButton15);
        ListView groups = list(R.id.listView2);
        assertArrayEquals(new String[]{"Động vật"}, items(groups));
        // Building a row directly checks that LazyAdapter's image loader set a drawable on it.
        ImageView image = (ImageView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.list_image);
        assertNotNull(image.getDrawable());
        tapItem(R.id.listView2, 0);
        assertArrayEquals(new String[]{"猫", "狗"}, items(list(R.id.listView2a)));
        tapItem(R.id.listView2a, 1);
        assertEquals("狗", text(R.id.word));

        click(R.id.imageButton15);
        // button12 leads to the delete screen. Tapping its only group removes the group and its
        // words, which leaves the list empty.
        click(R.id.button12);
        tapItem(R.id.listView2a, 0);
        assertEquals(0, list(R.id.listView2a).getCount());
        click(R.id.imageButton22);
        assertEquals(0, list(R.id.listView2).getCount());
        assertTrue(text(R.id.textView18).startsWith("Bạn chưa tạo nhóm từ nào"));
        MyDatabase3 words = new MyDatabase3(activity);
        words.open();
        // MyDatabase3 is read directly to confirm that the group's words were deleted along with
        // its list row.
        assertEquals(0, words.getData("Động vật").length);
        words.close();
    }

    @Test
    public void historyListsNewestFirstOpensAndClears() {
        launch();
        lookUp(R.id.editText2, "猫", 0);
        lookUp(R.id.editText3, "狗", 0);
        click(R.id.imageButton14);
        // History reads newest first, so the second lookup comes first.
        assertArrayEquals(new String[]{"狗", "猫"}, items(list(R.id.listView2a)));
        tapItem(R.id.listView2a, 1);
        assertEquals("猫", text(R.id.word));
        click(R.id.imageButton14);
        click(R.id.button2);
        click(R.id.button2);
        assertEquals(0, list(R.id.listView2a).getCount());
    }
}
