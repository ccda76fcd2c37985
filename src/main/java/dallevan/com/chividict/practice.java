/*
 * Fragment that lists the word-group names from MyDatabase2 and, when one is tapped, stores the
 * lowercased name in the student row with stt 3 (setting marks to 1) before switching to
 * flashCard. It reuses the activity_history layout and overwrites its header and button text. On
 * creation it inserts a default row 3 if none exists, so the later UPDATE always has a row to
 * change. MyDatabase2 is built in onAttach and opened only around getNames; the StudentDB handle
 * lives from onCreateView to onDestroyView.
 */
package dallevan.com.chividict;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

public class practice extends Fragment {
    private MyDatabase2 database;
    private ArrayAdapter<String> listAdapter;
    private Button hienThi;
    protected TextView warning;
    /**
     * Opened in onCreateView and closed in onDestroyView; the item click handler writes through
     * it.
     */
    private SQLiteDatabase db;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created in onAttach so it exists before onCreateView calls open and getNames.
        database = new MyDatabase2(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with the history screen; the header and button text set below make
        // it the flashcard picker.
        final View view = inflater.inflate(R.layout.activity_history, container, false);
        ListView itemList = (ListView) view.findViewById(R.id.listView2a);
        hienThi = (Button) view.findViewById(R.id.button2);
        ImageButton back = (ImageButton) view.findViewById(R.id.imageButton22);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //ấn nút quay lại
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); //ẩn bàn phím
                // The keyboard is hidden before leaving so it does not stay on top of the home
                // screen.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                //return  to main screen
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                // A new main is pushed and added to the back stack rather than popping, so each
                // back press here adds another entry.
                ft.replace(R.id.fragOneContainer, new main());
                ft.commit();
            }
        });
        TextView header = (TextView) view.findViewById(R.id.button1);
        header.setText("Flashcard-Luyện tập từ vựng"); //thay đổi tiêu đề trang
        hienThi.setText("Chọn nhóm từ");
        hienThi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cursor,0,0,0);
        warning=(TextView) view.findViewById(R.id.textView17);
        db = getActivity().openOrCreateDatabase("StudentDB", android.content.Context.MODE_PRIVATE,null);
        db.execSQL("CREATE TABLE IF NOT EXISTS student(rollno VARCHAR,name VARCHAR,marks INTEGER,stt INTEGER);");
        // These are the default values for the stt 3 row: rollno "tra tu", name "play", marks 0.
        String an="tra tu";
        String word="play";
        int sott=3;

        Cursor c=db.rawQuery("SELECT * FROM student WHERE stt='"+ sott +"'", null);
        // An existing row 3 is left as it is; only a missing one gets the defaults.
        if(c.moveToFirst())
        {

        }
        else
        {
            db.execSQL("INSERT INTO student VALUES('"+an+"','"+word+"','0','"+sott+"');");
        }
        c.close();

        //mo database
        database.open();

        // The names are copied into an array before close, so the adapter does not need the
        // database to stay open.
        final String[] groups = database.getNames();//copy tu database
        //close database
        database.close();
        listAdapter = new ArrayAdapter<String>(getActivity(),//der context
                android.R.layout.simple_list_item_1, //ein Layout
                android.R.id.text1,
                groups
        );
        //liste view mit adapter ergaenzen.
        itemList.setAdapter(listAdapter);
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedFromList = (itemList.getItemAtPosition(position).toString());
                // For example, "Animals" is stored as "animals".
                selectedFromList=selectedFromList.toLowerCase();
                // The group name is bound as a parameter, while stt is concatenated from the local
                // constant 3.
                db.execSQL("UPDATE student SET name=?,marks='1' WHERE stt='"+sott+"'", new Object[]{selectedFromList});
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new flashCard());
                ft.commit();

            }
        });
        // With no groups the list stays empty, and this text tells the user how to create one.
        if (groups.length==0) warning.setText("Bạn chưa tạo nhóm từ nào\n" +
                "tìm kiếm từ cần luyện tập \n" +
                "-> nhấn (+) tạo nhóm mới và lưu từ để luyện tập");
        //nhan nut hien thi
        hienThi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }


        });

        return view;
        }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the open in onCreateView; MyDatabase2 was already closed after getNames.
        db.close();
    }
    }
