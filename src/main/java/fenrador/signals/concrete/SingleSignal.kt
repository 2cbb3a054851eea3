package fenrador.signals.concrete

import fenrador.signals.api.AbstractSignal
import fenrador.signals.api.CustomSinglePromise

/**
 * Completes once; a listener added after that is called at once with the kept result.
 */
class SingleSignal<Event> : AbstractSignal<(Event) -> Unit, Slot>(SlotCollection()), CustomSinglePromise<(Event) -> Unit, Slot> {
	private var result: Event? = null

	override var completed: Boolean = false
		private set

	override fun then(listener: (Event) -> Unit): Slot {
		@Suppress("UNCHECKED_CAST")
		if (completed) listener(result as Event)
		return super.then(listener)
	}

	fun set(value: Event) {
		if (completed) return
		completed = true
		// Stored before dispatch, so a listener added during forEach is called with this result.
		result = value
		forEach { it(value) }
	}

	/**
	 * Forgets the result, so the signal can complete again.
	 */
	fun dropResult() {
		completed = false
		result = null
	}
}
