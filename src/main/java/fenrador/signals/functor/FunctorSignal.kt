/*
 * Signal that passes each sent event to every registered functor's receiver and keeps no value.
 */
package fenrador.signals.functor

import fenrador.signals.api.AbstractSignal

class FunctorSignal<Listener : Functor<Event>, Event> : AbstractSignal<Listener, Listener>(FunctorCollection()), FunctorPromise<Listener, Event> {
	override fun send(value: Event) {
		forEach { listener ->
			listener.receiver(value)
		}
	}
}
