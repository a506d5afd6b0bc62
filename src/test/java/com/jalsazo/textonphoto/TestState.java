package com.jalsazo.textonphoto;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;
import com.jalsazo.textonphoto.ui.edit.ViewProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app keeps its state in static caches, and Robolectric keeps classes loaded from one test to
 * the next while each test gets new app folders: each test starts by clearing those caches.
 */
public final class TestState {
    private TestState() {
    }

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{DataInstance.class, TypefaceProvider.class, ViewProvider.class}) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
