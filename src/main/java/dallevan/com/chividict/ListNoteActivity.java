/*
 * Shows the user's word groups from MyDatabase2 and opens one of them in NoteDetailActivity. The
 * chosen group name is first written into the name column of row stt=4 of the StudentDB student
 * table, the same keyed-row scheme the other screens use to pass a selection, and only then is the
 * container replaced. When no group exists, a hint explains how to make one from a dictionary
 * entry. The edit button goes to ListNoteActivityXoa, and the back button hides the keyboard and
 * returns to main.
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

public class ListNoteActivity extends Fragment {
	private MyDatabase2 database;
    private ArrayAdapter<String> listAdapter;
    private Button hienThi;
    private	SQLiteDatabase db;
    protected TextView warning;
    
    @Override
    public void onAttach (Activity activity){
    	super.onAttach(activity);
		// Built on attach so getNames can be called when the view is created.
		database = new MyDatabase2(activity);

    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	 View view = inflater.inflate(R.layout.activity_list_note, container, false);  	
    	 
    	  ListView itemList = (ListView) view.findViewById(R.id.listView2);
          
    	  hienThi = (Button) view.findViewById(R.id.button12);
          
          warning = (TextView)view.findViewById(R.id.textView18);
          
    	  ImageButton back = (ImageButton) view.findViewById(R.id.imageButton23);

          back.setOnClickListener(new View.OnClickListener() {			
          	  public void onClick(View v) {	
        		  InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
              	  imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
         		FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new main());
                ft.commit();
          	  }
          });

          db=getActivity().openOrCreateDatabase("StudentDB", android.content.Context.MODE_PRIVATE, null);
  		  db.execSQL("CREATE TABLE IF NOT EXISTS student(rollno VARCHAR,name VARCHAR,marks INTEGER,stt INTEGER);");

          String tentb = "tra tu";
          String diachitb = "play";
          int sott = 4;
          Cursor c=db.rawQuery("SELECT * FROM student WHERE stt='4'", null);
  		  // Row 4 is created once with marks 0, so later updates on item click have a row to
  		  // change.
  		  if(!c.moveToFirst()){	
  			db.execSQL("INSERT INTO student VALUES('"+tentb+"','"+diachitb+"','0','"+sott+"');");}
  		  c.close();
          
          database.open();
          String[] terms = database.getNames();
          database.close();
          
          // An empty list leaves the ListView blank, so this text tells the user to look up a word
          // and press (+) to make a group.
          if(terms.length==0) {warning.setText("Bạn chưa tạo nhóm từ nào\n"
          		+ "tìm kiếm từ cần luyện tập \n-> nhấn (+) tạo nhóm mới và lưu từ để luyện tập");}
          // The adapter gets the same terms array the click handler indexes, so position maps
          // straight to a group name as long as the adapter lists them in order.
          LazyAdapter adapter = new LazyAdapter(getActivity(),terms);
          itemList.setAdapter(adapter);
                    
          itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
      			String selectedFromList = terms[position];
      			// The bound parameter keeps quotes in a group name from breaking the SQL; the
      			// write happens before the fragment switch.
      			db.execSQL("UPDATE student SET name=?,marks='1' WHERE stt='4'", new Object[]{selectedFromList});
      			FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new NoteDetailActivity());
                ft.commit();

      		}

      	});   

          hienThi.setOnClickListener(new View.OnClickListener() {			
        	  public void onClick(View v) {	    		   
        		  FragmentManager fragMgr = getFragmentManager();
	                FragmentTransaction ft = fragMgr.beginTransaction();
	                ft.addToBackStack(null);
	                // Moves to ListNoteActivityXoa without touching row 4.
	                ft.replace(R.id.fragOneContainer, new ListNoteActivityXoa());
	                ft.commit();
        	  }
          });

    	  return view;
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// Closes the handle opened in onCreateView; a new one is opened each time the view is
    	// rebuilt.
    	db.close();
    }
}
