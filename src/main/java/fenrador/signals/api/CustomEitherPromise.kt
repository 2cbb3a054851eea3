/*
 * Either-future that also exposes one dispatcher listener per side, invoked to fire it.
 */
package fenrador.signals.api

interface CustomEitherPromise<AcceptListener, RejectListener, Slot>  : CustomEitherFuture<AcceptListener, RejectListener, Slot> {
	val acceptDispatcher: AcceptListener
	val rejectDispatcher: RejectListener
}
