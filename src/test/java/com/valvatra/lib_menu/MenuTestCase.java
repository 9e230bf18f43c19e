/*
 * Gives lib_menu tests one way in: open navigates by ARouter as the drawer does, asserts the route
 * led to the expected class, and builds that screen from the very intent so its extras are kept.
 */
package com.valvatra.lib_menu;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opens a lib_menu screen by the route the home drawer uses. */
public abstract class MenuTestCase extends AppTestCase {

    protected static <T extends Activity> T open(String path, Class<T> screen) {
        ARouter.getInstance().build(path).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
