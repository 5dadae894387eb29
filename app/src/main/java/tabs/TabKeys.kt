/*
 * The five bottom-bar tab keys, each pairing a position from 0 to 4 and a tag with a home route;
 * @JvmField exposes them to Java as static fields.
 */
package tabs

import homeroutes.HomeRoutes
import navkeys.TabItemKey

object TabKeys {
    @JvmField val homeKey = TabItemKey(0, "tabHome", HomeRoutes.Home.route)
    @JvmField val centerKey = TabItemKey(1, "tabCenter", HomeRoutes.Second.route)
    @JvmField val shopKey = TabItemKey(2, "tabShop", HomeRoutes.Third.route)
    @JvmField val profileKey = TabItemKey(3, "tabProfile", HomeRoutes.Fourth.route)
    @JvmField val chatKey = TabItemKey(4, "tabChat", HomeRoutes.Fifth.route)
}
