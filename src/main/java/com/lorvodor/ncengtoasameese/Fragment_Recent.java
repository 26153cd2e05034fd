/*
 * Shows the recent-words list under a banner ad. A Database_Helper opened in onAttach backs the
 * WordDao for the whole attachment and is closed in onDetach, so the DAO calls in onCreate,
 * onCreateView and onResume run on an open database. The list gets an Adapter_WordList_Recent when
 * the view is created and again on each resume, so words looked up elsewhere appear on return.
 */
package com.lorvodor.ncengtoasameese;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class Fragment_Recent extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    private WordDao wordDao;
    ListView list;
    /**
     * Static, so it holds the context from the latest newInstance call for every instance.
     */
    static Context context;
    private AdView mAdView;
    private Database_Helper db;

    public static Fragment newInstance(int page, Context context) {
        Bundle args = new Bundle();
        Fragment_Recent.context = context;
        args.putInt(ARG_PAGE, page);
        Fragment_Recent fragment = new Fragment_Recent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Opened here because onCreate and onCreateView, which both run later, use wordDao.
        db = new Database_Helper(activity);
        SQLiteDatabase database = db.getWritableDatabase();
        wordDao = new WordDaoImpl(database);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        db.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Word> recentWordList = wordDao.getRecentWordList();
        // sortRecent runs once per fragment creation, before onCreateView first reads the recent
        // list.
        wordDao.sortRecent();

    }


    @Override
    public void onResume() {
        super.onResume();
        List<Word> recentWordList = wordDao.getRecentWordList();
        // Guarded because the list view exists only after onCreateView has run.
        if (list != null) {
            list.setAdapter(new Adapter_WordList_Recent(getActivity(), recentWordList));

        }
        Log.d("resume", "true");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.recent_fragment, container, false);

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

        list = inflatedView.findViewById(R.id.list_recent);

        // Read directly from the database so the first display needs no resume.
        List<Word> recentWordList = wordDao.getRecentWordList();

        list.setAdapter(new Adapter_WordList_Recent(getActivity(), recentWordList));


        return inflatedView;
    }


}
