/*
 * Edits the nickname inside the view model that the hosting activity shares. It prefills from the
 * "nickName" and "nickNameEn" arguments and shows the English field only for traders. Edits go to
 * NickNameTextWatcher kinds 0 and 1, and the close and confirm views go to NickNameClickListener
 * kinds 0 and 1. The outcome is observed on nickNameResult through LiveDataDispatcher kind 13.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.ui.NickNameClickListener
import app.account.ui.NickNameTextWatcher
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogSetNickNameBinding
import io.garvotix.exchange.utils.UIUtils
import livedata.LiveDataDispatcher

/**
 * Edits the nickname; traders also give an English nickname. Arguments "nickName" / "nickNameEn"
 * hold the current values.
 */
class DialogSetNickName : BaseDialogFragment() {
    lateinit var binding: DialogSetNickNameBinding
    lateinit var viewModel: AccountInfoViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSetNickNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope gives the trader status that AccountInfoActivity already loaded. A
        // fragment-scoped model would start with no status, so hasEnNickname() would be false.
        viewModel = ViewModelProvider(requireActivity())[AccountInfoViewModel::class.java]
        val args = arguments
        args?.getString("nickName")?.let { binding.edNickname.setText(it) }
        args?.getString("nickNameEn")?.let { binding.edEnNickname.setText(it) }
        // If traderStatus has data with isTrader true, the English field is shown. While that
        // status is unloaded or null, the field is gone.
        if (viewModel.hasEnNickname()) {
            UIUtils.makeVisibility(binding.edEnNickname)
        } else {
            UIUtils.makeGone(binding.edEnNickname)
        }
        // The error tip starts hidden, and its text is set just below.
        UIUtils.makeGone(binding.tvEnNicknameErrorTips)
        binding.btnConfirm.setText(io.fubit.exchange.R.string.app_confirm)
        binding.tvEnNicknameErrorTips.setText(io.fubit.exchange.R.string.app_account_nick_name_error)
        // Confirm is enabled only if the prefilled nickname is non-empty. With no "nickName"
        // argument, it starts disabled.
        binding.btnConfirm.isEnabled = !binding.edNickname.text.isNullOrEmpty()
        binding.edNickname.addTextChangedListener(NickNameTextWatcher(this, 0))
        binding.edEnNickname.addTextChangedListener(NickNameTextWatcher(this, 1))
        binding.ivClose.setOnClickListener(NickNameClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(NickNameClickListener(this, 1))
        // Tied to the view's lifecycle, so a recreated view does not add a second live observer.
        viewModel.nickNameResult.observe(viewLifecycleOwner, LiveDataDispatcher(this, 13))
    }
}
