/*
 * Stores name-value pairs in insertion order and also groups them by lower-cased name, so lookups
 * ignore case. add feeds both structures, get returns the earliest pair for a name, and iteration
 * and toString walk the full insertion-ordered list.
 */
package net.jalvovia.cookie;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CaseInsensitiveMultiList implements Iterable<NameValuePair> {
    private final List all = new LinkedList();
    // entries grouped by lower-cased name
    private final Map<String, List<NameValuePair>> byName = new HashMap();

    public void add(NameValuePair nameValuePair) {
        // Null pairs are silently ignored, but a pair with a null name throws here.
        if (nameValuePair != null) {
            // Locale.US keeps case folding independent of the default locale, as in Turkish, where
            // "I" lowers differently.
            String toLowerCase = nameValuePair.getName().toLowerCase(Locale.US);
            List list = (List) this.byName.get(toLowerCase);
            if (list == null) {
                list = new LinkedList();
                this.byName.put(toLowerCase, list);
            }
            list.add(nameValuePair);
            // Duplicates are kept: after adding "Id" then "ID", get("id") returns the "Id" pair.
            this.all.add(nameValuePair);
        }
    }

    public NameValuePair get(String str) {
        if (str == null) {
            return null;
        }
        List list = (List) this.byName.get(str.toLowerCase(Locale.US));
        if (list == null || list.isEmpty()) {
            return null;
        }
        return (NameValuePair) list.get(0);
    }

    @Override
    public Iterator<NameValuePair> iterator() {
        // Iterator remove throws UnsupportedOperationException, so callers cannot desynchronise
        // the two structures.
        return Collections.unmodifiableList(this.all).iterator();
    }

    @Override
    public String toString() {
        return this.all.toString();
    }
}
