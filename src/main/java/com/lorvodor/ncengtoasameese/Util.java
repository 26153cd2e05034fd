package com.lorvodor.ncengtoasameese;

/**
 * State shared between the tabs: the last word found on Home, and a word asked to be shown there.
 */
public class Util {

    /**
     * These static fields outlive any one screen, and the tests reset them before each case.
     */
    public static String recent;

    public static String eword;

    public static boolean ebool = false;
}
