/*
 * A promise that either accepts with one value or rejects with one value, and exposes both as
 * callbacks.
 */
package fenrador.signals.concrete

import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.api.CustomEitherPromise

interface EitherPromise<Accept, Reject> : CustomEitherFuture<(Accept) -> Unit, (Reject) -> Unit, Slot>,
	CustomEitherPromise<(Accept) -> Unit, (Reject) -> Unit, Slot> {
	fun accept(accept: Accept)
	fun reject(reject: Reject)
}
