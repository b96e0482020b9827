/*
 * Only the (Context, AttributeSet) constructor exists, which is the one layout inflation calls; it
 * adds nothing else to TextView.
 */
package com.rentavik.clinical.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundsTextView extends TextView {

    public RoundsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
