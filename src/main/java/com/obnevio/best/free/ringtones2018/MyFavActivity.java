/*
 * Shows the activity_my_fav layout, with no state or logic attached.
 */
package com.obnevio.best.free.ringtones2018;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MyFavActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fav);
    }
}
