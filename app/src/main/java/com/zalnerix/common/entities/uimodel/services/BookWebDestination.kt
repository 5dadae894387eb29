package com.zalnerix.common.entities.uimodel.services

/** A web page that a booking screen opens. */
sealed class BookWebDestination {
    class ShowSubscription(val idSubscription: String) : BookWebDestination()
}
