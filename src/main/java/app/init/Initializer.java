/*
 * Builds a value from a Context and declares prerequisite initializer classes.
 */
package app.init;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
