package stubs.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

import utils.ApiKeys;

/**
 * Wire key names for the stand-in server, read from the app's own keys class utils.ApiKeys (and
 * the KeysBase it extends), so both sides agree. A field the class does not (yet) declare falls
 * back to the rule KeysBase uses: the field name without a trailing "Key".
 */
final class Keys {
    private static final ConcurrentHashMap<String, String> CACHE = new ConcurrentHashMap<>();
    private static Object instance;

    private Keys() {
    }

    static String k(String field) {
        return CACHE.computeIfAbsent(field, Keys::lookup);
    }

    private static String lookup(String field) {
        try {
            Field f = ApiKeys.class.getField(field);
            Object v = Modifier.isStatic(f.getModifiers()) ? f.get(null) : f.get(apiKeys());
            if (v instanceof String) {
                return (String) v;
            }
        } catch (Throwable ignored) {
            // not declared (or not a string): use the derived name
        }
        return field.length() > 3 && field.endsWith("Key") ? field.substring(0, field.length() - 3) : field;
    }

    private static synchronized Object apiKeys() {
        if (instance == null) {
            instance = new ApiKeys();
        }
        return instance;
    }
}
