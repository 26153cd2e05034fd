package com.lorvodor.ncengtoasameese;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView type the layouts use for the word and its meanings.
 */
public class TextViewStyle extends TextView {

    /**
     * Layout inflation calls this two-argument constructor; without it, the layouts that use this
     * view cannot be inflated.
     */
    public TextViewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
