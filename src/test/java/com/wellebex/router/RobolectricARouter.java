package com.wellebex.router;

import dalvik.system.DexFile;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter's start under Robolectric. ARouter finds its generated
 * com.alibaba.android.arouter.routes.* classes by scanning the APK's dex files (always so in a debug
 * build, where RouterFacade opens ARouter's debug mode); Robolectric has no dex. The class names
 * come from the class path instead (as in build-recipe.md), through a shadow of DexFile, so the
 * program's own start (RouterFacade.init) finds every route. The shadow is set for every test in
 * robolectric.properties, since ARouter initialises once per sandbox.
 */
public final class RobolectricARouter {
  private static final String PKG = "com.alibaba.android.arouter.routes";

  private RobolectricARouter() {}

  static Set<String> routeClassNames() throws Exception {
    Set<String> names = new TreeSet<>();
    String path = PKG.replace('.', '/');
    Enumeration<URL> urls = RobolectricARouter.class.getClassLoader().getResources(path);
    while (urls.hasMoreElements()) {
      URL url = urls.nextElement();
      if ("file".equals(url.getProtocol())) {
        File[] files = new File(url.toURI()).listFiles();
        if (files != null) {
          for (File f : files) {
            add(names, f.getName());
          }
        }
      } else if ("jar".equals(url.getProtocol())) {
        try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
          for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
            String n = e.nextElement().getName();
            if (n.startsWith(path + "/") && n.indexOf('/', path.length() + 1) < 0) {
              add(names, n.substring(path.length() + 1));
            }
          }
        }
      }
    }
    return names;
  }

  private static void add(Set<String> names, String fileName) {
    if (fileName.endsWith(".class")) {
      names.add(PKG + "." + fileName.substring(0, fileName.length() - ".class".length()));
    }
  }

  /** The APK's dex as ARouter reads it: the route classes on the class path. */
  @Implements(DexFile.class)
  public static class ShadowDexFile {
    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected Enumeration<String> entries() throws Exception {
      return Collections.enumeration(routeClassNames());
    }

    @Implementation
    protected void close() {}
  }
}
