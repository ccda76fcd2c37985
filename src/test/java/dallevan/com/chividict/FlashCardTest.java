/*
 * Builds a two-word group through the user flows. Then checks that the flashcard screen shows the
 * first word, flips to its definition and back, and wraps from the last card to the first when
 * next is pressed.
 */
package dallevan.com.chividict;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlashCardTest extends AppTestBase {

    @Test
    public void cardsOfChosenGroupTurnAndWrap() {
        launch();
        lookUp(R.id.editText2, "猫", 0);
        saveToNewGroup("Động vật");
        lookUp(R.id.editText3, "狗", 0);
        saveToGroup(0);
        click(R.id.imageButton13);
        tapItem(R.id.listView2a, 0);
        assertEquals("猫", text(R.id.textView19));
        click(R.id.textView19);
        assertEquals("māo\ncon mèo", text(R.id.textView19));
        click(R.id.textView19);
        assertEquals("猫", text(R.id.textView19));
        click(R.id.button14);
        assertEquals("狗", text(R.id.textView19));
        click(R.id.button14);
        assertEquals("猫", text(R.id.textView19));
    }
}
