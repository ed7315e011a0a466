package com.obnevio.best.free.ringtones2018;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=AppRunner): starts, in Robolectric, the activity that
 * the manifest names as MAIN/LAUNCHER and prints the titles its list shows. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                .setup().get();
        ListView list = activity.findViewById(R.id.ring_list);
        System.out.println(name + " shows " + list.getCount() + " ringtones:");
        for (int i = 0; i < list.getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.txtTopValue);
            System.out.println(title.getText());
        }
    }
}
