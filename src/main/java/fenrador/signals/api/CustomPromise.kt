/*
 * Future that adds a removeAllListeners operation, which takes no arguments.
 */
package fenrador.signals.api

interface CustomPromise<Listener, Slot>  : CustomFuture<Listener, Slot> {
	fun removeAllListeners()
}
