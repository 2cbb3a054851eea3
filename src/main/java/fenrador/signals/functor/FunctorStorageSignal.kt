/*
 * Stores the latest event and pushes each accepted assignment to every registered functor.
 */
package fenrador.signals.functor

import fenrador.signals.api.AbstractSignal

class FunctorStorageSignal<Listener: Functor<Event>, Event>(first: Event, val ignoreEqual: Boolean = true, val dispatchOnThen: Boolean = true) : AbstractSignal<Listener, Listener>(FunctorCollection()), FunctorStoragePromise<Listener, Event> {
	override var value = first
		set(value) {
			// With ignoreEqual false, an equal assignment is still stored and still notifies.
			if (ignoreEqual && field == value) {
				return
			}

			field = value
			forEach { listener -> listener.receiver(value) }
		}

	override fun then(listener: Listener): Listener {
		// A new listener gets the current value right away, before it is added.
		if (dispatchOnThen) {
			listener.receiver(value)
		}
		return super.then(listener)
	}

	override fun send(value: Event) {
		this.value = value
	}
}
