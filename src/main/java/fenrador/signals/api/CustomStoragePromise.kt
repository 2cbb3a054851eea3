/*
 * Promise form of the storage future, joining both interfaces without new members.
 */
package fenrador.signals.api

interface CustomStoragePromise<Listener, Event, Slot> : CustomPromise<Listener, Slot>, CustomStorageFuture<Listener, Event, Slot>
