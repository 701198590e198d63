// Stand-in for the drama SDK's reflection helper: reads a declared field of an object's class.
package com.bytedance.sdk.dp.utils;

import java.lang.reflect.Field;

public class Reflector {
    private final Class<?> type;
    private Field field;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector with(Object object) {
        return new Reflector(object.getClass());
    }

    public Reflector field(String name) throws NoSuchFieldException {
        field = type.getDeclaredField(name);
        field.setAccessible(true);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Object object) throws IllegalAccessException {
        return (T) field.get(object);
    }
}
