/*
 * Settles once by either accepting or rejecting, and forwards the value to the matching inner
 * SingleSignal. The complete flag makes the first accept or reject win, so any later call is
 * ignored.
 */
package fenrador.signals.concrete

import fenrador.signals.api.CustomFuture

class EitherSignal<Accept, Reject> : EitherPromise<Accept, Reject> {
	private val acceptSignal = SingleSignal<Accept>()
	private val rejectSignal = SingleSignal<Reject>()

	override var complete: Boolean = false
		private set

	override val acceptDispatcher: (Accept) -> Unit = this::accept
	override val rejectDispatcher: (Reject) -> Unit = this::reject

	override val acceptFuture: CustomFuture<(Accept) -> Unit, Slot> = acceptSignal
	override val rejectFuture: CustomFuture<(Reject) -> Unit, Slot> = rejectSignal

	override fun accept(accept: Accept) {
		if (!complete) {
			complete = true
			acceptSignal.set(accept)
		}
	}

	override fun reject(reject: Reject) {
		if (!complete) {
			complete = true
			rejectSignal.set(reject)
		}
	}

	/**
	 * Clears both inner signals and the complete flag, which lets a later accept or reject take
	 * effect again.
	 */
	fun dropResult() {
		acceptSignal.dropResult()
		rejectSignal.dropResult()
		complete = false
	}

}
