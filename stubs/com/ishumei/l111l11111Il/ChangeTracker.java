package com.ishumei.l111l11111Il;

import com.ishumei.report.ParamKeys;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Stand-in for the Shumei SDK's change tracker (not served here): the keys of the report values set
 * since the last poll, oldest first; pollChange hands over one and forgets it, null when none is left.
 */
public final class ChangeTracker {

    private final LinkedHashSet<String> changed = new LinkedHashSet<>();

    public static ChangeTracker create(ParamKeys.Scope scope) {
        return new ChangeTracker();
    }

    public synchronized void markChanged(String key) {
        changed.add(key);
    }

    public synchronized String pollChange() {
        Iterator<String> it = changed.iterator();
        if (!it.hasNext()) return null;
        String key = it.next();
        it.remove();
        return key;
    }
}
