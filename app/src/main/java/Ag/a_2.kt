package Ag

typealias a_2 = org.koin.core.module.Module
