package shop

/** The order the backend sorts products in. */
enum class OrderBy { PRICE_ASCENDING }
