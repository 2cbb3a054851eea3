/*
 * Read-only holder of an event value that may be null.
 */
package fenrador.signals.api

interface CustomOptional<Event> {
    val value: Event?
}
