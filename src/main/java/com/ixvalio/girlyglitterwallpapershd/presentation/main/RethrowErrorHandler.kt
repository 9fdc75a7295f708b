package com.ixvalio.girlyglitterwallpapershd.presentation.main

import lambdas.UnaryFunction

object RethrowErrorHandler : UnaryFunction {
    override fun invoke(error: Any): Any {
        // error must be a Throwable; any other value fails the cast instead.
        throw IllegalArgumentException(error as Throwable)
    }

}
