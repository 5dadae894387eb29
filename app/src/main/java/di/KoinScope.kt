package di

typealias KoinScope = org.koin.core.scope.Scope
