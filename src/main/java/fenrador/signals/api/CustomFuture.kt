package fenrador.signals.api

/**
 * The Slot that then returns is the handle cancel expects.
 */
interface CustomFuture<Listener, Slot> {
	/**
	 *  return null if already complete
	 */
	fun  then(listener: Listener) : Slot

	/**
	 *  return true if cancelled
	 */
	fun  cancel(slot: Slot) : Boolean
}
