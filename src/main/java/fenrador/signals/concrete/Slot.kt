package fenrador.signals.concrete

import fenrador.misc.Disposable
import fenrador.signals.api.CustomFuture

/**
 * The handle that then returns; disposing it cancels its listener in owner.
 */
class Slot(private val owner: CustomFuture<*, Slot>) : Disposable {
	override fun dispose() {
		// In a SlotCollection, a second dispose finds no listener and removes nothing.
		owner.cancel(this)
	}
}
