package com.lorvodor.ncengtoasameese;

import java.util.List;

/**
 * Access to the word list, the favourite flags and the recent list.
 */
public interface WordDao {

    /**
     * The implementation gives matches sorted by English word. An empty prefix matches every word.
     */
    List<String> getEngilshWordByPrefixMatching(String prefix);

    /**
     * Gives null when no word matches exactly.
     */
    Word getWordByEnglishWordName(String english);

    void makeFavorite(int id);

    void removeFromFavorite(int id);

    /**
     * Puts the word with this id on the recent list unless it is there already.
     */
    void checkifExist(String id);

    /**
     * The recent words, newest first.
     */
    List<Word> getRecentWordList();

    /**
     * Renumbers the stored recent list 1..n in its order, newest highest.
     */
    void sortRecent();
}
