/*
 * Walks the compiled classes under target/classes/com/valvatra and loads each top-level class
 * without initialising it. It asks the package manager about every concrete Activity subclass and
 * collects those it cannot find. The test fails listing those names, or when the walk never
 * reached BNGuideActivity.
 */
package com.valvatra.baselibrary;

import com.valvatra.AppTestCase;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every activity class the build holds in com.valvatra is declared in the manifest. */
public class ManifestTest extends AppTestCase {

    @Test
    public void everyActivityIsDeclared() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        Path classes = Paths.get("target", "classes");
        List<String> activities = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        try (Stream<Path> files = Files.walk(classes.resolve("com/valvatra"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                // Names containing $ are nested or anonymous classes and are skipped.
                if (!name.endsWith(".class") || name.contains("$")) continue;
                name = name.substring(0, name.length() - 6).replace(File.separatorChar, '.');
                // Passing initialize false keeps static initialisers from running.
                Class<?> clazz = Class.forName(name, false, getClass().getClassLoader());
                // Abstract base activities need no declaration.
                if (!Activity.class.isAssignableFrom(clazz) || Modifier.isAbstract(clazz.getModifiers())) continue;
                activities.add(name);
                try {
                    // Throws NameNotFoundException when the class is not declared in the manifest.
                    packageManager.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), name), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    missing.add(name);
                }
            }
        }
        // Guards against a walk that found nothing, which would leave missing empty and let the
        // test pass.
        assertTrue(activities.contains("com.valvatra.baselibrary.navi.BNGuideActivity"));
        // Comparing the string form makes a failure print the undeclared class names.
        assertEquals("[]", missing.toString());
    }
}
