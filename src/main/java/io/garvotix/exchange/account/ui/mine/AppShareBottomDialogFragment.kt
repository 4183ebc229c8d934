/*
 * Bottom sheet that builds the share text once from the current web host plus "download" and shows
 * it. It wires the copy button to ShareConsumer mode 0 and the share button to mode 1, each paired
 * with a ResultConsumer for errors. The click subscriptions live in a CompositeDisposable tied to
 * the view's lifetime.
 */
package io.garvotix.exchange.account.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.listeners.ShareConsumer
import app.config.HostManagerHolder
import clicks.ViewClicks
import consumers.ResultConsumer
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAppShareBinding
import io.fubit.exchange.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Shares the app: the share text with the download link, copied (ShareConsumer 0) or handed to the
 * system share sheet (ShareConsumer 1).
 */
class AppShareBottomDialogFragment : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogAppShareBinding
    private val clicks = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAppShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Plain concatenation adds no separator between the web URL and "download".
        val link = HostManagerHolder.getInstance().getWebUrl() + "download"
        val text = getString(R.string.app_share_app_text, link)
        binding.tvShareText.text = text
        binding.tvCopy.setText(R.string.app_share_copy)
        binding.tvShare.setText(R.string.app_share_to)
        binding.tvCancel.setText(R.string.app_cancel)
        // ResultConsumer 8 receives errors from the copy stream; ResultConsumer 9, used below,
        // receives errors from the share stream.
        clicks.add(ViewClicks.clicks(binding.tvCopy).subscribe(ShareConsumer(this, text, 0), ResultConsumer(8)))
        clicks.add(ViewClicks.clicks(binding.tvShare).subscribe(ShareConsumer(this, text, 1), ResultConsumer(9)))
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the click subscriptions when the view is destroyed, while the fragment
        // may live on and later create a new view.
        clicks.clear()
    }

    companion object {
        const val TAG = "AppShareBottomDialogFragment"
        @JvmField
        val initMarker = 0
    }
}
