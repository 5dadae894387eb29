/*
 * Wires the back and request buttons to DataDownloadClickListener by index, 0 and 1, and watches
 * the view model's result. Each result hides the progress indicator and shows the result as a
 * short toast.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import databinding.DataDownloadBinding
import listeners.DataDownloadClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.DataDownloadViewModel

/** Asks the backend for a copy of the member's data. */
class DataDownloadSettingsFragment : Fragment() {
    lateinit var binding: DataDownloadBinding
    /**
     * The field holds the Lazy itself, and the view model is made on the first read of value.
     */
    @JvmField val viewModelLazy = viewModel<DataDownloadViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataDownloadBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(DataDownloadClickListener(this, 0))
        binding.request.setOnClickListener(DataDownloadClickListener(this, 1))
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // with the next view.
        viewModelLazy.value.result.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }
}
