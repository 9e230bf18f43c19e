/*
 * Drives the app under Robolectric from its launcher activity. Each pass idles the main looper and
 * opens any activity that was started. Otherwise, when an account and password were given, it
 * clicks through the guide screen or fills and submits the login form. open builds each screen and
 * grants any permission it requests. After the passes, the visible view tree of the last screen is
 * printed with ids and texts.
 */
package com.valvatra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Runs the launcher activity against the default platform's server, following each screen;
 * with "account password" it goes through the guide and logs in. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] a) {
        System.setProperty("app.login", String.join(" ", a)); // read inside Robolectric's class loader
        // Exit status is 0 when the test passed and 1 otherwise.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // With no arguments, "".split gives one empty element, so length is 1 and the guide and
        // login branches never run; "user pass" gives length 2.
        String[] args = System.getProperty("app.login", "").trim().split("\\s+");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<?> screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 15 passes, each with 300 ms of real time for io threads and one second of looper time,
        // so delayed posts can fire.
        for (int s = 0; s < 15; s++) {
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Consumes the started-activity record, so a newly started screen is handled before
            // anything on the current one.
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity a = screen.get();
            if (next != null && next.getComponent() != null) {
                screen = open(next);
            } else if (args.length == 2 && find(a, "tv_goto_in") != null) {
                ((ViewPager) find(a, "view_pager")).setCurrentItem(3);
                find(a, "tv_goto_in").performClick();
            } else if (args.length == 2 && find(a, "btn_login") != null && !a.isFinishing()) {
                ((EditText) find(a, "et_account")).setText(args[0]);
                ((EditText) find(a, "et_password")).setText(args[1]);
                find(a, "btn_login").performClick();
                // Emptied so the login is submitted only once; the guide branch stops as well.
                args = new String[0];
            }
        }
        System.out.println("== views of " + screen.get().getClass().getSimpleName());
        print(screen.get().getWindow().getDecorView(), "");
    }

    private static ActivityController<?> open(Intent intent) throws Exception {
        System.out.println("== screen: " + intent.getComponent().getShortClassName());
        // setup drives the activity through to resumed and visible.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        if (shadowOf(c.get()).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(c.get()).getLastRequestedPermission().requestedPermissions;
            // Only the most recent request is granted. A zero-filled result array means every
            // permission was allowed, since PERMISSION_GRANTED is 0.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            c.get().onRequestPermissionsResult(shadowOf(c.get()).getLastRequestedPermission().requestCode, asked,
                    new int[asked.length]); // allowed, as a user would
            // Pausing and resuming lets code that runs in onResume see the granted permissions.
            c.pause().resume();
        }
        return c;
    }

    private static View find(Activity a, String id) {
        // Resolves the id by name in the app's package. An unknown name resolves to 0, which no
        // view carries, so null is returned.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static void print(View v, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids with a nonzero top byte are named. A generated id such as 0x00000005 has no
        // resource entry, whereas 0x7f0a0012 >>> 24 is 0x7f.
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) != 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        // Each child is printed after its parent, two spaces deeper.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
