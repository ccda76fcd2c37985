/*
 * Home-screen fragment that uses two marker rows in the shared "StudentDB" student table to pick
 * the label and action of one button, and wires the other buttons to swap fragments or start a
 * service. The table works as a key-value store keyed by stt: in the row with stt 35, marks
 * records whether the rating button has been used. onCreateView opens the database and
 * onDestroyView closes it, and the rating click handler writes through that handle, so it only
 * works while the view exists.
 */
package dallevan.com.chividict;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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
import android.widget.Toast;

public class main extends Fragment{
    private ImageButton search_imbut;
    private Button practice;
    private Button history_but;
    private Button vanBan;
    private TextView sedt;
    private Button note_but;
    private Button window;
    /**
     * The handle is opened in onCreateView and closed in onDestroyView, so each recreation of the
     * view opens a fresh one.
     */
    private SQLiteDatabase db;
    /**
     * Both keep the values read when the view was created; the click handler updates row 35 in the
     * table but not rated, so the new state only shows the next time the view is built.
     */
    protected int time;protected int rated=0;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main, container, false);

        sedt=(TextView)view.findViewById(R.id.editText2);
        practice=(Button)view.findViewById(R.id.button5);
        vanBan=(Button)view.findViewById(R.id.button6);
        history_but=(Button)view.findViewById(R.id.button2);
        window=(Button)view.findViewById(R.id.button4);
        note_but=(Button)view.findViewById(R.id.button3);
        db = getActivity().openOrCreateDatabase("StudentDB", android.content.Context.MODE_PRIVATE,null);
        // IF NOT EXISTS lets a fresh install run the queries below without failing; practice
        // creates the same schema because both share this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS student(rollno VARCHAR,name VARCHAR,marks INTEGER,stt INTEGER);");
        //check lan mo app thu bao nhieu
        Cursor c=db.rawQuery("SELECT * FROM student WHERE stt='32'", null);
        // With no row for stt 32, time stays 0, so neither the rating label nor the rating branch
        // of the click handler applies.
        if(c.moveToFirst())
        {
            // Column 2 is marks, which for the row with stt 32 is read as the launch count that
            // StartActivity raises on each launch.
            time=c.getInt(2);
            // A count of 6 changes the label, while 5 leaves the layout's own text.
            if(time>5)//sau 5 lan mo app, xuat hien nut su kien danh gia 5 sao
            {
                vanBan.setText("đánh giá 5☆");
            }

        }
        c.close();
        //xem da rated chua

        c=db.rawQuery("SELECT * FROM student WHERE stt='35'", null);
        // On first run row 35 is inserted with marks 0, so rated stays 0 and the later UPDATE has
        // a row to change.
        if(!c.moveToFirst())
        {
            db.execSQL("INSERT INTO student VALUES('n','a','0','35');");
        }else
        {
            rated=c.getInt(2);
            // This check runs after the count check, so when both hold, this label overrides the
            // rating label.
            if (rated==1)
            {
                vanBan.setText("Liên hệ admin");
            }
        }
        c.close();


        sedt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                // Adding to the back stack lets Back return to this home screen; the other buttons
                // repeat the same pattern.
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new MainActivity());
                ft.commit();
            }
        });
        vanBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same condition that picked the rating label, so the button's text
                // and action stay in step.
                if(time>5 && rated==0)
                {
                    // A stored 0 becomes 1; a value of 10 or more would be left unchanged.
                    db.execSQL("UPDATE student SET marks=1  WHERE stt='35' and marks <10");
                    Uri uri = Uri.parse("market://details?id=dallevan.com.chidict");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // A device with no app for the market scheme throws ActivityNotFoundException,
                    // which is turned into a toast instead of a crash.
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
                    }

                }else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://social.example/dev-team-page/"));
                    getActivity().startActivity(i);
                }

            }
        });
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new practice());
                ft.commit();
            }
        });
        note_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new ListNoteActivity());
                ft.commit();
            }
        });
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the service; no fragment is swapped, so this screen stays in place.
                getActivity().startService(new Intent(getActivity(), ChatHeadService.class));

            }
        });
        history_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction ft = fragMgr.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragOneContainer, new HistoryActivity());
                ft.commit();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here matches the open in onCreateView.
        db.close();
    }


}
