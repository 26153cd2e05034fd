/*
 * Implements WordDao with plain SQL on the words and recent tables, using the database it is
 * given. Lookups that return whole entries go through the private query helper, which turns each
 * row into a Word. Write methods run a single statement each and return nothing.
 */
package com.lorvodor.ncengtoasameese;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * WordDao on the SQLite tables made by Database_Helper.
 */
public class WordDaoImpl implements WordDao {

    private final SQLiteDatabase db;

    public WordDaoImpl(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public List<String> getEngilshWordByPrefixMatching(String prefix) {
        List<String> list = new ArrayList<>();
        // The pattern is the prefix plus "%", so "bo" matches "book" and "boy"; an empty prefix
        // matches every word, and a % or _ typed in the prefix acts as a wildcard.
        try (Cursor c = db.rawQuery("SELECT english FROM words WHERE english LIKE ? ORDER BY english", new String[]{prefix + "%"})) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    @Override
    public Word getWordByEnglishWordName(String english) {
        List<Word> words = query("SELECT id, english, hindi, favorite FROM words WHERE english = ?", english);
        // English is not unique in the table, so when two rows share a word only the first row
        // returned is used; no match gives null.
        return words.isEmpty() ? null : words.get(0);
    }

    @Override
    public void makeFavorite(int id) {
        // An id with no row changes nothing and raises no error.
        db.execSQL("UPDATE words SET favorite = 1 WHERE id = ?", new Object[]{id});
    }

    @Override
    public void removeFromFavorite(int id) {
        db.execSQL("UPDATE words SET favorite = 0 WHERE id = ?", new Object[]{id});
    }

    @Override
    public void checkifExist(String id) {
        // A new word gets one more than the highest pos, or 1 when recent is empty, because IFNULL
        // turns the empty MAX into 0; with positions 1 and 2 the next is 3. INSERT OR IGNORE keeps
        // a word already listed at its old pos.
        db.execSQL("INSERT OR IGNORE INTO recent (word_id, pos) SELECT ?, IFNULL(MAX(pos), 0) + 1 FROM recent", new Object[]{id});
    }

    @Override
    public List<Word> getRecentWordList() {
        // The join drops recent rows whose word_id has no word; pos DESC puts the newest first.
        return query("SELECT w.id, w.english, w.hindi, w.favorite FROM recent r JOIN words w ON w.id = r.word_id ORDER BY r.pos DESC");
    }

    @Override
    public void sortRecent() {
        // Each pos becomes the number of rows whose pos is not above it.
        db.execSQL("UPDATE recent SET pos = (SELECT COUNT(*) FROM recent r WHERE r.pos <= recent.pos)");
    }

    private List<Word> query(String sql, String... args) {
        List<Word> words = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Every SQL passed here must select id, english, hindi, favorite in that order;
                // favorite is true only when stored as 1.
                words.add(new Word(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3) == 1));
            }
        }
        return words;
    }
}
