/*
 * Keeps one value and calls each listener with the old and new value when assignment changes it;
 * set() assigns through the same check.
 */
package fenrador.signals.concrete

import fenrador.signals.api.AbstractSignal

class UpdateSignal<Event>(first: Event) : AbstractSignal<(old: Event, new: Event) -> Unit, Slot>(SlotCollection()), UpdatePromise<Event> {
	var value = first
		set(value) {
			val last = field
			// Equal assignments return early, so listeners never get equal old and new values.
			if (last == value){
				return
			}
			field = value
			forEach { listener -> listener(last, value) }
		}

	override fun then(listener: (old: Event, new: Event) -> Unit): Slot {
		return super.then(listener)
	}

	override fun set(value:Event){
		this.value = value
	}
}
