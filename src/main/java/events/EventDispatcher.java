package events;

import utils.C;

/** Built once by C, which it belongs to. */
public class EventDispatcher {
    private final C owner;

    public EventDispatcher(C owner) {
        this.owner = owner;
    }
}
