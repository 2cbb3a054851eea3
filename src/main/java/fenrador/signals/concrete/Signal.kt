package fenrador.signals.concrete

import fenrador.signals.api.AbstractSignal

class Signal<Event> : AbstractSignal<(Event) -> Unit, Slot>(SlotCollection()) {
	/**
	 * Calls every listener with value; nothing is stored, so only current listeners see it.
	 */
	fun set(value: Event) {
		forEach {
			it(value)
		}
	}

	companion object {
		/**
		 * Returns a new signal that re-emits what either source sends.
		 */
		fun <Event> pipe(first: Signal<Event>, second: Signal<Event>): Signal<Event> {
			// The slots from first and second are dropped; only removeAllListeners on a source
			// detaches it.
			return Signal<Event>().also { result ->
				first.then { result.set(it) }
				second.then { result.set(it) }
			}
		}
	}
}
