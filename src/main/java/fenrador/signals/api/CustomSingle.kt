/*
 * Interface with one read-only completed flag, mixed into future and promise types.
 */
package fenrador.signals.api

interface CustomSingle {
	val completed : Boolean
}
