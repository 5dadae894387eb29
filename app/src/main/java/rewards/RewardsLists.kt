package rewards

import androidx.fragment.app.Fragment

/** The rewards lists are not part of this app yet. */
class RewardsListFragment : Fragment()

class RequestedRewardsFragment : Fragment()

class RewardsListAdapter(val fragment: RewardsListFragment)

class RequestedRewardsAdapter(val fragment: RequestedRewardsFragment)
