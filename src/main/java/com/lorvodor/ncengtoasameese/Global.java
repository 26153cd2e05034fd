/*
 * Holds app-wide display text and store URLs as mutable static strings that the fragments read.
 * share_string is built from app_name once, when the class initialises, so a later change to
 * app_name does not alter it. Fragment_Home opens account_string and package_name as view intents
 * and appends package_name to share_string when sharing.
 */
package com.lorvodor.ncengtoasameese;

public class Global {

    /* set your app name*/
    public static String app_name = "English to Assamese Dictionary";

    /* set your share text along with app name*/
    public static String share_string =  "Hey! Check Out "+app_name+", See this app to find all the meaning of an English word with an "+app_name+" with Sample Studio Developers.\n";

    /* set your privacy policy link*/
    public static String policy_link = "https://privacy.sample-studio.example/privacy-policy/";

    /* set your package name*/
    public static String package_name = "https://play.google.com/store/apps/details?id=com.lorvodor.ncengtoasameese";

    /* your account link in the play store*/
    public static String account_string = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    /* ----------------------------- OTHER APP LINKS  -----------------------------------------*/

    public static String app_one = "https://play.google.com/store/apps/details?id=com.lorvodor.ncsunderkandguj";
    /**
     * Each of these is a full store-page URL in the same form as package_name, so it can be opened
     * directly as a view intent.
     */
    public static String app_two= "https://play.google.com/store/apps/details?id=com.lorvodor.ncsatyanarayankatha";
    public static String app_three = "https://play.google.com/store/apps/details?id=com.lorvodor.ncpunjabircpy";
    public static String app_four = "https://play.google.com/store/apps/details?id=com.lorvodor.game2048";
    public static String app_five = "https://play.google.com/store/apps/details?id=com.lorvodor.ncdesiupchar";
    public static String app_six = "https://play.google.com/store/apps/details?id=com.lorvodor.ncayurvedicupchar";
    public static String app_seven = "https://play.google.com/store/apps/details?id=com.lorvodor.ncdigitalindia";
    public static String app_eight = "https://play.google.com/store/apps/details?id=com.lorvodor.ncgujlagnageet";
    public static String app_nine = "https://play.google.com/store/apps/details?id=com.lorvodor.ncphotoblender";


    public static int ads = 0;


}
