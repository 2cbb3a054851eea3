/*
 * Keeps listeners in a mutable set where each listener is its own slot handle, so registering,
 * looking up and cancelling all use the listener itself.
 */
package fenrador.signals.functor

import fenrador.signals.api.CustomSlotCollection

/**
 * Basic realisation of signal storage
 */
class FunctorCollection<Listener : Functor<Event>, Event> : CustomSlotCollection<Listener, Listener> {
	private val listeners = mutableSetOf<Listener>()

	override fun then(listener: Listener): Listener {
		// Adding a listener that is already present leaves the set unchanged, but the same
		// instance is still returned.
		listeners.add(listener)
		return listener
	}

	override fun getListener(slot: Listener): Listener? {
		return listeners.firstOrNull { it == slot }
	}

	override fun cancel(slot: Listener): Boolean {
		return listeners.remove(slot)
	}

	override fun forEach(action: (Listener) -> Unit) {
		listeners.forEach(action)
	}

	override fun removeAllListeners() {
		listeners.clear()
	}

	override val size: Int
		get() = listeners.size
}
