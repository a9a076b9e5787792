/*
 * Launches the app the way a launcher would and prints what its first screen shows. launch asks
 * the package manager for the manifest's launch intent, then builds and sets up the activity class
 * that intent names. firstPage takes an activity from launch, finds its first RssFragment, and
 * waits until that page's list has rows or its message is visible. The start test prints the
 * pager's page titles, then either the first page's message or the title and date of each laid-out
 * row. Other tests reuse launch and firstPage.
 */
package me.selmero.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.selmero.news.rss.RssFragment;

/**
 * Starts the app as Android does (the Application from the manifest, then its launcher activity)
 * and prints what the screen shows. Needs the stand-in news server running (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so changing the launcher
        // activity there changes what launch returns. The intent is used without a null check, so
        // the package must declare a launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible, so the returned
        // activity already has its pager and fragments attached.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** The first page's list, once it shows items or its error message. */
    public static RecyclerView firstPage(Activity activity) throws InterruptedException {
        // Index 0 is taken as the first pager page, and the cast requires the first listed support
        // fragment to be an RssFragment.
        RssFragment page = (RssFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().get(0);
        RecyclerView list = page.requireView().findViewById(R.id.list);
        View message = page.requireView().findViewById(R.id.message);
        // The feed arrives over the network, so the list fills later. Waiting ends on either
        // outcome, and waitFor throws if neither comes within its limit.
        TestSite.waitFor(() -> message.getVisibility() == View.VISIBLE
                || (list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Robolectric does not lay views out by itself. Measuring and laying out in a 1080 by 1920
        // frame makes the RecyclerView bind rows, so getChildCount and getChildAt can see them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Page " + (i + 1) + ": " + pager.getAdapter().getPageTitle(i));
        }
        RecyclerView list = firstPage(activity);
        TextView message = ((View) list.getParent()).findViewById(R.id.message);
        if (message.getVisibility() == View.VISIBLE) {
            System.out.println("  " + message.getText());
        }
        // Only rows that were laid out are printed, so items below the 1920-pixel frame are not
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.title)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.date)).getText());
        }
    }
}
