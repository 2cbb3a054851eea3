/*
 * Pairs an accept future with a reject future. then registers one listener on each side and
 * returns both slots, while thenAccept and thenReject register on only one side.
 */
package fenrador.signals.api

interface CustomEitherFuture<AcceptListener, RejectListener, Slot> {
	val acceptFuture: CustomFuture<AcceptListener, Slot>
	val rejectFuture: CustomFuture<RejectListener, Slot>
	val complete : Boolean

	fun  then(accept: AcceptListener, reject: RejectListener) : Pair<Slot, Slot> {
		return Pair(acceptFuture.then(accept), rejectFuture.then(reject))
	}

	/**
	 *  return null if cancelled
	 */
	fun thenAccept(accept: AcceptListener) : Slot? {
		return acceptFuture.then(accept)
	}

	/**
	 *  return null if cancelled
	 */
	fun thenReject(reject: RejectListener) : Slot? {
		return rejectFuture.then(reject)
	}


}
