/*
 * Flashcards for one group. The chosen name comes from the stt 3 student row, is matched back to a
 * group name in MyDatabase2, and selects that group's words from MyDatabase3. index and turned
 * hold the card state that both listeners share: tapping the card flips between the word and its
 * definition from DbBackend, and next advances with wraparound and shows the word side again.
 */
package dallevan.com.chividict;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Flashcards of the group chosen in practice (row stt 3, stored lowercased). The card shows a
 * word; tapping turns it to the definition and back, and the next button steps round the group.
 */
public class flashCard extends Fragment {
    private MyDatabase2 databaseNote;
    private MyDatabase3 databaseNoteDetail;
    private String[] words;
    private int index = 0;
    private boolean turned = false;
    private DbBackend dbBackend;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        databaseNote = new MyDatabase2(activity);
        databaseNoteDetail = new MyDatabase3(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_flash_card, container, false);
        final TextView card = (TextView) view.findViewById(R.id.textView19);
        Button next = (Button) view.findViewById(R.id.button14);
        ImageButton back = (ImageButton) view.findViewById(R.id.imageButton24);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new practice());
                ft.commit();
            }
        });

        SQLiteDatabase db = getActivity().openOrCreateDatabase("StudentDB", android.content.Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT * FROM student WHERE stt='3'", null);
        // Column 1 is name; without an stt 3 row, the chosen text is empty.
        String chosen = c.moveToFirst() ? c.getString(1) : "";
        c.close();
        db.close();
        // practice stores the name lowercased, so the group is matched the same way.
        String group = chosen;
        databaseNote.open();
        // group starts as the stored text, so the word query still runs when no name matches. When
        // several names lowercase to the same text, the last one in _id order wins.
        for (String name : databaseNote.getNames()) {
            if (name.toLowerCase().equals(chosen)) group = name;
        }
        databaseNote.close();
        databaseNoteDetail.open();
        words = databaseNoteDetail.getData(group);
        databaseNoteDetail.close();

        dbBackend = new DbBackend(getActivity());
        // An empty group returns before any listener is set, so words[index] is never read on an
        // empty array and the modulo below never divides by zero.
        if (words.length == 0) {
            card.setText("Nhóm từ này chưa có từ nào");
            return view;
        }
        card.setText(words[index]);
        card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                turned = !turned;
                // Every underscore in the definition becomes a newline; for example, a definition
                // with one underscore shows as two lines.
                card.setText(turned ? dbBackend.getQuizByword(words[index]).getDefinition().replaceAll("_", "\n") : words[index]);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With three words, index runs 0, 1, 2 and then back to 0. turned is reset so that
                // each new card starts on its word.
                index = (index + 1) % words.length;
                turned = false;
                card.setText(words[index]);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dbBackend is assigned before the empty-group return, so the view always has a connection
        // to close here.
        dbBackend.closeDbConnection();
    }
}
