/*
 * Runs a floating dictionary overlay: a draggable icon drawn over other apps opens a full-screen
 * lookup window. Typed text lists matching words from DbBackend, and tapping a suggestion shows
 * its definition and makes it the chosen word, which can then be spoken or saved into a named
 * group. All windows go through one WindowManager with three layout parameter sets, and panels are
 * stacked by adding and removing views, so each removeView must follow a matching addView on that
 * view. The flags searching and searched, together with chosenWord, carry the lookup state between
 * the listeners. Group names come from MyDatabase2 and word-to-group entries are written to
 * MyDatabase3.
 */
package dallevan.com.chividict;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class ChatHeadService extends Service {


    private TextToSpeech convertToSpeech;
    private AdRequest adRequest;
    private WindowManager windowManager;
    public static boolean active = false;
    private ImageView chatHead, closeHead;
    /**
     * The three panels are inflated once in onCreate and reattached each time they are shown:
     * promptsView is the lookup window, list the group picker and add the new-group form.
     */
    private View promptsView, list, add;
    /**
     * Suggestion lines joined by newlines, rebuilt from empty on every text change.
     */
    private String res = " ";
    /**
     * Word picked from the suggestion list; it is spoken by the speaker icon and stored into
     * groups, and it is meaningful only while searched is true.
     */
    private String chosenWord = " ";
    private String groupList = "";
    /**
     * Stays 0 until the first ad request is sent, then becomes 1, so later openings resume the
     * banner instead of loading a new ad.
     */
    int sl = 0;
    private MyDatabase2 database;
    protected String[] terms;
    private EditText editText_add;
    protected TextView mean;
    protected TextView listTitle;
    private EditText filterText;
    private AdView avBanner;
    private ArrayAdapter<String> listAdapter;
    /**
     * searched is true once a definition is on screen; searching is true while the view shows
     * suggestions that can be tapped.
     */
    protected boolean searched = false;
    protected boolean searching = false;
    protected ImageButton back, back1, back2, menu, addIB;
    View top, top2, top3;
    protected TextView listViewNote;
    protected Button ok;
    protected MyDatabase2 databaseNote;
    protected MyDatabase3 databaseNoteDetail;
    private int width, height;
    /**
     * params fills the screen and is used for promptsView, list and add; params2 places the close
     * icon near the bottom centre; params3 holds the chat head's current position and is updated
     * while dragging.
     */
    WindowManager.LayoutParams params, params2, params3;
    public static Activity myDialog;
    protected DbBackend dbBackend;
    protected ImageView speak, addWord;

    // group name on the bulleted line at the tapped offset
    private String findGroupName(String str, int offset) {
        // Returns the sentinel "nulll" when the offset lies outside the text, including an offset
        // at or past its end; callers compare against it.
        String result = "nulll";
        if (offset >= 0 && offset < str.length()) {
            int pos = offset;
            while (pos < str.length() && pos != str.length()-1 && str.charAt(pos) != '\n') {
                pos++;
            }
            int end = pos;
            pos = offset;
            while (pos >= 0 && pos != 0 && str.charAt(pos) != '•') {
                pos--;
            }
            // Skips the bullet and the five spaces after it, matching the " •     " prefix used
            // when addWord fills the list. Example: in " •     Food\n", a tap at offset 9 scans
            // forward to the newline at 11 and back to the bullet at 1, so start is 7 and the
            // result is "Food".
            int start = pos + 6;
            result = str.substring(start, end);
        }
        return result;
    }

    // line of text at the tapped offset
    private String findString(String str, int offset) {
        String result = "nulll";
        if (offset >= 0 && offset < str.length()) {
            int pos = offset;
            // Same scan as findGroupName: stops on the newline or on the last index, so the final
            // line loses its last character.
            while (pos < str.length() && pos != str.length()-1 && str.charAt(pos) != '\n') {
                pos++;
            }
            int end = pos;
            // Scans back from before the line's end, so a tap on the newline itself (right of a
            // word) still takes the word on that line.
            pos = end - 1;
            while (pos >= 0 && pos != 0 && str.charAt(pos) != '\n') {
                pos--;
            }
            // A back scan that reaches index 0 means the tap was on the first line, which starts
            // at 0; otherwise the line starts just after the newline found. Example: in
            // "ab\ncd\n", offset 4 gives end 5, and the back scan stops at the newline at 2, so
            // the result is "cd".
            int start = 0;
            if (pos > 0) {
                start = pos + 1;
            }
            result = str.substring(start, end);
        }
        return result;
    }
    /**
     * Turns each underscore of a stored definition into a newline so the text displays across
     * several lines.
     */
    private String chuanHoa(String oldString) {
        return oldString.replaceAll("_", "\n");
    }
    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        chatHead = new ImageView(this);
        closeHead = new ImageView(this);


        //  view list
        list = LayoutInflater.from(this).inflate(R.layout.dialog_list_note, null);
        listTitle = (TextView) list.findViewById(R.id.editText4);
        back1 = (ImageButton) list.findViewById(R.id.imageButton31);
        listViewNote = (TextView) list.findViewById(R.id.textView13);
        addIB = (ImageButton) list.findViewById(R.id.imageButton21);
        // Group names are loaded here so the list has text from the start; addWord reloads them
        // before every showing, so groups created later also appear.
        database = new MyDatabase2(ChatHeadService.this);
        database.open();
        terms = database.getNames();
        database.close();
        groupList = "";
        // Builds the bulleted group list that findGroupName parses back by offset, so the prefix
        // format must match what findGroupName expects.
        for (int j = 0; j < terms.length; j++) {
            groupList += " •   " + terms[j] + "\n";
        }
        // truyen dulieu cho list view
        listViewNote.setText(groupList);
        // A touch on the group list that lifts within 5 pixels of where it went down counts as a
        // tap. The tapped character's offset picks the group, chosenWord is stored in it and the
        // list is closed. Returning true on DOWN is what lets the view receive the matching UP.
        listViewNote.setOnTouchListener(new View.OnTouchListener() {
            private float initialTouchX, initialTouchY;
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialTouchX = e.getRawX();
                        initialTouchY = e.getRawY();
                        return true;

                    case MotionEvent.ACTION_UP:
                        //Khi di chuyển thì không cho phép thực hiện thêm hành động khác
                        if (Math.abs(initialTouchX - e.getRawX()) < 5
                                && Math.abs(initialTouchY - e.getRawY()) < 5) {

                            Layout layout = ((TextView) v).getLayout();
                            int x = (int)e.getX();
                            int y = (int)e.getY();
                            if (layout != null) {
                                // The layout maps the tap's y to a line and its x to a character
                                // offset in the text, which findGroupName then reads back into a
                                // group name.
                                int line = layout.getLineForVertical(y);
                                int offset = layout.getOffsetForHorizontal(line, x);
                                final String group = findGroupName(listViewNote.getText().toString(),offset);
                                // A tap that falls outside the text leaves the list open and
                                // stores nothing.
                                if (!group.equals("nulll")) {
                                    databaseNoteDetail.open();
                                    // createData returning 0 is taken as a full store, so the user
                                    // is asked to delete old words instead of told it was added.
                                    int check = databaseNoteDetail.createData(group, chosenWord);
                                    if (check == 0) {
                                        Toast.makeText(ChatHeadService.this, "* CHÚ Ý: \n\n" + "xóa những từ cũ để tăng khoảng trống bộ nhớ", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(ChatHeadService.this, "Đã thêm " + chosenWord + " vào nhóm " + group, Toast.LENGTH_SHORT).show();
                                    }
                                    databaseNoteDetail.close();
                                    // The list is closed after every store attempt, whether or not
                                    // createData returned 0.
                                    windowManager.removeView(list);
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return false;
            }
        });

        // Opens the new-group form on top of the still-attached group list, using the same
        // full-screen params.
        addIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.addView(add, params);
            }
        });

        // Tapping top2 or back1 closes the group list without storing anything.
        top2 = list.findViewById(R.id.dialog_top2);
        top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(list);
            }
        });
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(list);
            }
        });


        // add view
        add = LayoutInflater.from(this).inflate(R.layout.quick_add, null);
        editText_add = (EditText) add.findViewById(R.id.editText5);
        back2 =  (ImageButton) add.findViewById(R.id.imageButton31);
        ok = (Button) add.findViewById(R.id.button16);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is used as typed: the group is created in MyDatabase2 first, then
                // chosenWord is stored under that name in MyDatabase3.
                String name = editText_add.getText().toString();
                databaseNote.open();
                databaseNote.createData(name);
                databaseNote.close();
                databaseNoteDetail.open();
                int check = databaseNoteDetail.createData(name, chosenWord);
                if (check == 0) {
                    Toast.makeText(ChatHeadService.this, "* CHÚ Ý: \n\n" + "xóa những từ cũ để tăng khoảng trống bộ nhớ", Toast.LENGTH_LONG).show();
                }
                databaseNoteDetail.close();
                // The confirmation appears only when createData did not return 0; both the form
                // and the list are then removed because the form sits on top of the open list.
                if (check != 0) Toast.makeText(ChatHeadService.this, "Đã thêm '" + chosenWord + "' vào nhóm " + name, Toast.LENGTH_SHORT).show();
                windowManager.removeView(add);
                windowManager.removeView(list);

            }
        });
        // Tapping top3 or back2 removes only the form and leaves the group list open underneath.
        top3 = add.findViewById(R.id.dialog_top);
        top3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(add);
            }
        });
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(add);
            }
        });







        // popup view of the dictionary
        promptsView = LayoutInflater.from(this).inflate(R.layout.dialog, null);

        // Khởi tạo TextToSpeech
        convertToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The Chinese locale is set only if the engine did not report an error while
                // starting.
                if (status != TextToSpeech.ERROR) {
                    convertToSpeech.setLanguage(Locale.CHINESE);
                }
            }
        });
        databaseNote = new MyDatabase2(ChatHeadService.this);
        databaseNoteDetail = new MyDatabase3(ChatHeadService.this);

        mean = (TextView) promptsView.findViewById(R.id.textView7);
        filterText = (EditText) promptsView.findViewById(R.id.editText4);
        back =  (ImageButton) promptsView.findViewById(R.id.imageButton31);
        mean.setMovementMethod(new ScrollingMovementMethod());



        speak = (ImageView) promptsView.findViewById(R.id.imageView3);

        speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks only after a definition has been shown; QUEUE_FLUSH drops any speech
                // still queued, so repeated taps restart the word.
                if (searched) {
                    convertToSpeech.speak(chosenWord,TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    Toast.makeText(getApplicationContext(), "chưa tìm từ", Toast.LENGTH_LONG).show();

                }
            }
        });
        addWord = (ImageView) promptsView.findViewById(R.id.imageView4);

        filterText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every change opens a DbBackend, asks suggestWords for the lower-cased text and
                // closes it again. Each suggestion goes on its own line so that findString can
                // pick it by tap, and setting searching makes the definition view accept those
                // taps. Clearing the text changes nothing on screen and leaves the flags as they
                // were.
                String text = s+"";
                res= "";
                if (text.length() > 0) {
                    searching = true;
                    mean.setGravity(Gravity.LEFT);

                    mean.setTextSize(19);
                    dbBackend = new DbBackend(ChatHeadService.this);
                    text = text.toLowerCase();
                    // This local terms hides the field of the same name, so the group names stored
                    // in the field are not touched here.
                    String[] terms = dbBackend.suggestWords(text);
                    dbBackend.closeDbConnection();
                    if (terms.length > 0) {
                        for (int ii = 0; ii < terms.length; ii++) {
                            res = res + terms[ii] + "\n";
                        }
                        mean.setText(res);
                    } else {
                        mean.setText("không tìm thấy từ này");
                    }

                }
            }
        });
        addWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only after a lookup. It attaches the group list full screen, refills it
                // from MyDatabase2 and pauses the banner behind it.
                if (searched) {
                    windowManager.addView(list, params);
                    groupList = "";
                    database = new MyDatabase2(ChatHeadService.this);
                    database.open();
                    terms = database.getNames();
                    database.close();
                    for (int j = 0; j < terms.length; j++) {
                        groupList += " •     " + terms[j] + "\n";
                    }
                    listViewNote.setText(groupList);
                    if (avBanner != null) {
                        avBanner.pause();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "chưa tìm từ", Toast.LENGTH_LONG).show();
                }
            }
        });
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tapping the search box clears searched, so speak and addWord refuse until a new
                // definition is picked.
                searched = false;
            }
        });
        mean.setOnTouchListener(new View.OnTouchListener() {
            private float initialTouchX, initialTouchY;
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Taps are handled only while suggestions are shown. Once a definition is
                // displayed, searching is false and taps fall through until the text changes
                // again.
                if (searching) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            initialTouchX = e.getRawX();
                            initialTouchY = e.getRawY();

                            return true;

                        case MotionEvent.ACTION_UP:
                            //Khi di chuyển thì không cho phép thực hiện thêm hành động khác
                            if (Math.abs(initialTouchX - e.getRawX()) < 5
                                    && Math.abs(initialTouchY - e.getRawY()) < 5) {

                                Layout layout = ((TextView) v).getLayout();
                                int x = (int)e.getX();
                                int y = (int)e.getY();
                                if (layout != null) {
                                    int line = layout.getLineForVertical(y);
                                    int offset = layout.getOffsetForHorizontal(line, x);
                                    // The tapped line is taken as a word and looked up with
                                    // getQuizByword. When it is found, the view shows the word,
                                    // then its definition, and switches to the searched state.
                                    // When it is not found, a fallback message replaces the list
                                    // and searching stays true.
                                    final String word = findString(mean.getText().toString(),offset);
                                    if (!word.equals("nulll")) {
                                        chosenWord = word;

                                        DbBackend dbBackend = new DbBackend(ChatHeadService.this);
                                        QuizObject entry = dbBackend.getQuizByword(word);
                                        dbBackend.closeDbConnection();
                                        if (entry != null) {
                                            mean.setText(chosenWord + "\n" + chuanHoa(entry.getDefinition()));
                                            searched = true;
                                            searching = false;
                                        } else {
                                            mean.setText("khong co du lieu");
                                        }
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            break;
                    }
                }
                return false;
            }
        });
        top = promptsView.findViewById(R.id.dialog_top);

        // Initialises the ads SDK before the banner in promptsView is first loaded by a chat head
        // tap.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        avBanner = (AdView) promptsView.findViewById(R.id.av_banner);

        chatHead.setImageResource(R.drawable.searchwin);
        closeHead.setImageResource(R.drawable.close);
        // Screen size in pixels, read once. Every overlay position and the close zone are computed
        // from it, and these fields are not updated afterwards.
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        height = size.y;
        width = size.x;
        params3 = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        params3.gravity = Gravity.TOP | Gravity.LEFT;
        params3.x = 0; // vi tri ham luc xuat hien
        // Starts the chat head at the left edge, 350 pixels above the bottom; on a 1920-pixel-tall
        // screen y is 1570.
        params3.y = height-350; // vi tri tren luc xuat hien
        windowManager.addView(chatHead,params3);

        // Unlike params2 and params3, these params lack FLAG_NOT_FOCUSABLE, so windows using them
        // can take focus and the search box can receive typing; ADJUST_PAN shifts the window when
        // the keyboard opens.
        params = new WindowManager.LayoutParams(
                width,
                height,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP|Gravity.LEFT;
        params.x = 0;
        params.y = 0;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;

        params2 = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params2.gravity = Gravity.TOP | Gravity.LEFT;
        // Places the close icon near the centre: on a 1080-pixel-wide screen it sits at x 490, 200
        // pixels above the bottom.
        params2.x = width/2-50; // vi tri ham luc xuat hien
        params2.y = height-200; // vi tri tren luc xuat hien

        // Returns true on DOWN so that MOVE, UP and CANCEL reach this listener; a release within 5
        // pixels of the press opens the popup, and any other release only ends the drag.
        chatHead.setOnTouchListener(new View.OnTouchListener() {
            private int initialX, initialY;
            private float initialTouchX, initialTouchY;
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // The close icon is shown for every press and removed on every release or
                        // cancel, so DOWN and UP or CANCEL must stay paired.
                        windowManager.addView(closeHead, params2);

                        initialX = params3.x;
                        initialY = params3.y;
                        initialTouchX = e.getRawX();
                        initialTouchY = e.getRawY();

                        return true;

                    case MotionEvent.ACTION_UP:

                        windowManager.removeView(closeHead);
                        //Khi di chuyển thì không cho phép thực hiện thêm hành động khác
                        if (Math.abs(initialTouchX - e.getRawX()) < 5
                                && Math.abs(initialTouchY - e.getRawY()) < 5) {

                            // The head is detached while the popup is open, so top and back must
                            // add it again.
                            windowManager.removeView(chatHead);
                            windowManager.addView(promptsView, params);

                            // The first opening sends an ad request that registers a test device;
                            // later openings resume the banner that back, top or addWord paused.
                            if (sl!=0){
                                avBanner.resume();
                            } else {
                                adRequest = new AdRequest.Builder()
                                     .addTestDevice("BDCA76AC446B711DB8CE8E9AEDD668E8") // test device id
                                     .build();
                                avBanner.loadAd(adRequest);
                                sl=1;
                            }

                        }

                        // released over the close icon
                        if ((e.getRawY()>= height-220) && (e.getRawX()>= width/2-80)
                                && (e.getRawX()<= width/2+80)) {
                            // The zone is 160 pixels wide around the horizontal centre and starts
                            // 220 pixels above the bottom; on a 1080 by 1920 screen that is x 460
                            // to 620 and y from 1700. stopService leads to onDestroy, which
                            // detaches the remaining overlays.
                            stopService(new Intent(getApplication(), ChatHeadService.class));
                        }

                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        windowManager.removeView(closeHead);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //Khi di chuyển thì cho phép thay đổi tọa độ của biểu tượng
                        params3.x = initialX + (int) (e.getRawX() - initialTouchX);
                        params3.y = initialY + (int) (e.getRawY() - initialTouchY);

                        //Cập nhật lại tọa độ
                        windowManager.updateViewLayout(chatHead, params3);
                        break;
                }
                return false;
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Closing the popup reattaches the chat head at its last params3 position and
                // pauses the banner, so the next opening resumes it instead of reloading.
                windowManager.addView(chatHead,params3);
                if (avBanner != null) {
                    avBanner.pause();
                }
                windowManager.removeView(promptsView);

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Does the same as tapping top: restores the head, pauses the banner and detaches
                // the popup.
                windowManager.addView(chatHead,params3);
                if (avBanner != null) {
                    avBanner.pause();
                }
                windowManager.removeView(promptsView);

            }
        });

        avBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });



    }

    @Override
    public void onDestroy() {
        // The banner and the speech engine are released before the service finishes stopping.
        if (avBanner != null) {
            avBanner.destroy();
        }
        convertToSpeech.shutdown();
        super.onDestroy();
        // Every overlay that is still attached is removed; one that is not has no parent.
        for (View view : new View[]{chatHead, promptsView, list, add}) {
            if (view.getParent() != null) windowManager.removeView(view);
        }
    }

}
