/*
 * Checks under Robolectric that the favourites screen puts exactly one view in its content frame,
 * and that this view has the same class as the root you get by inflating activity_my_fav directly.
 */
package com.obnevio.best.free.ringtones2018;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFavActivityTest {

    @Test
    public void favouritesScreenShowsItsLayout() {
        MyFavActivity activity = Robolectric.buildActivity(MyFavActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // The classes are compared because a second inflation makes a separate object, so the
        // views themselves could never be equal.
        assertEquals(LayoutInflater.from(activity).inflate(R.layout.activity_my_fav, null).getClass(),
                content.getChildAt(0).getClass());
    }
}
