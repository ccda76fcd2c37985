/*
 * Search screen. Each edit of the field asks DbBackend for the headwords that start with the
 * lowercased text and lists them. Tapping a suggestion appends it to the HistoryDB history, writes
 * it into the stt 5 row of the StudentDB student table with marks 1, and then replaces this
 * fragment with DictionaryActivity. The StudentDB connection and the DbBackend connection are held
 * for the life of the view.
 */
package dallevan.com.chividict;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Search screen. Typing lists the dictionary words that start with the text; tapping one records
 * it in the history and opens it in DictionaryActivity through row stt 5.
 */
public class MainActivity extends Fragment {
    private MyDatabase database;
    private SQLiteDatabase db;
    private DbBackend dbBackend;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        database = new MyDatabase(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        EditText searchText = (EditText) view.findViewById(R.id.editText1);
        final ListView itemList = (ListView) view.findViewById(R.id.listView1);
        dbBackend = new DbBackend(getActivity());

        // The student table serves as a small store shared across screens, keyed by stt; the
        // screens shown here use rows 3, 4, 5 and 32.
        db = getActivity().openOrCreateDatabase("StudentDB", android.content.Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS student(rollno VARCHAR,name VARCHAR,marks INTEGER,stt INTEGER);");
        Cursor c = db.rawQuery("SELECT * FROM student WHERE stt='5'", null);
        // Seeds the stt 5 row once, so the UPDATE on a tap always has a row to change.
        if (!c.moveToFirst()) {
            db.execSQL("INSERT INTO student VALUES('tra tu','play','0','5');");
        }
        c.close();

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field gives a prefix of length 0, and substr(word, 1, 0) is '', so
                // every headword matches.
                String[] words = dbBackend.suggestWords(s.toString().toLowerCase());
                itemList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, words));
            }
        });

        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                String selectedFromList = itemList.getItemAtPosition(position).toString();
                database.open();
                database.createData(selectedFromList);
                database.close();
                // The word is bound as a parameter, so quotes in a headword cannot break the
                // statement.
                db.execSQL("UPDATE student SET name=?,marks='1' WHERE stt='5'", new Object[]{selectedFromList});
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new DictionaryActivity());
                ft.commit();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both connections were opened in onCreateView, so they are closed per view.
        dbBackend.closeDbConnection();
        db.close();
    }
}
