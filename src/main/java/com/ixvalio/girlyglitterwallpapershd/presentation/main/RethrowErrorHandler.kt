/*
 * Rethrows any received error, cast to Throwable, wrapped in IllegalArgumentException.
 */
package com.ixvalio.girlyglitterwallpapershd.presentation.main

object RethrowErrorHandler : (Any) -> Unit {
    override fun invoke(error: Any) {
        throw IllegalArgumentException(error as Throwable)
    }

}
