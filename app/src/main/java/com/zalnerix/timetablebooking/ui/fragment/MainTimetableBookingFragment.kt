/*
 * Builds the main booking screen as a pager of tabs. A calendar tab is always present, and a list
 * tab appears only when the user's permissions allow booking. Both tabs share one loading
 * listener, which keeps at most one loading dialog open and colours it with the user's main
 * colour. Tab changes reach the pager only through the tab selection listener, because swiping is
 * turned off.
 */
package com.zalnerix.timetablebooking.ui.fragment

import adapters.TimetableBookingPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import dialogs.LoadingDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabs.BookingCalendarFragment
import tabs.BookingListFragment
import tabs.BookingTabSelectedListener
import navigation.TimetableBookingActivityArgs
import timetablebinding.MainTimetableBookingBinding
import viewmodels.MainTimetableBookingViewModel

class MainTimetableBookingFragment : Fragment() {

    private lateinit var listTabs: ArrayList<Fragment>
    private lateinit var binding: MainTimetableBookingBinding
    private var loadingDialog: LoadingDialogFragment? = null

    private val viewModel: MainTimetableBookingViewModel by viewModel()
    private val args: TimetableBookingActivityArgs by navArgs()


    /**
     * Given to each tab so that they all share the single loadingDialog field.
     */
    private val loadingListener = object : LoadingDialogFragment.LoadingDialogListener {
        override fun hideLoading() {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        override fun showLoading() {
            // Dismisses any dialog already shown before creating a new one, so repeated calls
            // never stack dialogs.
            loadingDialog?.also { hideLoading() }
            val mainColor = viewModel.userSettings.colors.getMainColor()
            loadingDialog = LoadingDialogFragment().also { it.mainColor = mainColor }
            loadingDialog?.show(parentFragmentManager, "DialogLoadingMessage")
        }

        override fun setLoadingMessage(message: String) {
            // Does nothing when no dialog is showing or its binding is not yet available.
            loadingDialog?.binding?.textMessage?.text = message
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainTimetableBookingBinding.inflate(layoutInflater)
        binding.setMainColor(viewModel.userSettings.colors.getMainColor())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())

        binding.toolbar.toolbarBinding.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        val timetableBookingAction = args.timetableBookingAction
        listTabs = arrayListOf<Fragment>(
            BookingCalendarFragment().also {
                it.timetableBookingAction = timetableBookingAction
                it.notifyLoading = loadingListener
            }
        ).also { listTabs ->
            if (viewModel.userSettings.getPermissions().canBook) {
                listTabs.add(
                    BookingListFragment().also { it.notifyLoading = loadingListener }
                )
            } else binding.tabLayout.getTabAt(1)?.view?.visibility = View.INVISIBLE
        }


        binding.apply {
            viewPager.adapter = TimetableBookingPagerAdapter(this@MainTimetableBookingFragment, listTabs)
            // Turns off swiping, so pages change only through the tab listener.
            viewPager.isUserInputEnabled = false

            tabLayout.apply {
                // Selects the first tab explicitly before the listener is added.
                selectTab(getTabAt(0), true)
            }.addOnTabSelectedListener(BookingTabSelectedListener(this@MainTimetableBookingFragment))
        }
    }
}
