/*
 * Replaces DexFile.getClassNameList under Robolectric so ARouter can enumerate its generated route
 * classes. It scans every class-path root holding the routes package, whether jar or directory.
 * Each entry under that package ending in .class becomes a dotted class name.
 */
package com.valvatra;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part under Robolectric: on a device ARouter lists the app's classes from its dex file;
 * here the class path stands in for it, so the route tables arouter-compiler made are found.
 */
@Implements(className = "dalvik.system.DexFile", isInAndroidSdk = false)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws Exception {
        List<String> names = new ArrayList<>();
        // Each jar or directory on the class path that contains the package yields one URL.
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                // Every entry of the jar is walked, not just the package; add keeps only those
                // under ROUTES.
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    add(names, e.nextElement().getName());
                }
            } else {
                // Directory roots are listed one level deep; a null from listFiles is treated as
                // empty.
                File[] files = new File(root.toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    add(names, ROUTES + "/" + file.getName());
                }
            }
        }
        return names.toArray(new String[0]);
    }

    private static void add(List<String> names, String entry) {
        if (entry.startsWith(ROUTES + "/") && entry.endsWith(".class")) {
            // Strips ".class" (6 characters) and turns slashes into dots, so
            // "com/alibaba/android/arouter/routes/X.class" becomes
            // "com.alibaba.android.arouter.routes.X".
            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }
}
