package K1

import androidx.navigation.NavDestination
import androidx.navigation.Navigator

typealias W_2 = Navigator<out NavDestination>
