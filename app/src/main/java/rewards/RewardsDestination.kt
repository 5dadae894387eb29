package rewards

/** The screens of the rewards activity that can be opened straight away, by route. */
enum class RewardsDestination(val route: String) {
    SECTION("section")
}
