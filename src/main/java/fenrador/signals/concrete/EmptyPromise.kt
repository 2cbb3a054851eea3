/*
 * A value-free promise triggered by set. Its observable helper builds a property delegate that
 * calls set whenever an assignment changes the value by equality.
 */
package fenrador.signals.concrete

import fenrador.signals.api.CustomFuture
import fenrador.signals.api.CustomPromise
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

interface EmptyPromise : CustomFuture<() -> Unit, Slot>, CustomPromise<() -> Unit, Slot> {
	fun set()

	fun <T> observable(initialValue: T): ReadWriteProperty<Any?, T> =
		Delegates.observable(initialValue) { _, oldValue, newValue ->
			if (oldValue != newValue) {
				set()
			}
		}

}
