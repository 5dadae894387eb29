package com.zalnerix.common.entities.api.login

/** The accounts saved on this device. */
class AccountList : ArrayList<Account>()

class Account(val email: String)
