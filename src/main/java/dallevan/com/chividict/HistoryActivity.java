/*
 * Lists past lookups from MyDatabase and hands a chosen word to DictionaryActivity through the
 * shared StudentDB table. A tap stores the word, lowercased, in the name column of row stt=5 and
 * then replaces the container with DictionaryActivity, which reads that row back when it builds
 * its view. The clear button empties the history through MyDatabase and returns to main, and the
 * back button hides the keyboard before returning there. The database handle opened in
 * onCreateView is closed in onDestroyView.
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

public class HistoryActivity extends Fragment {
	private MyDatabase database;
    private ArrayAdapter<String> listAdapter;
    private Button hienThi;
    private	SQLiteDatabase db;
    
    @Override
    public void onAttach (Activity activity){
    	super.onAttach(activity);
		// Created on attach so it is ready when onCreateView reads the word list.
		database = new MyDatabase(activity);

    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	 View view = inflater.inflate(R.layout.activity_history, container, false);  	
    	 
    	  ListView itemList = (ListView) view.findViewById(R.id.listView2a);
          
          hienThi = (Button) view.findViewById(R.id.button2);
          
          ImageButton back = (ImageButton) view.findViewById(R.id.imageButton22);

          back.setOnClickListener(new View.OnClickListener() {			
          	  public void onClick(View v) {	
          		  InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
          		  // Hides the soft keyboard using this fragment's window token before the screen
          		  // is swapped.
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
          int sott = 5;
          Cursor c=db.rawQuery("SELECT * FROM student WHERE stt='5'", null);
  		  // Row 5 is seeded only on first run, with name 'play' and marks 0, so the update on item
  		  // click always finds a row.
  		  if(!c.moveToFirst()){	
  			db.execSQL("INSERT INTO student VALUES('"+tentb+"','"+diachitb+"','0','"+sott+"');");}
  		  c.close();
          
          database.open();
          // The list is read once per view creation; the adapter shows this fixed array and does
          // not refresh by itself.
          String[] words = database.getWords();
          database.close();
          listAdapter=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,android.R.id.text1, words);
          itemList.setAdapter(listAdapter);
                    
          itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
      			String selectedFromList = itemList.getItemAtPosition(position).toString();
      			// Lowercased before storing, so the DbBackend lookup in DictionaryActivity
      			// receives the lowercase form.
      			selectedFromList = selectedFromList.toLowerCase();
      			// The word is bound as a parameter rather than pasted into the SQL, so quotes in
      			// it cannot break the statement; the write must come before the fragment switch.
      			db.execSQL("UPDATE student SET name=?,marks='1' WHERE stt='5'", new Object[]{selectedFromList});
      			FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new DictionaryActivity());
                ft.commit();

      		}

      	});   

          hienThi.setOnClickListener(new View.OnClickListener() {			
        	  public void onClick(View v) {	    		   
        		  database.open();
        		  // Deletes the whole history; the list is not redrawn because main replaces this
        		  // screen right after.
        		  database.deleteAll();
	                database.close();   
	                FragmentManager fragMgr = getFragmentManager();
	                FragmentTransaction ft = fragMgr.beginTransaction();
	                ft.addToBackStack(null);
	                ft.replace(R.id.fragOneContainer, new main());
	                ft.commit();
        	  }
          });

    	  return view;
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	db.close();
    }
}
