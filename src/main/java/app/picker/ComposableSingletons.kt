/*
 * Holds two wrappers that b0.a_2 builds once around both lambdas.
 */
package app.picker

internal object ComposableSingletons {

    val lambda1 = b0.a_2(372729572, false, IconContentLambda)

    val lambda2 = b0.a_2(-663690259, false, ButtonLabelLambda)
}
