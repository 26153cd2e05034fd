package com.lorvodor.ncengtoasameese;

/**
 * A dictionary entry: the English word, its Assamese meanings stored comma-separated, and the
 * favourite flag.
 */
public class Word {

    private final int id;
    private final String english;
    private final String hindi;
    /**
     * This is read once from the stored 0/1. Changing the stored flag later leaves this object
     * unchanged.
     */
    private final boolean favorite;

    public Word(int id, String english, String hindi, boolean favorite) {
        this.id = id;
        this.english = english;
        this.hindi = hindi;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getEnglish() {
        return english;
    }

    public String getHindi() {
        return hindi;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
