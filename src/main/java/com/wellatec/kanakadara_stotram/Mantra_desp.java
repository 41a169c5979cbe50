/*
 * Shows the verse text for one language in a scrollable text view. The language index comes from
 * the KEY1 extra and picks both the entry in the mantra string array and the font asset, so the
 * two must keep the same order.
 */
package com.wellatec.kanakadara_stotram;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

public class Mantra_desp extends Activity {

    // The fonts of MainActivity's language labels, in KEY1's order; English keeps the default font.
    String[] fonts = { "fonts/godavari.ttf", "fonts/Lohithindi.ttf", null, "fonts/lohitkannada.ttf",
            "fonts/lohittamil.ttf", "fonts/shruti.ttf", "fonts/Lohit-Bengali.ttf", "fonts/Lohit-Oriya.ttf",
            "fonts/akshar.ttf" };
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mantra_desp);
        // The intent must carry extras. A missing KEY1 reads as 0 and shows the first entry. Any
        // value past the end of either array throws.
        int key = getIntent().getExtras().getInt("KEY1");

        tv = findViewById(R.id.mantra_txt);
        // Lets a verse longer than the view scroll inside the TextView itself.
        tv.setMovementMethod(new ScrollingMovementMethod());
        tv.setText(getResources().getStringArray(R.array.mantra)[key]);
        // Index 2 is null, so English keeps the default typeface; the tests read this as
        // "sans-serif".
        if (fonts[key] != null) {
            tv.setTypeface(Typeface.createFromAsset(getAssets(), fonts[key]));
        }
    }
}
