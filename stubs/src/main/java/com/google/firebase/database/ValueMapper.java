/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns Java values into tree nodes and tree nodes back into Java values.
 *
 * <p>Writing: String and Boolean stay; whole numbers become Long, other numbers Double (a Double with no
 * fraction becomes Long, as it would after a trip through the server's JSON); enums become their name;
 * Maps (String keys) and Lists (keys "0", "1", ...) become maps; any other object becomes a map of its
 * bean properties: public getters getX/isX and public fields. Nulls are dropped and empty maps vanish.
 *
 * <p>Reading into a class: a no-arg constructor (any visibility), then each stored key goes to a public
 * setter setX, or else to a field of that name (any visibility, final too, as Kotlin val properties
 * have). Numbers convert to the target's number type, enums come from their name, List/Map targets take
 * their element type from the generic signature; keys with no property are ignored.
 */
final class ValueMapper {

    private static final int MAX_DEPTH = 500;
    private static final Map<Class<?>, BeanInfo> BEANS = new ConcurrentHashMap<>();

    private ValueMapper() {
    }

    // ---- Java value -> tree node ----

    static Object toNode(Object value) {
        return toNode(value, 0);
    }

    private static Object toNode(Object value, int depth) {
        if (depth > MAX_DEPTH) {
            throw new DatabaseException("Value nests more than " + MAX_DEPTH + " levels deep; is there a cycle?");
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return normalizeNumber((Number) value);
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(MemoryTree.KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Only maps with String keys can be stored, not key "
                            + entry.getKey());
                }
                String key = (String) entry.getKey();
                MemoryTree.checkKey(key, key);
                putChild(node, key, toNode(entry.getValue(), depth + 1));
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> node = new TreeMap<>(MemoryTree.KEY_ORDER);
            int index = 0;
            for (Object element : (Collection<?>) value) {
                putChild(node, String.valueOf(index++), toNode(element, depth + 1));
            }
            return node.isEmpty() ? null : node;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Arrays can't be stored; use a List instead");
        }
        if (value instanceof DataSnapshot || value instanceof MutableData || value instanceof Query) {
            throw new DatabaseException("A " + value.getClass().getSimpleName() + " can't be stored as a value");
        }
        TreeMap<String, Object> node = new TreeMap<>(MemoryTree.KEY_ORDER);
        for (Map.Entry<String, Getter> property : beanInfo(value.getClass()).getters.entrySet()) {
            putChild(node, property.getKey(), toNode(property.getValue().get(value), depth + 1));
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(TreeMap<String, Object> node, String key, Object child) {
        if (child != null) {
            node.put(key, child);
        }
    }

    static Object normalizeNumber(Number number) {
        if (number instanceof BigInteger) {
            try {
                return ((BigInteger) number).longValueExact();
            } catch (ArithmeticException e) {
                throw new DatabaseException("Number out of 64-bit range: " + number);
            }
        }
        if (!(number instanceof Double || number instanceof Float || number instanceof BigDecimal)) {
            return number.longValue();
        }
        double d = number.doubleValue();
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            throw new DatabaseException("NaN and infinite numbers can't be stored");
        }
        if (d == Math.rint(d) && Math.abs(d) < 9.0e18) {
            return (long) d;
        }
        return d;
    }

    // ---- tree node -> plain Java value (getValue()) ----

    /** A fresh copy: maps as HashMap, or as ArrayList when the keys look like list indexes. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> children = MemoryTree.castMap(node);
        List<Object> asList = listElements(children);
        if (asList != null) {
            List<Object> list = new ArrayList<>(asList.size());
            for (Object element : asList) {
                list.add(toPlain(element));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            map.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    /**
     * The children as list elements (nulls in the gaps) when every key is a non-negative integer and
     * more than half of the indexes from 0 to the highest key are present; otherwise null.
     */
    private static List<Object> listElements(Map<String, Object> children) {
        int max = -1;
        for (String key : children.keySet()) {
            Integer index = MemoryTree.intKey(key);
            if (index == null || index < 0) {
                return null;
            }
            max = Math.max(max, index);
        }
        if (max < 0 || 2L * children.size() <= max + 1L) {
            return null;
        }
        List<Object> list = new ArrayList<>(max + 1);
        for (int i = 0; i <= max; i++) {
            list.add(children.get(String.valueOf(i)));
        }
        return list;
    }

    // ---- tree node -> typed Java value (getValue(Class), getValue(GenericTypeIndicator)) ----

    static Object convert(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof Class) {
            return convertToClass(node, (Class<?>) type);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Type keyType = arguments[0];
                if (keyType != String.class && keyType != Object.class && !(keyType instanceof WildcardType)) {
                    throw new DatabaseException("Only maps with String keys can be read, not " + type);
                }
                return toMap(node, arguments[1], raw);
            }
            if (Collection.class.isAssignableFrom(raw)) {
                return toCollection(node, arguments[0], raw);
            }
            return convertToClass(node, raw);
        }
        if (type instanceof WildcardType) {
            return convert(node, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return convert(node, ((TypeVariable<?>) type).getBounds()[0]);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Arrays can't be read; use a List instead");
        }
        throw new DatabaseException("Can't read a value into type " + type);
    }

    private static Object convertToClass(Object node, Class<?> cls) {
        if (cls == Object.class) {
            return toPlain(node);
        }
        if (cls == String.class) {
            if (node instanceof String) {
                return node;
            }
            throw cantConvert(node, cls);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (node instanceof Boolean) {
                return node;
            }
            throw cantConvert(node, cls);
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            if (node instanceof Number) {
                return convertNumber((Number) node, cls);
            }
            throw cantConvert(node, cls);
        }
        if (cls.isEnum()) {
            if (node instanceof String) {
                for (Object constant : cls.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(node)) {
                        return constant;
                    }
                }
                throw new DatabaseException("No constant \"" + node + "\" in enum " + cls.getName());
            }
            throw cantConvert(node, cls);
        }
        if (Map.class.isAssignableFrom(cls)) {
            return toMap(node, Object.class, cls);
        }
        if (Collection.class.isAssignableFrom(cls)) {
            return toCollection(node, Object.class, cls);
        }
        if (cls.isArray()) {
            throw new DatabaseException("Arrays can't be read; use a List instead");
        }
        if (!(node instanceof Map)) {
            throw cantConvert(node, cls);
        }
        if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
            throw new DatabaseException("Can't read a value into interface or abstract class " + cls.getName());
        }
        return toBean(MemoryTree.castMap(node), cls);
    }

    private static DatabaseException cantConvert(Object node, Class<?> cls) {
        String from = node instanceof Map ? "an object (map)" : "value of type " + node.getClass().getName();
        return new DatabaseException("Can't convert " + from + " to type " + cls.getName());
    }

    private static Object convertNumber(Number number, Class<?> cls) {
        if (cls == Long.class || cls == long.class) {
            return number.longValue();
        }
        if (cls == Double.class || cls == double.class) {
            return number.doubleValue();
        }
        if (cls == Float.class || cls == float.class) {
            return number.floatValue();
        }
        if (cls == Integer.class || cls == int.class) {
            return (int) inRange(number, Integer.MIN_VALUE, Integer.MAX_VALUE, cls);
        }
        if (cls == Short.class || cls == short.class) {
            return (short) inRange(number, Short.MIN_VALUE, Short.MAX_VALUE, cls);
        }
        if (cls == Byte.class || cls == byte.class) {
            return (byte) inRange(number, Byte.MIN_VALUE, Byte.MAX_VALUE, cls);
        }
        if (cls == Number.class) {
            return number;
        }
        throw new DatabaseException("Can't convert a number to type " + cls.getName());
    }

    private static long inRange(Number number, long min, long max, Class<?> cls) {
        long value = number.longValue();
        if (value < min || value > max) {
            throw new DatabaseException("Number " + number + " is out of range for type " + cls.getName());
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object node, Type valueType, Class<?> cls) {
        if (!(node instanceof Map)) {
            throw cantConvert(node, cls);
        }
        Map<String, Object> result;
        if (cls.isAssignableFrom(HashMap.class)) {
            result = new HashMap<>();
        } else {
            result = (Map<String, Object>) instantiate(cls);
        }
        for (Map.Entry<String, Object> entry : MemoryTree.castMap(node).entrySet()) {
            result.put(entry.getKey(), convert(entry.getValue(), valueType));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> toCollection(Object node, Type elementType, Class<?> cls) {
        if (!(node instanceof Map)) {
            throw cantConvert(node, cls);
        }
        Map<String, Object> children = MemoryTree.castMap(node);
        Collection<Object> elements = listElements(children);
        if (elements == null) {
            elements = children.values();
        }
        Collection<Object> result;
        if (cls.isAssignableFrom(ArrayList.class)) {
            result = new ArrayList<>();
        } else if (cls.isAssignableFrom(HashSet.class)) {
            result = new HashSet<>();
        } else {
            result = (Collection<Object>) instantiate(cls);
        }
        for (Object element : elements) {
            result.add(convert(element, elementType));
        }
        return result;
    }

    private static Object toBean(Map<String, Object> node, Class<?> cls) {
        BeanInfo info = beanInfo(cls);
        Object bean = info.newInstance();
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            Setter setter = info.setters.get(entry.getKey());
            // A stored key with no matching setter or field is skipped silently here, while the
            // Firebase client logs a warning that names the key and the class.
            if (setter == null) {
                continue;
            }
            Object value = convert(entry.getValue(), setter.type);
            if (value == null && setter.primitive) {
                continue;
            }
            setter.set(bean, value);
        }
        return bean;
    }

    private static Object instantiate(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + cls.getName() + " has no no-argument constructor, so "
                    + "values can't be read into it");
        } catch (InvocationTargetException e) {
            throw new DatabaseException("The constructor of " + cls.getName() + " threw", e.getCause());
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("Can't create an instance of " + cls.getName(), e);
        }
    }

    // ---- bean properties ----

    private static BeanInfo beanInfo(Class<?> cls) {
        return BEANS.computeIfAbsent(cls, BeanInfo::new);
    }

    private static String propertyName(String accessorName, int prefixLength) {
        String rest = accessorName.substring(prefixLength);
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    private interface Getter {
        Object get(Object bean);
    }

    private static final class Setter {
        final Type type;
        final boolean primitive;
        final Method method;
        final Field field;

        Setter(Method method) {
            this.method = method;
            this.field = null;
            this.type = method.getGenericParameterTypes()[0];
            this.primitive = method.getParameterTypes()[0].isPrimitive();
        }

        Setter(Field field) {
            this.method = null;
            this.field = field;
            this.type = field.getGenericType();
            this.primitive = field.getType().isPrimitive();
        }

        void set(Object bean, Object value) {
            try {
                if (method != null) {
                    method.invoke(bean, value);
                } else {
                    field.set(bean, value);
                }
            } catch (InvocationTargetException e) {
                throw new DatabaseException("Setter " + method.getName() + " of " + bean.getClass().getName()
                        + " threw", e.getCause());
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                String member = method != null ? method.getName() : field.getName();
                throw new DatabaseException("Can't set " + member + " of " + bean.getClass().getName(), e);
            }
        }
    }

    private static final class BeanInfo {
        final Class<?> cls;
        final Map<String, Getter> getters = new LinkedHashMap<>();
        final Map<String, Setter> setters = new HashMap<>();

        BeanInfo(Class<?> cls) {
            this.cls = cls;
            for (Method method : cls.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()
                        || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String name = method.getName();
                int parameters = method.getParameterCount();
                Class<?> returnType = method.getReturnType();
                if (parameters == 0 && returnType != void.class) {
                    String property = null;
                    if (name.length() > 3 && name.startsWith("get")) {
                        property = propertyName(name, 3);
                    } else if (name.length() > 2 && name.startsWith("is")
                            && (returnType == boolean.class || returnType == Boolean.class)) {
                        property = propertyName(name, 2);
                    }
                    if (property != null && !getters.containsKey(property)) {
                        makeAccessible(method);
                        getters.put(property, bean -> invokeGetter(method, bean));
                    }
                } else if (parameters == 1 && name.length() > 3 && name.startsWith("set")) {
                    String property = propertyName(name, 3);
                    if (!setters.containsKey(property)) {
                        makeAccessible(method);
                        setters.put(property, new Setter(method));
                    }
                }
            }
            for (Field field : cls.getFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !getters.containsKey(field.getName()) && makeAccessible(field)) {
                    getters.put(field.getName(), bean -> readField(field, bean));
                }
            }
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    String name = field.getName();
                    if (!setters.containsKey(name) && makeAccessible(field)) {
                        setters.put(name, new Setter(field));
                    }
                    // A Kotlin property named isX keeps a field isX but reads and writes as "x".
                    if (name.length() > 2 && name.startsWith("is") && Character.isUpperCase(name.charAt(2))
                            && (field.getType() == boolean.class || field.getType() == Boolean.class)) {
                        String property = propertyName(name, 2);
                        if (!setters.containsKey(property) && makeAccessible(field)) {
                            setters.put(property, new Setter(field));
                        }
                    }
                }
            }
        }

        Object newInstance() {
            return instantiate(cls);
        }

        private static boolean makeAccessible(java.lang.reflect.AccessibleObject member) {
            try {
                member.setAccessible(true);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }

        private static Object invokeGetter(Method method, Object bean) {
            try {
                return method.invoke(bean);
            } catch (InvocationTargetException e) {
                throw new DatabaseException("Getter " + method.getName() + " of " + bean.getClass().getName()
                        + " threw", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Can't call " + method.getName() + " of " + bean.getClass().getName(), e);
            }
        }

        private static Object readField(Field field, Object bean) {
            try {
                return field.get(bean);
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Can't read field " + field.getName() + " of "
                        + bean.getClass().getName(), e);
            }
        }
    }
}
