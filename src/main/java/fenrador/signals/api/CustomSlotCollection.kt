/*
 * Future that also tracks listeners by slot, with a count, iteration and lookup.
 */
package fenrador.signals.api

interface CustomSlotCollection<Listener, Slot> : CustomFuture<Listener, Slot> {
	val size: Int

	fun removeAllListeners()

	fun  forEach(action: (Listener)->Unit)
	fun  getListener(slot: Slot) : Listener?
}
