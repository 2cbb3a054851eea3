/*
 * Registers a listener and adds a Disposable to the given collection whose dispose() cancels that
 * same listener.
 */
package fenrador.signals.functor

import fenrador.misc.Disposable
import fenrador.signals.api.CustomFuture

fun CustomFuture<Functor<Any>, Functor<Any>>.then(components:MutableCollection<in Disposable>, listener: Functor<Any>){
	components += object : Disposable {
		override fun dispose() {
			this@then.cancel(listener)
		}
	}
	then(listener)
}
