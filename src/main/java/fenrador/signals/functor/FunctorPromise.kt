/*
 * Promise that uses listeners as slots, plus a send operation for events.
 */
package fenrador.signals.functor

import fenrador.signals.api.CustomPromise

/**
 * Interface for emitter signals
 */
interface FunctorPromise<Listener, Event> : CustomPromise<Listener, Listener> {
	fun send(value: Event)
}
