/*
 * Combines the promise contract with the completed flag and adds no members.
 */
package fenrador.signals.api

interface CustomSinglePromise<Listener, Slot> : CustomPromise<Listener, Slot>, CustomSingle
