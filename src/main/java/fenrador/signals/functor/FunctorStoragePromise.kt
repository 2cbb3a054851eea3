package fenrador.signals.functor

import fenrador.signals.api.CustomStoragePromise

/**
 * Interface for emitter/receiver signals
 */
interface FunctorStoragePromise<Listener, Event> : FunctorPromise<Listener, Event>,
		FunctorStorageFuture<Listener, Event>, CustomStoragePromise<Listener, Event, Listener>
