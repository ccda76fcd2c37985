/*
 * Shows the word group names from MyDatabase2 in a LazyAdapter list and deletes a group when its
 * row is tapped. Each tap removes the name from the note table, rereads the names, removes every
 * word saved under that name in note_detail, and then rebuilds the adapter from the new array.
 * Both helpers open and close their connection around each use.
 */
package dallevan.com.chividict;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Delete screen of the word groups: tapping a group removes it together with its words.
 */
public class ListNoteActivityXoa extends Fragment {
    private MyDatabase2 database;
    private MyDatabase3 databaseNoteDetail;
    private String[] terms;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        database = new MyDatabase2(activity);
        databaseNoteDetail = new MyDatabase3(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the history layout without its clear button.
        View view = inflater.inflate(R.layout.activity_history, container, false);
        final ListView itemList = (ListView) view.findViewById(R.id.listView2a);
        view.findViewById(R.id.button2).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.button1)).setText("Xóa nhóm từ");
        ((TextView) view.findViewById(R.id.textView17)).setText("Chạm vào nhóm từ để xóa");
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

        // terms is a field because the click listener reads a row's name from it, so it must
        // always match the array the shown adapter was built from.
        database.open();
        terms = database.getNames();
        database.close();
        itemList.setAdapter(new LazyAdapter(getActivity(), terms));

        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // The name is read before the delete because terms is replaced by the reread list;
                // with duplicate names, every group row carrying that name goes.
                String name = terms[position];
                database.open();
                database.deleteData(name);
                terms = database.getNames();
                database.close();
                databaseNoteDetail.open();
                databaseNoteDetail.deleteData(name);
                databaseNoteDetail.close();
                // A new adapter is set because LazyAdapter keeps the array it was given, and terms
                // now points at a different one.
                itemList.setAdapter(new LazyAdapter(getActivity(), terms));
            }
        });

        return view;
    }
}
