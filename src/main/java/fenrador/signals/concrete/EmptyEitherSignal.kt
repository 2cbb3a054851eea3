/*
 * The value-free counterpart of EitherSignal. The complete flag lets only the first accept or
 * reject reach its inner EmptySingleSignal, and dropResult resets it so the signal can be settled
 * again.
 */
package fenrador.signals.concrete

import fenrador.signals.api.CustomFuture

class EmptyEitherSignal : EmptyEitherPromise {
	private val acceptSignal = EmptySingleSignal()
	private val rejectSignal = EmptySingleSignal()

	override var complete: Boolean = false
		private set

	override val acceptDispatcher: () -> Unit = this::accept
	override val rejectDispatcher: () -> Unit = this::reject

	override val acceptFuture: CustomFuture<() -> Unit, Slot> = acceptSignal
	override val rejectFuture: CustomFuture<() -> Unit, Slot> = rejectSignal

	override fun accept() {
		if (!complete) {
			complete = true
			acceptSignal.set()
		}
	}

	override fun reject() {
		if (!complete) {
			complete = true
			rejectSignal.set()
		}
	}

	fun dropResult() {
		acceptSignal.dropResult()
		rejectSignal.dropResult()
		complete = false
	}

}
