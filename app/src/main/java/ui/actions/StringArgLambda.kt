/*
 * Wraps the stored string into a Koin ParametersHolder each time it is invoked.
 */
package ui.actions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class StringArgLambda(
    private val value: String,
    private val caseIndex: Int,
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = buildArgs()

    fun buildArgs(): ParametersHolder {
        // The array is spread into parametersOf, so the holder contains the string as its only
        // parameter.
        val values = arrayOf<Any>(value)
        return parametersOf(*values)
    }
}
