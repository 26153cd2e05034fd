/*
 * Robolectric tests that drive MainActivity through its views and check what the user would see.
 * These cover the pager tabs, speech, share and store links, type-ahead, look-ups, favourites,
 * resume, and the Recent tab. Each test builds a fresh activity after resetting the static Util
 * fields. The expected results depend on the contents of the shipped word list. Helpers click
 * views and then run the main looper, so queued work is finished before asserting.
 */
package com.lorvodor.ncengtoasameese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AutoCompleteTextView word;

    @Before
    public void start() {
        // Util fields are static and outlive each activity, so they are set back to the values a
        // new process would have.
        Util.recent = null;
        Util.eword = null;
        Util.ebool = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs work queued on the main looper, such as fragment work, before the word box is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        word = activity.findViewById(R.id.txtWord);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click finishes anything the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void lookUp(String english) {
        word.setText(english);
        click(R.id.BtnSearch);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int background(int id) {
        // Drawables are compared by the resource id they were created from, not by object.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private List<String> suggestions() {
        // Reads the adapter the box holds at this moment, so the result reflects the latest text
        // set.
        ListAdapter adapter = word.getAdapter();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            list.add((String) adapter.getItem(i));
        }
        return list;
    }

    private Word stored(String english) {
        // A separate helper with the same context and name opens the same database file, so the
        // flag is read from storage rather than from the screen.
        return new WordDaoImpl(new Database_Helper(activity).getWritableDatabase()).getWordByEnglishWordName(english);
    }

    @Test
    public void startsWithHomeShownAndRecentOneSwipeAway() {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Home", pager.getAdapter().getPageTitle(0));
        assertEquals("Recent", pager.getAdapter().getPageTitle(1));
        assertTrue(word.isShown());
        assertTrue(activity.findViewById(R.id.btnSpeak).isShown());
        // Page 1 is made current and the looper idled before checking that the recent list is
        // shown.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.list_recent).isShown());
    }

    @Test
    public void speaksTypedTextAndNothingForEmptyBox() {
        click(R.id.btnSpeak);
        // With an empty box, nothing is spoken, so the last spoken text stays null.
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        word.setText("zebra");
        click(R.id.btnSpeak);
        assertEquals("zebra", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void sharesStoreLink() {
        click(R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose text is the share string followed by the package
        // name.
        assertEquals(Global.share_string + Global.package_name, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreAppsOpenStoreOrToast() {
        click(R.id.btnRate);
        assertEquals(Global.package_name, shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.moreapps);
        assertEquals(Global.account_string, shadowOf(activity).getNextStartedActivity().getDataString());
        // With this set, starting an activity that nothing resolves throws
        // ActivityNotFoundException, the path that shows the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.btnRate);
        assertEquals("Unable to find Play Store", ShadowToast.getTextOfLatestToast());
        // Reset so the second check cannot pass on the first toast.
        ShadowToast.reset();
        click(R.id.moreapps);
        assertEquals("Unable to find Play Store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typeAheadListsPrefixThenReordersThenEmpties() {
        word.setText("b");
        // These are the list's words starting with "b", alphabetical because the DAO query orders
        // by english.
        assertEquals(List.of("bad", "big", "bird", "black", "blue", "book", "boy", "bread"), suggestions());
        word.setText("bo");
        // The first fragment in the manager is Home, the one made for page 0.
        Fragment_Home home = (Fragment_Home) activity.getSupportFragmentManager().getFragments().get(0);
        // After "bo", the two matching words come first and the other six keep their earlier
        // order.
        assertEquals(List.of("book", "boy", "bad", "big", "bird", "black", "blue", "bread"), home.englishWordList);
        word.setText("");
        assertTrue(suggestions().isEmpty());
    }

    @Test
    public void looksUpBySearchAndBySuggestion() {
        lookUp("book");
        assertEquals("book", text(R.id.txtEnglish));
        // Each meaning is shown on its own line ending in a newline; this word has two.
        assertEquals("কিতাপ\nপুথি\n", text(R.id.txtHindi));
        lookUp("unicorn");
        assertEquals("No Word found!", text(R.id.txtHindi));
        lookUp("");
        assertEquals("Enter word to search!", ShadowToast.getTextOfLatestToast());

        // Picking a suggestion puts it in the box, then calls the item click listener.
        word.setText("m");
        // Picked is the row index in the "m" suggestions; the box is then set to the word, as a
        // real pick does first.
        int picked = suggestions().indexOf("mother");
        word.setText("mother");
        // Picked is passed as both position and id, as ArrayAdapter gives id equal to position.
        word.getOnItemClickListener().onItemClick(null, null, picked, picked);
        assertEquals("mother", text(R.id.txtEnglish));
        assertEquals("মা\nআই\nমাতৃ\n", text(R.id.txtHindi));
    }

    @Test
    public void favouriteFlipsImageAndStoredFlagTogether() {
        click(R.id.btnAddFavourite);
        // With no word looked up, the button keeps the unpressed image.
        assertEquals(R.drawable.addtofavourite_unpresed, background(R.id.btnAddFavourite));
        lookUp("tea");
        click(R.id.btnAddFavourite);
        assertEquals(R.drawable.addtofavourite_presed, background(R.id.btnAddFavourite));
        assertTrue(stored("tea").isFavorite());
        lookUp("milk");
        // Looking up another word sets the image from that word's own stored flag.
        assertEquals(R.drawable.addtofavourite_unpresed, background(R.id.btnAddFavourite));
        lookUp("tea");
        assertEquals(R.drawable.addtofavourite_presed, background(R.id.btnAddFavourite));
        click(R.id.btnAddFavourite);
        assertEquals(R.drawable.addtofavourite_unpresed, background(R.id.btnAddFavourite));
        assertFalse(stored("tea").isFavorite());
        lookUp("unicorn");
        // For a word not found, the button leaves the image unpressed.
        click(R.id.btnAddFavourite);
        assertEquals(R.drawable.addtofavourite_unpresed, background(R.id.btnAddFavourite));
        // After Clear no word is shown, so the button must not touch the word that was.
        lookUp("milk");
        click(R.id.btnClear);
        click(R.id.btnAddFavourite);
        assertEquals(R.drawable.addtofavourite_unpresed, background(R.id.btnAddFavourite));
        assertFalse(stored("milk").isFavorite());
    }

    @Test
    public void wordShowsAgainOnResumeUntilBackOrClear() {
        lookUp("sun");
        // Pause then resume stands for leaving and returning; the box and the shown word come
        // back.
        controller.pause().resume();
        assertEquals("sun", word.getText().toString());
        assertEquals("sun", text(R.id.txtEnglish));
        click(R.id.BtnBack);
        assertEquals("", text(R.id.txtEnglish));
        assertEquals("", word.getText().toString());
        // After Back, a resume shows nothing again.
        controller.pause().resume();
        assertEquals("", text(R.id.txtEnglish));
        lookUp("moon");
        click(R.id.btnClear);
        assertEquals("", text(R.id.txtHindi));
        // Clear empties the meanings and makes the search button visible again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.BtnSearch).getVisibility());
        controller.pause().resume();
        assertEquals("", text(R.id.txtEnglish));
    }

    @Test
    public void recentTabListsLookUpsNewestFirstAndOpensOneOnHome() {
        lookUp("book");
        lookUp("cat");
        // The repeat is ignored by INSERT OR IGNORE, so book keeps pos 1 and cat pos 2; sortRecent
        // keeps 1, 2, and tea then gets 3, giving tea, cat, book newest first.
        lookUp("book");
        new WordDaoImpl(new Database_Helper(activity).getWritableDatabase()).sortRecent();
        lookUp("tea");
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list_recent);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("tea", ((Word) list.getAdapter().getItem(0)).getEnglish());
        assertEquals("cat", ((Word) list.getAdapter().getItem(1)).getEnglish());
        assertEquals("book", ((Word) list.getAdapter().getItem(2)).getEnglish());
        // A null convertView makes getView inflate a new row; its click sets Util.eword and
        // Util.ebool and moves the pager to page 0.
        list.getAdapter().getView(2, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("book", text(R.id.txtEnglish));
        // Home shows the word the Recent row asked for, with the same meanings as a direct
        // look-up.
        assertEquals("কিতাপ\nপুথি\n", text(R.id.txtHindi));
    }
}
