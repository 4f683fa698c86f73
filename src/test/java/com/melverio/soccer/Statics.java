package com.melverio.soccer;

import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric keeps the app's classes, and so their static fields, from one test to the next,
 * while each test gets a new application: this puts the process-wide singletons back to their
 * start and sets them up again for this test's application.
 */
public final class Statics {

    private Statics() {
    }

    public static void reset() throws Exception {
        set(ScoreClientManagerSingleton.class, "manager", null);
        set(SoundAdapter.class, "instance", null);
        set(PromptUtil.class, "rated", false);
        // Runs after the fields are cleared, so the application sets the singletons up anew
        // instead of keeping the last test's.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Works only for static fields: passing null as the object fails for an instance field.
     */
    public static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * getDeclaredField finds only fields declared in that class itself, not inherited ones.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
