/*
 * Opens the dictionary database through SQLiteOpenHelper and, the first time the database file is
 * made, creates the words and recent tables and fills words from the raw word list. The
 * constructor only keeps the Context, and onCreate later uses it to reach the raw resource.
 * Callers such as WordDaoImpl get the open database from this helper.
 */
package com.lorvodor.ncengtoasameese;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the app's database; the first time, makes the tables and loads the shipped word list
 * (res/raw/words: one word a line, the English word, a tab, its meanings comma-separated).
 */
public class Database_Helper extends SQLiteOpenHelper {

    private final Context context;

    public Database_Helper(Context context) {
        // The name and version 1 decide when onCreate runs: only when no database with this name
        // exists yet, so editing the raw list changes nothing on a device that already has it.
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Favorite defaults to 0, so every word loaded below starts as not favourite; WordDaoImpl
        // reads 1 as true.
        db.execSQL("CREATE TABLE words (id INTEGER PRIMARY KEY, english TEXT NOT NULL, hindi TEXT NOT NULL, favorite INTEGER NOT NULL DEFAULT 0)");
        // Word_id is the key, so a word can be on the recent list at most once; pos gives its
        // order.
        db.execSQL("CREATE TABLE recent (word_id INTEGER PRIMARY KEY, pos INTEGER NOT NULL)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Parts[0] is the English word and parts[1] the comma-separated meanings; a line
                // with no tab gives one part, and reading parts[1] then throws out of onCreate.
                String[] parts = line.split("\t");
                db.execSQL("INSERT INTO words (english, hindi) VALUES (?, ?)", new Object[]{parts[0], parts[1]});
            }
        } catch (IOException e) {
            // OnCreate cannot throw a checked exception, so the read failure is rethrown unchecked
            // and the database open fails.
            throw new IllegalStateException("Cannot read the word list", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
