/*
 * Single-method listener callback that takes one event of the given type.
 */
package fenrador.signals.functor

interface Functor<Event>{
	fun receiver(event:Event)
}
