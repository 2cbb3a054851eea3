/*
 * Joins the future and storage-future views, both using listeners as slot handles.
 */
package fenrador.signals.functor

import fenrador.signals.api.CustomFuture
import fenrador.signals.api.CustomStorageFuture

interface FunctorStorageFuture<Listener, Event> : CustomFuture<Listener, Listener>,
		CustomStorageFuture<Listener, Event, Listener>
