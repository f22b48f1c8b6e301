/*
 * Two states for the fetched values: not yet activated, or activated.
 */
package app.activation

enum class ActivationState {
    NOT_ACTIVATED,
    ACTIVATED
}
