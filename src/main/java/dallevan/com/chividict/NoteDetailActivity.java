/*
 * Lists the words saved in one group and opens a tapped word in DictionaryActivity. The group name
 * comes from the stt 4 row of the StudentDB student table, and the words come from MyDatabase3. A
 * tap writes the word into the stt 5 row with marks 1 and then replaces the fragment. The
 * StudentDB connection stays open from onCreateView until onDestroyView because the click listener
 * writes through it.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the words of the group chosen in ListNoteActivity (row stt 4). Tapping a word opens it in
 * DictionaryActivity through row stt 5.
 */
public class NoteDetailActivity extends Fragment {
    private MyDatabase3 database;
    private SQLiteDatabase db;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        database = new MyDatabase3(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the history layout without its clear button.
        View view = inflater.inflate(R.layout.activity_history, container, false);
        final ListView itemList = (ListView) view.findViewById(R.id.listView2a);
        view.findViewById(R.id.button2).setVisibility(View.GONE);
        ImageButton back = (ImageButton) view.findViewById(R.id.imageButton22);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new ListNoteActivity());
                ft.commit();
            }
        });

        db = getActivity().openOrCreateDatabase("StudentDB", android.content.Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS student(rollno VARCHAR,name VARCHAR,marks INTEGER,stt INTEGER);");
        // Seeds the stt 5 row when it is absent, as MainActivity does, so the update on a tap
        // always finds a row.
        Cursor c = db.rawQuery("SELECT * FROM student WHERE stt='5'", null);
        if (!c.moveToFirst()) {
            db.execSQL("INSERT INTO student VALUES('tra tu','play','0','5');");
        }
        c.close();
        c = db.rawQuery("SELECT * FROM student WHERE stt='4'", null);
        // Column 1 is name, which holds the chosen group. With no stt 4 row, the empty string
        // becomes the group name, and both the title and the word query use it.
        String group = c.moveToFirst() ? c.getString(1) : "";
        c.close();
        ((TextView) view.findViewById(R.id.button1)).setText(group);

        database.open();
        String[] words = database.getData(group);
        database.close();
        itemList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, words));

        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                String selectedFromList = itemList.getItemAtPosition(position).toString();
                // The word is stored before the transaction is committed, so it is already in
                // place when the replacing fragment opens.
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
        // Closes the StudentDB connection from onCreateView; the MyDatabase3 connection was
        // already closed right after its read.
        db.close();
    }
}
