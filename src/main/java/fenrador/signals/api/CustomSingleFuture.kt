/*
 * Combines the future contract with the completed flag and adds no members.
 */
package fenrador.signals.api

interface CustomSingleFuture<Listener, Slot> : CustomFuture<Listener, Slot>, CustomSingle
