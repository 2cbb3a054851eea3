/*
 * Holder of an event value that can be both read and written.
 */
package fenrador.signals.api

interface CustomStorage<Event> {
    var value: Event
}
