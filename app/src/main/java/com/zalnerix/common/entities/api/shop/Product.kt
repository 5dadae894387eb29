package com.zalnerix.common.entities.api.shop

/** A shop product as the backend sends it. */
data class Product(val id: Int, val name: String?, val urlDefaultImage: ProductImage?, val priceProduct: PriceProduct?)

data class ProductImage(val url: String?)

data class PriceProduct(val price: Double?, val priceBeforeDiscount: Double?)

data class Category(val id: Int, val name: String)

/** One page of products. */
class ProductsPage(val products: List<Product> = emptyList())
