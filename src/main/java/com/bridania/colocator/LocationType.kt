/*
 * Lists two location kinds, GEO and CART, whose declaration order gives them ordinals 0 and 1.
 */
package com.bridania.colocator

enum class LocationType {
    GEO,
    CART
}
