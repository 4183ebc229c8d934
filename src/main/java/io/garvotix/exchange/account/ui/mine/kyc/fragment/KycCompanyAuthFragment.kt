/*
 * Inflates the company KYC screen and, once its view exists, takes the UserAuthenticationViewModel
 * scoped to the hosting activity. It subscribes a LiveDataDispatcher bound to this fragment to
 * that view model's company KYC info, then asks the view model to load that info, so the loaded
 * value reaches the dispatcher.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentKycCompanyAuthBinding
import livedata.LiveDataDispatcher

class KycCompanyAuthFragment : BaseFragment() {

    companion object {
        fun newInstance() = KycCompanyAuthFragment()
    }

    lateinit var userAuthenticationViewModel: UserAuthenticationViewModel

    lateinit var binding: FragmentKycCompanyAuthBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKycCompanyAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity scope means this fragment shares one view model instance with anything else
        // in the same activity that requests it.
        userAuthenticationViewModel =
            ViewModelProvider(requireActivity()).get(UserAuthenticationViewModel::class.java)

        // viewLifecycleOwner stops delivery once this fragment's view is destroyed, while the
        // shared view model keeps living with the activity.
        userAuthenticationViewModel.companyKycInfoLiveData.observe(viewLifecycleOwner, LiveDataDispatcher(this, 16))
        // The request is made after the observer is attached, so the value it posts reaches the
        // observer while the view is started.
        userAuthenticationViewModel.getCompanyKycInfo()
    }
}
