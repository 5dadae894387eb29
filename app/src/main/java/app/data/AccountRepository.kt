package app.data

class AccountRepository
