package com.valvatra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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

/** Runs the app's launcher activity against the default platform's server, following each screen
 * it opens; args [account password] log in on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static String[] args = new String[0];

    public static void main(String[] a) {
        args = a;
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<?> screen = open(intent);
        boolean loggedIn = false;
        for (int s = 0; s < 15; s++) {
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(next);
            } else if (!loggedIn && args.length == 2 && find(screen.get(), "btn_login") != null) {
                loggedIn = true;
                ((EditText) find(screen.get(), "et_account")).setText(args[0]);
                ((EditText) find(screen.get(), "et_password")).setText(args[1]);
                find(screen.get(), "btn_login").performClick();
            }
        }
        System.out.println("== view tree of " + screen.get().getClass().getSimpleName());
        print(screen.get().getWindow().getDecorView(), "");
    }

    /** Starts a screen; grants what it asks for, as a user tapping "allow" would. */
    private ActivityController<?> open(Intent intent) throws Exception {
        System.out.println("== screen: " + intent.getComponent().getShortClassName());
        ActivityController<?> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        String[] asked = shadowOf(c.get()).getLastRequestedPermission() == null ? null
                : shadowOf(c.get()).getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, 0); // PERMISSION_GRANTED
            c.get().onRequestPermissionsResult(shadowOf(c.get()).getLastRequestedPermission().requestCode, asked, granted);
            c.pause().resume();
        }
        return c;
    }

    private static View find(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // no id, or one made at run time
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
