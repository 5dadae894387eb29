package K1

typealias v_2 = androidx.navigation.NavController
