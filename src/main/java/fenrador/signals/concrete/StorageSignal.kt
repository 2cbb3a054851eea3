package fenrador.signals.concrete

import fenrador.signals.api.AbstractSignal

class StorageSignal<Event>(first: Event) : AbstractSignal<(Event) -> Unit, Slot>(SlotCollection()), StoragePromise<Event> {
	/**
	 * A different value is stored and sent to every listener; an equal one fires nothing.
	 */
	override var value = first
		set(value) {
			// Compared with equals, so an equal but distinct instance is not stored.
			if (field == value) {
				return
			}
			field = value
			forEach { listener -> listener(value) }
		}
}
