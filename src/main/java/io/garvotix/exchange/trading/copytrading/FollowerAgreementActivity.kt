/*
 * Wires the terms page, the agreement text and the submit button around two shared pieces of
 * state: the termsLoadFailed flag and the view model's followResult. The web view's client reports
 * errors by setting the flag and showing the retry view, and loadTerms clears the flag before each
 * load or retry. The checkbox gates the button, the button calls submitAgreement, and the server's
 * answer arrives through followResult to the observer registered in onCreate.
 */
package io.garvotix.exchange.trading.copytrading

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.api.CopyTradingApi
import app.config.HostManagerHolder
import app.dispatch.DispatchRunnable
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import app.observers.ObserverDispatcher
import bind.SpanClickAction
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFollowerAgreementBinding
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R

/**
 * The copy-trading follower agreement, shown before the first follow. The terms page loads in the
 * web view; agreeing (checkbox, then the button) is sent to the server, and a success returns
 * RESULT_OK to TraderDetailActivity.FollowerProtocolContract. Extra: "traderId".
 */
class FollowerAgreementActivity : BaseActivity() {

    lateinit var binding: ActivityFollowerAgreementBinding
    lateinit var viewModel: CopyTradingViewModel
    /**
     * Set by onReceivedError and cleared by each loadTerms; onPageFinished can still fire for a
     * failed load, so it checks this flag to keep the retry view visible.
     */
    private var termsLoadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowerAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        title = getString(R.string.cp_follower_agreement_title)

        viewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        viewModel.followResult.observe(this, ObserverDispatcher(this, 9))

        // "I have read and agree to the service terms", the terms part a link.
        val terms = getString(R.string.cp_follower_agreement_terms)
        val text = getString(R.string.cp_follower_agreement_read, terms)
        val span = SpannableString(text)
        // If the formatted sentence doesn't contain the terms text verbatim (start is -1), no link
        // is added and the sentence shows as plain text. For example, terms of length 13 found at
        // index 20 make the span cover 20 to 33.
        val start = text.indexOf(terms)
        if (start >= 0) {
            span.setSpan(SpanClickAction(this, 6), start, start + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgree.text = span
        // Lets taps on the text reach the span set above.
        binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()

        binding.btnAgree.text = getString(R.string.app_confirm)
        // Stays disabled until the checkbox is checked; unchecking it disables the button again.
        binding.btnAgree.isEnabled = false
        binding.cbAgree.setOnCheckedChangeListener { _, checked -> binding.btnAgree.isEnabled = checked }
        binding.btnAgree.setOnClickListener { submitAgreement() }
        binding.llRetry.setOnClickListener { loadTerms() }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Hides the loading and retry views once the page is shown, unless the load failed.
                if (termsLoadFailed) return
                DispatchRunnable(17, this@FollowerAgreementActivity, view).run()
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                termsLoadFailed = true
                binding.llLoading.visibility = View.GONE
                binding.llRetry.visibility = View.VISIBLE
            }
        }
        loadTerms()
    }

    private fun loadTerms() {
        // Cleared first, so a successful retry isn't hidden by the previous failure.
        termsLoadFailed = false
        binding.llRetry.visibility = View.GONE
        binding.llLoading.visibility = View.VISIBLE
        val host = HostManagerHolder.getInstance().hostStore.configHost.webUse
        // Joins host and path with exactly one slash: a host ending in "/" gets
        // "terms/copytrading" appended directly, and otherwise "/terms/copytrading" is appended.
        binding.webView.loadUrl(if (host.endsWith("/")) host + "terms/copytrading" else "$host/terms/copytrading")
    }

    /** Records the follower's agreement (agreementFlag 1); the result goes to followResult. */
    private fun submitAgreement() {
        val request = HashMap<String, String>()
        request["agreementFlag"] = "1"
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .updateFollowerRule(JsonBodyUtils.createJson(request))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(viewModel.createObserver<Any>(viewModel.followResult))
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy so the web view releases its resources together with
        // the activity.
        binding.webView.destroy()
        super.onDestroy()
    }
}
