/*
 * Future that also exposes a read-only current value of the event type.
 */
package fenrador.signals.api

interface CustomStorageFuture<Listener, Event, Slot> : CustomFuture<Listener, Slot> {
    val value: Event
}
