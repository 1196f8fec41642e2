package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galrotec.vbook.utils.ViewInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Every view of the app that binds fields by their names inflates its layout with each of those fields bound.
 */
@RunWith(AppTestRunner.class)
public class LayoutsTest {
    @Test
    public void eachViewInflatesWithEveryInjectedFieldBound() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Path root = Paths.get("target/classes");
        List<String> unbound = new ArrayList<>();
        int checked = 0;
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                if (name.startsWith("server.")) {
                    continue;
                }
                Class<?> cls = Class.forName(name, false, getClass().getClassLoader());
                if (!View.class.isAssignableFrom(cls) || Modifier.isAbstract(cls.getModifiers())
                        || cls.getEnclosingClass() != null && !Modifier.isStatic(cls.getModifiers())) {
                    continue;
                }
                List<Field> fields = new ArrayList<>();
                for (Class<?> c = cls; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (f.isAnnotationPresent(ViewInject.class)) {
                            fields.add(f);
                        }
                    }
                }
                if (fields.isEmpty()) {
                    continue;
                }
                Object view;
                try {
                    Constructor<?> ctor = cls.getDeclaredConstructor(android.content.Context.class);
                    ctor.setAccessible(true);
                    view = ctor.newInstance(activity);
                } catch (NoSuchMethodException e) {
                    Constructor<?> ctor = cls.getDeclaredConstructor(android.content.Context.class, android.util.AttributeSet.class);
                    ctor.setAccessible(true);
                    view = ctor.newInstance(activity, null);
                }
                checked++;
                for (Field f : fields) {
                    f.setAccessible(true);
                    if (f.get(view) == null) {
                        unbound.add(cls.getName() + "." + f.getName());
                    }
                }
            }
        }
        assertEquals(new ArrayList<String>(), unbound);
        assertTrue("views checked: " + checked, checked > 30);
    }
}
