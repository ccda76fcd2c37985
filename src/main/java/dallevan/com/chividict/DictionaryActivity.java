/*
 * Shows one dictionary entry and lets the user hear it, file it into word groups, rate the app, or
 * move to other screens. The entry's key is read from row stt=5 of the student table in the
 * StudentDB database, the row HistoryActivity fills just before switching here, and DbBackend then
 * supplies the word and its definition. The same table holds the flags that decide whether the
 * rate prompt shows. Group names come from MyDatabase2 and word-to-group links are written through
 * MyDatabase3. The speech engine and the database handle are opened in onCreateView and released
 * in onDestroyView.
 */
package dallevan.com.chividict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DictionaryActivity extends Fragment {

	/**
	 * dictionaryId is the key read from row stt=5 and stays null if that row is absent; it drives
	 * the DbBackend lookup, the group links and the speech. wordmean holds the definition after
	 * underscores become line breaks.
	 */
	private String dictionaryId,wordmean;
	private Context context;
	private MyDatabase3 databaseNoteDetail;
	private MyDatabase2 databaseNote;
	private TextToSpeech convertToSpeech;
	private SQLiteDatabase db;
	private ImageButton flash_card,history,note,search,home,home2,addNote;
	private TextView tvsearch,wordMeaning,rateTextView;
	/**
	 * Holds marks from row stt=32; a value below 5 hides the rate button and its label.
	 */
	protected int time;
	/**
	 * Holds marks from row stt=35; 1 means the rate button was already pressed, which also hides
	 * the prompt.
	 */
	protected int rated;
	protected Button rateBut;

	@Override
	public void onAttach (Activity activity){
		super.onAttach(activity);

		// Kept for the new-group dialog, which builds its inflater and builder from this context.
		context = activity;
		// Both helpers are built on attach so they exist before the click handlers in onCreateView
		// open them.
		databaseNote = new MyDatabase2(activity);
		databaseNoteDetail = new MyDatabase3(activity);
	}

	/**
	 * Walks right from found to a space, then left from found to a space, and returns the text
	 * between. Example: for "ab cd ef" and found 4, end stops at 5 and start at 2, so substring(3,
	 * 5) gives "cd".
	 */
	private String findString(String str,int found){

		int end=found;
		//tim chi so cuoi cua tu
		while (end < str.length()){
			if (end == str.length() - 1 || str.charAt(end) == ' ') {
				break;
			}
			end++;
		}

		//tim chi so dau cua tu
		int start=found;
		while (start >= 0){
			if (start == 0 || str.charAt(start) == ' ') {
				break;}
			start--;
		}

		//tra ve tu
		return str.substring(start + 1, end);
	}
	
	/**
	 * Every underscore in a stored definition becomes a line break, so "a_b" shows as two lines.
	 */
	private String chuanHoa(String s){
		return s.replaceAll("_", "\n");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.activity_dictionary, container, false);

		 addNote= (ImageButton)view.findViewById(R.id.imageButton20);
		 tvsearch = (TextView)view.findViewById(R.id.editText3);

		 //Cai dat TTS
		 convertToSpeech = new TextToSpeech(getActivity().getApplicationContext(), new TextToSpeech.OnInitListener(){ 
		    	@Override
		    	public void onInit(int status) {
		    		// setLanguage is called only when initialisation did not report ERROR.
		    		if (status != TextToSpeech.ERROR) {
		    			convertToSpeech.setLanguage(Locale.CHINESE);
		    		}				
		    	}    	
		    });

		 final TextView word = (TextView) view.findViewById(R.id.word);
		 wordMeaning = (TextView) view.findViewById(R.id.dictionary);

		 rateBut = (Button)view.findViewById(R.id.button13);
		 rateTextView = (TextView)view.findViewById(R.id.textView16);
		 ImageButton textToSpeech = (ImageButton) view.findViewById(R.id.imageButton19);

		 //Setting database
			db=getActivity().openOrCreateDatabase("StudentDB", android.content.Context.MODE_PRIVATE, null);
			// Creating the table when absent lets the queries below run on a first launch; rows
			// are told apart by stt, with name at column index 1 and marks at index 2.
			db.execSQL("CREATE TABLE IF NOT EXISTS student(rollno VARCHAR,name VARCHAR,marks INTEGER,stt INTEGER);");
			Cursor c=db.rawQuery("SELECT * FROM student WHERE stt='5'", null);
			// Column 1 is name, which holds the word chosen on the previous screen.
			if(c.moveToFirst()) {dictionaryId = c.getString(1);}
			c.close();
			
			//xac dinh co nen hien thi rate hay khong
			c=db.rawQuery("SELECT * FROM student WHERE stt='32'", null);
			// Column 2 is marks; if row 32 is absent, time stays 0 and this check is skipped, so
			// the buttons keep their layout visibility.
			if(c.moveToFirst()) {time = c.getInt(2);
			if(time<5) {rateBut.setVisibility(Button.INVISIBLE);rateTextView.setVisibility(Button.INVISIBLE);}
			}
			c.close();
			
			//hien thi rate
			c=db.rawQuery("SELECT * FROM student WHERE stt='35'", null);
			// A missing row 35 is created with marks 0 so the update in the rate handler has a row
			// to change; this branch itself hides nothing.
			if(!c.moveToFirst()) {db.execSQL("INSERT INTO student VALUES('n','a','0','35');");}
			else {rated = c.getInt(2);
			if(rated == 1){rateBut.setVisibility(Button.INVISIBLE);rateTextView.setVisibility(Button.INVISIBLE);}}
			c.close();
			
			//phan hoi rate voi google play
			rateBut.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag is saved before the store is opened, so the prompt stays hidden
					// next time even when no market app is found.
					db.execSQL("UPDATE student SET marks=1  WHERE stt='35'");
			  		 Uri uri = Uri.parse("market://details?id=dallevan.com.chividict");
			  		   Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			  		   try {
			  		       // The market scheme needs an installed app that handles it; without one
			  		       // the exception is caught and a toast is shown instead.
			  		       startActivity(myAppLinkToMarket);
			  		   } catch (ActivityNotFoundException e) {
			  		       Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
			  		   }
					
				}
				
			});
		    
		    flash_card = (ImageButton)view.findViewById(R.id.imageButton13);
			history = (ImageButton)view.findViewById(R.id.imageButton14);
			note = (ImageButton)view.findViewById(R.id.imageButton15); 
			search = (ImageButton)view.findViewById(R.id.imageButton18); 
			home = (ImageButton)view.findViewById(R.id.imageButton12); 
			home2 = (ImageButton)view.findViewById(R.id.imageButton11); 

			// Each navigation handler replaces the shared container and adds the transaction to
			// the back stack, so Back returns to this entry; both home buttons lead to main.
			home2.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {	
					FragmentManager fragMgr = getFragmentManager();
					FragmentTransaction ft = fragMgr.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragOneContainer, new main());
					ft.commit();					
				}
			});

			home.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {	
					FragmentManager fragMgr = getFragmentManager();
					FragmentTransaction ft = fragMgr.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragOneContainer, new main());
					ft.commit();					
				}
			});
			
			flash_card.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {	
					FragmentManager fragMgr = getFragmentManager();
					FragmentTransaction ft = fragMgr.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragOneContainer, new practice());
					ft.commit();					
				}
			});

			note.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {	
					FragmentManager fragMgr = getFragmentManager();
					FragmentTransaction ft = fragMgr.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragOneContainer, new ListNoteActivity());
					ft.commit();					
				}
			});

			search.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {	
					FragmentManager fragMgr = getFragmentManager();
					FragmentTransaction ft = fragMgr.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragOneContainer, new MainActivity());
					ft.commit();					
				}
			});

			history.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {	
					FragmentManager fragMgr = getFragmentManager();
					FragmentTransaction ft = fragMgr.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragOneContainer, new HistoryActivity());
					ft.commit();					
				}
			});

			//go to search box
			tvsearch.setOnClickListener(new View.OnClickListener() {		
				public void onClick(View v) {	
					FragmentManager fragMgr = getFragmentManager();
					FragmentTransaction ft = fragMgr.beginTransaction();
					ft.addToBackStack(null);
					ft.replace(R.id.fragOneContainer, new MainActivity());
					ft.commit();					
				}
			});		

		    // The lookup uses the key read from row 5, and the connection is closed before the
		    // returned entry's fields are read.
		    DbBackend dbBackend = new DbBackend(getActivity());
		    QuizObject entry = dbBackend.getQuizByword(dictionaryId);
		    dbBackend.closeDbConnection();
		    word.setText(entry.getWord());
		    wordmean = chuanHoa(entry.getDefinition());
			
			//set dictionary custom font
			Typeface type = Typeface.createFromAsset(getActivity().getAssets(),"fonts/DoulosSIL-R.ttf");
	        wordMeaning.setTypeface(type);	        
	        wordMeaning.setText(wordmean);
	        
	        addNote.setOnClickListener(new View.OnClickListener() {			

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

					//Tạo nhãn dán từ dữ liệu trong database
					databaseNote.open();
					// Names are fetched each time the dialog opens, so a group made from the
					// neutral button shows up on the next opening.
					String[] groups = databaseNote.getNames();
					databaseNote.close();

					//Đảm bảo trạng thái mặc định của các nhãn dán chưa checked
					final int groupCount = groups.length;
					final boolean [] checkedGroups = new boolean[groupCount];
					for(int j = 0 ;j < groupCount; j++){
						checkedGroups[j] = false;
					}

					// groupsList has the same order as groups, so index i in checkedGroups maps to
					// the same group name.
					final List<String> groupsList = Arrays.asList(groups);

					// which is the row's position in groups, so the tick lands at the matching
					// index of checkedGroups and groupsList.
					builder.setMultiChoiceItems(groups, checkedGroups, new DialogInterface.OnMultiChoiceClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which,
								boolean isChecked) {
							checkedGroups[which] = isChecked;
						}
					});

					// Not cancelable, so the dialog closes only through one of its three buttons.
					builder.setCancelable(false);
					builder.setTitle("Lưu vào nhóm từ");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Each ticked group gets its own open, createData and close on
							// MyDatabase3; with two groups ticked, two links are written and the
							// warning can show twice.
							for(int i = 0; i < checkedGroups.length; i++){  

								boolean checked = checkedGroups[i];  
								if (checked) {  
									String group = groupsList.get(i);
									databaseNoteDetail.open();
									int check=databaseNoteDetail.createData(group, dictionaryId);
									if(check==0){// truong hop ko lu dc nua
										Toast toast = Toast.makeText(getActivity().getApplicationContext(), "* CHÚ Ý: \n\n"+"xóa những từ cũ để tăng khoảng trống bộ nhớ", Toast.LENGTH_LONG);  
										toast.show();}
									databaseNoteDetail.close();


								}  
							}
						}
					});

					// Dismisses the dialog without writing anything.
					builder.setNegativeButton("No",  new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});

					// Opens a second dialog asking for a name; its OK first creates the group in
					// MyDatabase2, then links the current word to it.
					builder.setNeutralButton("Tạo Nhóm mới", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LayoutInflater li = LayoutInflater.from(context);
							View promptsView = li.inflate(R.layout.prompt, null);
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
							alertDialogBuilder.setView(promptsView);
							final EditText userInput = (EditText) promptsView
									.findViewById(R.id.editTextDialogUserInput);

							alertDialogBuilder
							.setCancelable(false)
							.setPositiveButton("OK.",
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									String name = userInput.getText().toString();
									databaseNote.open();
									databaseNote.createData(name);
									databaseNote.close();
									databaseNoteDetail.open();
									int check=databaseNoteDetail.createData(name, dictionaryId);
									if(check==0){// truong hop ko lu dc nua
										Toast toast = Toast.makeText(getActivity().getApplicationContext(), "* CHÚ Ý: \n\n"+"xóa những từ cũ để tăng khoảng trống bộ nhớ", Toast.LENGTH_LONG);  
										toast.show();}
									databaseNoteDetail.close();
									// Shown only when createData did not return 0, so exactly one
									// of the two toasts appears.
									if(check!=0) Toast.makeText(getActivity().getApplicationContext(), "Đã thêm "+dictionaryId+" vào nhóm "+name, Toast.LENGTH_SHORT).show();}
							})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}});

							AlertDialog alertDialog = alertDialogBuilder.create();

							alertDialog.show();


						}

					});

					AlertDialog dialog = builder.create();
					dialog.show();	

				}
			});


	       textToSpeech.setOnClickListener(new View.OnClickListener() {			
	    	@Override
	 		public void onClick(View v) {	
	 			// Speaks dictionaryId, the key string from row 5, not the text in the word view;
	 			// QUEUE_FLUSH drops anything still queued.
	 			convertToSpeech.speak(dictionaryId, TextToSpeech.QUEUE_FLUSH, null);	
	 		}
	 	});	


	       return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The speech engine and the database are made anew each time the view is created.
		convertToSpeech.shutdown();
		// db was opened in onCreateView, so every view creation is paired with this close.
		db.close();
	}
}
