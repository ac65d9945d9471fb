// Stand-in for Cloud Firestore (not served): maps stored plain-form values onto app classes for toObject().
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys match a public setter, then any declared field, by name alone. The library's annotations,
 * such as PropertyName and Exclude, have no effect here, and a key that matches nothing is dropped
 * without the warning the library logs.
 */
final class CustomClassMapper {
    private CustomClassMapper() {
    }

    @SuppressWarnings("unchecked")
    static <T> T convertToCustomClass(Map<String, Object> data, Class<T> clazz) {
        return (T) convert(data, clazz, "");
    }

    private static RuntimeException fail(String where, String message) {
        return new RuntimeException("Could not deserialize object. " + message + (where.isEmpty() ? "" : " (found in field '" + where + "')"));
    }

    private static Object convert(Object value, Type type, String where) {
        if (value == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (raw.isAssignableFrom(ArrayList.class)) {
                if (!(value instanceof List)) {
                    throw fail(where, "Expected a List, but got a " + value.getClass().getName());
                }
                List<Object> list = new ArrayList<>();
                for (Object o : (List<?>) value) {
                    list.add(convert(o, p.getActualTypeArguments()[0], where));
                }
                return list;
            }
            if (raw.isAssignableFrom(LinkedHashMap.class)) {
                if (!(value instanceof Map)) {
                    throw fail(where, "Expected a Map, but got a " + value.getClass().getName());
                }
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    String key = (String) e.getKey();
                    map.put(key, convert(e.getValue(), p.getActualTypeArguments()[1], where.isEmpty() ? key : where + "." + key));
                }
                return map;
            }
            return convert(value, raw, where);
        }
        if (type instanceof WildcardType) {
            return convert(value, ((WildcardType) type).getUpperBounds()[0], where);
        }
        if (type instanceof TypeVariable) {
            return convert(value, ((TypeVariable<?>) type).getBounds()[0], where);
        }
        if (!(type instanceof Class)) {
            throw fail(where, "Unsupported type " + type);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) {
            return Values.copy(value);
        }
        if (c == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw fail(where, "Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        if (c == boolean.class || c == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw fail(where, "Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(value instanceof Number)) {
                throw fail(where, "Failed to convert a value of type " + value.getClass().getName() + " to " + c.getName());
            }
            Number n = (Number) value;
            // Numbers narrow without a check here, so a stored long 3000000000 read into an int
            // gives -1294967296, whereas the library throws for a value outside the 32-bit range.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == short.class || c == Short.class) return n.shortValue();
            if (c == byte.class || c == Byte.class) return n.byteValue();
            if (c == Number.class) return n;
            throw fail(where, "Deserializing values to " + c.getName() + " is not supported");
        }
        if (c.isEnum()) {
            if (value instanceof String) {
                for (Object constant : c.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(value)) {
                        return constant;
                    }
                }
                throw fail(where, "Could not find enum value of " + c.getName() + " for value \"" + value + "\"");
            }
            throw fail(where, "Expected a String while deserializing to enum " + c.getName());
        }
        if (c.isAssignableFrom(ArrayList.class) && value instanceof List) {
            return Values.copy(value);
        }
        if (c.isAssignableFrom(LinkedHashMap.class) && value instanceof Map) {
            return Values.copy(value);
        }
        if (value instanceof Map) {
            return toBean((Map<?, ?>) value, c, where);
        }
        throw fail(where, "Can't convert value of type " + value.getClass().getName() + " to " + c.getName());
    }

    private static Object toBean(Map<?, ?> data, Class<?> c, String where) {
        if (c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            throw fail(where, "Class " + c.getName() + " is abstract or an interface");
        }
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> e : data.entrySet()) {
                String key = (String) e.getKey();
                Object value = e.getValue();
                String at = where.isEmpty() ? key : where + "." + key;
                Method setter = findSetter(c, key);
                if (setter != null) {
                    if (value == null && setter.getParameterTypes()[0].isPrimitive()) {
                        continue;
                    }
                    Object converted = convert(value, setter.getGenericParameterTypes()[0], at);
                    setter.setAccessible(true);
                    try {
                        setter.invoke(bean, converted);
                    } catch (InvocationTargetException ex) {
                        // A Kotlin setter of a non-null property rejects null: keep the default instead.
                        if (converted != null || !(ex.getCause() instanceof NullPointerException)) {
                            throw ex;
                        }
                    }
                    continue;
                }
                Field field = findField(c, key);
                if (field != null) {
                    if (value == null && field.getType().isPrimitive()) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(bean, convert(value, field.getGenericType(), at));
                }
            }
            return bean;
        } catch (NoSuchMethodException ex) {
            throw fail(where, "Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (InvocationTargetException ex) {
            throw new RuntimeException("Could not deserialize object to " + c.getName(), ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Could not deserialize object to " + c.getName(), ex);
        }
    }

    private static Method findSetter(Class<?> c, String key) {
        if (key.isEmpty()) {
            return null;
        }
        String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && !m.isBridge() && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    private static Field findField(Class<?> c, String key) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(key);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
