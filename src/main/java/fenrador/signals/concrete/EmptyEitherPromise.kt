/*
 * A promise that settles by a bare accept or reject and carries no value.
 */
package fenrador.signals.concrete

import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.api.CustomEitherPromise

interface EmptyEitherPromise : CustomEitherFuture<() -> Unit, () -> Unit, Slot>,
	CustomEitherPromise<() -> Unit, () -> Unit, Slot> {
	fun accept()
	fun reject()
}
