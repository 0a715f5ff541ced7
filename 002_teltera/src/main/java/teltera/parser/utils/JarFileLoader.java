package teltera.parser.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

/**
 * This class provides a loading of JAR files
 */
public final class JarFileLoader extends ClassLoader {
  /**
   * The singleton is static; each loader keeps the name of its own JAR.
   */
  private static JarFileLoader instance = null;
  private String jarFileName = null;

  private ConcurrentHashMap<String, Class<?>> classes;

  private JarFileLoader(final String jarFileName) {
    // The class loader of this class is the parent; loadClass(String) uses findSystemClass before
    // the JAR.
    super(JarFileLoader.class.getClassLoader());
    this.jarFileName = jarFileName;
    classes = new ConcurrentHashMap<>();
    // Every class in the JAR is defined eagerly at construction.
    loadClasses();
  }

  /**
   * Loads the class with the given name from specified JAR file.
   *
   * @param jarFile
   * @param jarEntry
   * @param className
   * @return class object
   * @throws IOException
   */
  private Class<?> loadClass(final JarFile jarFile, final JarEntry jarEntry, final String className) throws IOException {
    // check, whether this class is already loaded
    Class<?> loadedClass = classes.get(className);
    // The cache prevents a second defineClass for the same name, which the JVM rejects.
    if (loadedClass != null) {
      return loadedClass;
    }
    // try to load this class
    String logMsg = "LOADING: " + className;
    // The whole class file is read into memory before it is defined.
    final InputStream is = jarFile.getInputStream(jarEntry);
    final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    int value;
    while ((value = is.read()) != -1) {
      byteStream.write(value);
    }
    is.close();
    final byte[] classBytes = byteStream.toByteArray();
    try {
      // A null protection domain makes the class use the default domain.
      loadedClass = defineClass(className, classBytes, 0, classBytes.length, null);
      classes.put(className, loadedClass);
      logMsg += "\tDONE";
    } catch (final Exception e) {
      // A failed definition is only logged; the method returns null and nothing is cached.
      logMsg += "\tFAILED";
    }
    Utils.getLogger().log(Level.CONFIG, logMsg);
    return loadedClass;
  }

  /**
   * Loads all class of the current JAR file.
   */
  private void loadClasses() {
    try (final JarFile jarFile = new JarFile(jarFileName)) {
      final Enumeration<JarEntry> jarEntries = jarFile.entries();
      while (jarEntries.hasMoreElements()) {
        final JarEntry jarEntry = jarEntries.nextElement();
        // Entry names map to class names, e.g. a/b/C.class becomes a.b.C.
        if (!jarEntry.isDirectory() && jarEntry.getName().endsWith(".class")) {
          String className = jarEntry.getName().replaceAll("/", "."); // . symbol
                                                                      // is used to
                                                                      // replace /
                                                                      // because
                                                                      // package
                                                                      // names
                                                                      // uses . and
                                                                      // class
                                                                      // files
                                                                      // uses /
                                                                      // (but in
                                                                      // JAR
                                                                      // folders
                                                                      // are
                                                                      // modelled
                                                                      // as /
                                                                      // sign)
          className = className.substring(0, className.length() - 6); // remove
                                                                     // .class
                                                                     // extension
          loadClass(jarFile, jarEntry, className);
        }
      }
    } catch (final IOException e) {
      Utils.logException(e);
      // Clearing jarFileName makes the next newInstance build a new loader even for the same name.
      instance = null;
      jarFileName = null;
    }
  }

  /**
   * Loads a specific class with the given name from specified JAR file.
   *
   * @param jarFile
   * @param className
   * @return class object
   * @throws IOException
   */
  private Class<?> loadClass(final JarFile jarFile, final String className) throws IOException {
    // className is converted from . symbols to / symbols
    final String fname = Utils.replaceAll(className, ".", "/") + ".class";
    final JarEntry jarEntry = jarFile.getJarEntry(fname);
    // A class that is not in the JAR gives null.
    return jarEntry == null ? null : loadClass(jarFile, jarEntry, className);
  }

  /**
   * Returns class with the given name. First the loaded classes are checked.
   *
   * @param className
   *          name of the class to be returned
   * @return class with the given name
   */
  @Override
  public Class<?> loadClass(final String className) {
    // Lookup order: classes already defined from the JAR, then the system loader, then the JAR
    // again.
    Class<?> result = classes.get(className);
    if (result == null) {
      try {
        result = findSystemClass(className);
      } catch (final ClassNotFoundException e) {
        try (final JarFile jarFile = new JarFile(jarFileName)) {
          // className is converted from . symbols to / symbols
          result = loadClass(jarFile, className);
        } catch (final IOException e1) {
          // Returns null when the JAR cannot be opened.
          return result;
        }
      }
    }
    return result;
  }

  /**
   * Returns classes which can be assigned to a parent class (specified by parent class type).
   *
   * @param classType
   *          class type from which other classes should be derived from
   * @return classes which are derived from the given class type
   */
  public List<Class<?>> getClassesByType(final Class<?> classType) {
    final List<Class<?>> result = new LinkedList<>();
    for (final Map.Entry<String, Class<?>> entry : classes.entrySet()) {
      // Interfaces and abstract classes are skipped; only classes defined from the JAR are
      // considered.
      if (!Modifier.isInterface(entry.getValue().getModifiers()) && !Modifier.isAbstract(entry.getValue().getModifiers()) && classType.isAssignableFrom(entry.getValue())) {
        result.add(entry.getValue());
      }
    }
    return result;
  }

  /**
   * Singleton should be implemented through static class access method. Here, the creation of instance is synchronized
   * to get this class also thread-save
   *
   * @return This is the only instance of <code>JarFileLoader</code> (singleton).
   */
  public static synchronized JarFileLoader newInstance(final String jarFileName) {
    // A new loader replaces the old one when the name differs or a failed load cleared the name;
    // the same name reuses the instance.
    if (instance == null || instance.jarFileName == null || !instance.jarFileName.equals(jarFileName)) {
      instance = new JarFileLoader(jarFileName);
    }
    return instance;
  }
}
