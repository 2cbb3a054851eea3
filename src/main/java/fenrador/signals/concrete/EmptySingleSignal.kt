package fenrador.signals.concrete

import fenrador.signals.api.AbstractSignal
import fenrador.signals.api.CustomSinglePromise

/**
 * Completes once; a listener added after that is called at once.
 */
class EmptySingleSignal : AbstractSignal<() -> Unit, Slot>(SlotCollection()), CustomSinglePromise<() -> Unit, Slot> {
	override var completed: Boolean = false
		private set

	override fun then(listener: () -> Unit): Slot {
		// A late listener runs now and stays registered, so it fires again after dropResult and
		// set.
		if (completed) listener()
		return super.then(listener)
	}

	fun set() {
		// Repeat calls do nothing until dropResult reopens the signal.
		if (completed) return
		completed = true
		forEach { it() }
	}

	/**
	 * Reopens the signal, so it can complete again.
	 */
	fun dropResult() {
		completed = false
	}
}
