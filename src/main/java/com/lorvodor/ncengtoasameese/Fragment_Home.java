/*
 * Runs the dictionary lookup screen: an autocomplete field backed by prefix queries through a
 * WordDao, buttons for search, reset, favorite, speech, sharing and store links, and a banner ad.
 * Typing one character loads candidate words from the database, and each further character
 * reorders that same list in memory. Choosing or searching a word goes through searchSingleWord,
 * which fills txtEnglish and txtHindi and records wid and fav for the favorite toggle. The
 * database is opened in onCreateView and closed in onDestroyView, so DAO calls belong between
 * those two. Static fields on Util carry a pending or last-shown word across lifecycle changes,
 * and refreshView replays it on each resume.
 */
package com.lorvodor.ncengtoasameese;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Fragment_Home extends Fragment implements TextWatcher, AdapterView.OnItemClickListener, TextToSpeech.OnInitListener {

    // VIEWS
    AutoCompleteTextView autoCompleteEnglishWord;

    /**
     * Wired in onCreateView; search and back visibility is switched by reset, onTextChanged and
     * refreshView.
     */
    ImageButton search, back, addFavorite, speak, share, rate, clear, moreapps;

    /**
     * txtEnglish shows the found word's English text; txtHindi shows its meanings one per line, or
     * the not-found message.
     */
    TextViewStyle txtEnglish;
    TextViewStyle txtHindi;

    TextViewStyle sc;

    /**
     * Kept so onDestroyView can close the connection that wordDao was built on.
     */
    private SQLiteDatabase db;

    // WORD DAO
    private WordDao wordDao;

    /**
     * Current autocomplete candidates: replaced by a database query on one typed character, then
     * reordered from itself on longer input; null if textFilter received null.
     */
    List<String> englishWordList;
    private AdView mAdView;
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Id of the word currently displayed, or -1 when none, in which case the favorite button does
     * nothing.
     */
    int wid = -1;
    /**
     * Static, so every instance sees the context passed to the most recent newInstance call.
     */
    static Context context;

    /**
     * Favorite state of the displayed word, loaded in searchSingleWord and flipped by addFev so
     * the next press does the opposite action.
     */
    boolean fav = false;

    /**
     * Created in onCreate and released in onDestroy; onInit sets its language.
     */
    private TextToSpeech textToSpeech;
    int backgroundColor = 0;

    /**
     * A missing handler for the view intent is caught and reported with a toast instead of
     * crashing the fragment.
     */
    View.OnClickListener moreApps = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Uri uri = Uri.parse(Global.account_string);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Unable to find Play Store", Toast.LENGTH_LONG).show();
            }

        }
    };

    /**
     * Shares the text plus the store URL through the system chooser;
     * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the share activity from the task when the task is
     * reset from the launcher.
     */
    View.OnClickListener shareIt = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_TEXT, Global.share_string + Global.package_name);
            startActivity(Intent.createChooser(intent, "Share via!"));
        }
    };

    View.OnClickListener rateUs = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Global.package_name holds a full store-page URL rather than a bare package, so it
            // parses directly into a viewable link.
            Uri uri = Uri.parse(Global.package_name);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Unable to find Play Store", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Back and clear both return the screen to the same empty state through reset.
     */
    View.OnClickListener clickBack = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            reset();
        }
    };

    View.OnClickListener clickClear = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            reset();

        }
    };

    View.OnClickListener addFev = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Ignored while no word is shown; otherwise the drawable and the stored favorite flag
            // change together, so the button matches the database.
            if (wid != -1) {
                if (!fav) {
                    addFavorite.setBackgroundResource(R.drawable.addtofavourite_presed);

                    wordDao.makeFavorite(wid);
                    Log.d("fav", "true");
                    fav = true;
                } else {
                    addFavorite.setBackgroundResource(R.drawable.addtofavourite_unpresed);
                    wordDao.removeFromFavorite(wid);
                    fav = false;
                    Log.d("fav", "flse");
                }
            }
        }
    };

    View.OnClickListener clickSearch = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Searches the field text exactly as typed; an empty field only shows a toast.
            if (autoCompleteEnglishWord.getText().length() != 0)
                searchSingleWord(autoCompleteEnglishWord.getText().toString());
            else
                Toast.makeText(getActivity(), "Enter word to search!", Toast.LENGTH_SHORT).show();
        }
    };


    View.OnClickListener clickSpeak = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String word = autoCompleteEnglishWord.getText().toString();

            // An empty field is not spoken; QUEUE_FLUSH drops any speech still pending, so
            // repeated presses do not pile up.
            if (word.length() == 0) {
                return;
            }

            textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);

        }
    };

    /**
     * The page number goes into the arguments bundle so it survives fragment recreation; the
     * context goes into the shared static field.
     */
    public static Fragment newInstance(int page, Context context) {
        Bundle args = new Bundle();
        Fragment_Home.context = context;
        args.putInt(ARG_PAGE, page);
        Fragment_Home fragment = new Fragment_Home();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The engine initialises asynchronously and reports back through this fragment's onInit.
        textToSpeech = new TextToSpeech(getActivity(), this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptying the field fires onTextChanged, which clears the suggestions, before refreshView
        // may fill the field again with a pending or recent word.
        autoCompleteEnglishWord.setText("");
        refreshView();

    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("pause", "yes");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.home_fragment, container, false);

        findViewById(inflatedView);

        // ADVIEW FOR BANNER AD
        mAdView = inflatedView.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        mAdView.loadAd(adRequest);

        // RUN AFTER LOADING FRAGMENT

        Database_Helper db = new Database_Helper(getActivity());
        // A fresh connection is opened each time the view is created, and onDestroyView closes it.
        SQLiteDatabase database = db.getWritableDatabase();
        this.db = database;
        wordDao = new WordDaoImpl(database);

        // Registered only after wordDao exists, because onTextChanged queries it.
        autoCompleteEnglishWord.addTextChangedListener(this);
        autoCompleteEnglishWord.setOnItemClickListener(this);

        // ON CLICK HANDLERS
        search.setOnClickListener(clickSearch);
        back.setOnClickListener(clickBack);
        clear.setOnClickListener(clickClear);
        // Starts in the unfavorited look until a search loads the real state.
        addFavorite.setBackgroundResource(R.drawable.addtofavourite_unpresed);
        speak.setBackgroundResource(R.drawable.btn_speak);

        addFavorite.setOnClickListener(addFev);
        speak.setOnClickListener(clickSpeak);
        share.setOnClickListener(shareIt);
        rate.setOnClickListener(rateUs);
        moreapps.setOnClickListener(moreApps);

        return inflatedView;
    }


    @Override
    public void onInit(int i) {
        // The US locale is set only after the engine reports successful initialisation.
        if (i == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.US);
        }
    }


    /**
     * Setting the field to empty also triggers onTextChanged, which clears the suggestions.
     * Clearing Util.recent stops refreshView from restoring the last word on the next resume.
     */
    protected void reset() {
        txtEnglish.setText("");
        txtHindi.setText("");
        autoCompleteEnglishWord.setText("");

        // SHOW SEARCH ICON
        search.setVisibility(View.VISIBLE);

        // HIDE Back ICON IF VISIBLE
        back.setVisibility(View.GONE);

        addFavorite.setBackgroundResource(R.drawable.addtofavourite_unpresed);
        wid = -1;

        Util.recent = null;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Restored field text gets suggestions rebuilt from its first letter, as for one typed
        // character; for "apple" the query uses "a". An empty field gets an empty list.
        super.onViewStateRestored(savedInstanceState);

        String word = autoCompleteEnglishWord.getText().toString();

        if (word.length() != 0) {
            englishWordList = wordDao.getEngilshWordByPrefixMatching(word.substring(0, 1));
        } else
            englishWordList = new ArrayList<>();

        autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, englishWordList));
    }

    /**
     * Binds every view field from the inflated layout; it must run before any listener or adapter
     * is attached to them.
     */
    private void findViewById(View inflatedView) {
        // FIND AUTOCOMPLETE VIEW
        autoCompleteEnglishWord = inflatedView.findViewById(R.id.txtWord);
        sc = inflatedView.findViewById(R.id.scwords);

        // SEARCH BUTTON
        search = inflatedView.findViewById(R.id.BtnSearch);
        back = inflatedView.findViewById(R.id.BtnBack);
        clear = inflatedView.findViewById(R.id.btnClear);
        // MEANING TEXT VIEW
        txtEnglish = inflatedView.findViewById(R.id.txtEnglish);
        // MEANING TEXT VIEW IN HINDI
        txtHindi = inflatedView.findViewById(R.id.txtHindi);
        // FAVOURITE BUTTON
        addFavorite = inflatedView.findViewById(R.id.btnAddFavourite);

        speak = inflatedView.findViewById(R.id.btnSpeak);
        share = inflatedView.findViewById(R.id.btnShare);
        rate = inflatedView.findViewById(R.id.btnRate);
        moreapps = inflatedView.findViewById(R.id.moreapps);
    }

    /**
     * Reorders rather than narrows: entries starting with the lower-cased filter come first, in
     * their original order, followed by all the others. For [bat, apple, ant] and filter "An", the
     * result is [ant, bat, apple]. Entries are not lower-cased, so an entry with capitals does not
     * match. Null input returns null.
     */
    ArrayList<String> textFilter(List<String> list, String filter) {
        ArrayList<String> arrayListW = new ArrayList<>();
        ArrayList<String> arrayListSW = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).startsWith(filter.toLowerCase())) {
                    arrayListW.add(list.get(i));
                } else {
                    arrayListSW.add(list.get(i));
                }
            }
            arrayList.addAll(arrayListW);
            arrayList.addAll(arrayListSW);
            return arrayList;
        }

        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() == 0) {
            search.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, new ArrayList<>()));
        } else if (charSequence.length() == 1) {
            search.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            englishWordList = wordDao.getEngilshWordByPrefixMatching(charSequence.toString());
            autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, englishWordList));
        } else if (charSequence.length() >= 2) {
            englishWordList = textFilter(englishWordList, charSequence.toString());
            autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, englishWordList));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // PARENT ARG THE AUTOCOMPLETETEXT VIEW
        // SHOW THE INFORMATION ABOUT THE SELECTED WORD

        searchSingleWord(autoCompleteEnglishWord.getText().toString());
        // The picked item is read only for the log; the search above uses the field text, which
        // the dropdown has already replaced with the chosen entry.
        String word = (String) autoCompleteEnglishWord.getAdapter().getItem(i);
        Log.d("word-s", word);
        // The keyboard is hidden through the field's window token once a word is chosen.
        IBinder token = autoCompleteEnglishWord.getWindowToken();
        hideKeyboard(getActivity(), token);
    }

    private void hideKeyboard(Context context, IBinder token) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(token, 0);
    }

    /**
     * Looks up the exact English word, fills the meaning views and favorite state, and rebuilds
     * the suggestions. An empty string returns at once, which also keeps substring(0, 1) below
     * from failing.
     */
    void searchSingleWord(String wordname) {
        if (wordname.length() == 0) {
            return;
        }

        Word word = wordDao.getWordByEnglishWordName(wordname);
        List<Word> words = new ArrayList<>();

        if (word != null) {
            // Remembered so refreshView can show this word again after a resume.
            Util.recent = wordname;
            txtEnglish.setText(word.getEnglish());

            // Each comma-separated meaning goes on its own trimmed line: "a, b ,c" becomes
            // "a\nb\nc\n".
            String[] str = word.getHindi().split(",");
            StringBuilder hindi = new StringBuilder();
            for (int q = 0; q < str.length; q++) {
                hindi.append(str[q].trim() + "\n");
            }
            txtHindi.setText(hindi);

            // wid and fav set here drive the favorite button until the next search or reset.
            wid = word.getId();
            fav = word.isFavorite();
            if (fav) {
                addFavorite.setBackgroundResource(R.drawable.addtofavourite_presed);
            } else {
                addFavorite.setBackgroundResource(R.drawable.addtofavourite_unpresed);
            }

            // ADD WORD TO LIST
            words.add(word);

            // ADD TO RECENT LIST
            String id = Integer.toString(wid);
            // The word's id is passed to the DAO as a string for the recent-word list.
            wordDao.checkifExist(id);

        } else {
            // wid reset so the favorite button stays inert for an unknown word.
            wid = -1;
            txtHindi.setText("No Word found!");
        }

        // UPDATE AUTOCOMPLETE
        englishWordList = wordDao.getEngilshWordByPrefixMatching(wordname.substring(0, 1));

        // Suggestions are rebuilt from the word's first letter whether or not it was found,
        // matching what one typed character would give.
        autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, englishWordList));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the connection opened in onCreateView; any DAO call after this would use a closed
        // database.
        db.close();
    }

    @Override
    public void onDestroy() {

        textToSpeech.stop();
        textToSpeech.shutdown();
        // Cleared so a newly created fragment starts empty instead of restoring this one's last
        // word.
        Util.recent = null;
        super.onDestroy();
    }

    /**
     * A pending word in Util.eword, flagged by Util.ebool, takes priority and is used once;
     * otherwise Util.recent is shown again. Setting the field text first lets onTextChanged
     * rebuild the suggestions, and then searchSingleWord fills in the meaning.
     */
    public void refreshView() {
        Log.d("ebool", "" + Util.ebool);
        if (Util.ebool) {

            autoCompleteEnglishWord.setText(Util.eword);
            searchSingleWord(Util.eword);
            // Cleared so the same pending word is not replayed on the next resume.
            Util.eword = null;
            Util.ebool = false;

            // SHOW SEARCH ICON
            search.setVisibility(View.VISIBLE);

            // SHOW Back ICON
            back.setVisibility(View.VISIBLE);


        } else if (Util.recent != null) {
            // Util.recent is left set here, so the word returns on every resume until reset or
            // onDestroy clears it.
            autoCompleteEnglishWord.setText(Util.recent);
            searchSingleWord(Util.recent);
            Util.eword = null;
            Util.ebool = false;

            // SHOW SEARCH ICON
            search.setVisibility(View.VISIBLE);

            // SHOW Back ICON
            back.setVisibility(View.VISIBLE);
        }
    }


}
