package fenrador.misc

/**
 * A handle that releases what it holds, such as a listener's subscription.
 */
interface Disposable {
	/**
	 * Releases what the handle holds; a Slot cancels its listener in its owner.
	 */
	fun dispose()
}
