package dallevan.com.chividict;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Not a test: starts the app in Robolectric and prints the home screen's controls
 * (mvn test -Dtest=StartApp). Its name keeps it out of the test run.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        launch();
        print(activity.findViewById(R.id.fragOneContainer));
    }

    /**
     * Walks the tree depth first. A TextView prints its text, or its hint when the text is empty.
     * Other leaf views print nothing.
     */
    private static void print(View v) {
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println(v.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : t.getHint()));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
