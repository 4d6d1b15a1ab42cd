package com.welritia.callbreakplay;

/** Base for a stream that is built on top of another source. */
abstract class EventSinkBase<T, U> extends EventStream<U> {

    /**
     * Upstream source this stream reads from, fixed at construction.
     */
    protected final EventSource<T> sink;

    EventSinkBase(EventSource<T> sink) {
        this.sink = sink;
    }
}
