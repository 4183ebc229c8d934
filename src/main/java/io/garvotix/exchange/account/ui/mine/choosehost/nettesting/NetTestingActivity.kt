package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.config.HostManagerHolder
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketFactory
import com.tencent.mmkv.MMKV
import consumers.ResultConsumer
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityNetTestingBinding
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Network test: the time each API host takes to answer the market summary request, the time the
 * websocket takes to open, and a screenshot of the results saved to the gallery.
 */
class NetTestingActivity : BaseActivity() {
    lateinit var binding: ActivityNetTestingBinding
    lateinit var viewModel: NetTestingViewModel

    /** The figures of this test, for the report. */
    val netInfo: TestReportInfo = TestReportInfo.createDefault()

    private var socket: WebSocket? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetTestingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        setTitle(R.string.app_net_testing)
        // No IP lookup service is configured, so the IP rows stay hidden.
        binding.tvIp.visibility = View.GONE
        binding.tvAddress.visibility = View.GONE
        binding.tvApi3.visibility = View.GONE
        binding.tvApi3Resp.visibility = View.GONE
        binding.btnScreenshot.setText(R.string.app_net_testing_screenshot)

        viewModel = ViewModelProvider(this)[NetTestingViewModel::class.java]
        viewModel.api1Live.observe(this, ResultObserver(this, 1))
        viewModel.api2Live.observe(this, ResultObserver(this, 2))
        viewModel.api3Live.observe(this, ResultObserver(this, 3))

        binding.btnScreenshot.setOnClickListener {
            // Saving goes through MediaStore, which needs no storage permission.
            disposables.add(Observable.just(true).subscribe(ScreenshotSaveConsumer(this, 0), ResultConsumer(10)))
        }
        startTest()
    }

    /** Times the configured API hosts (up to three) and the websocket host. */
    fun startTest() {
        val store = HostManagerHolder.getInstance().hostStore
        val hosts = ArrayList<String>()
        store.fastHost?.let { if (it.isNotEmpty()) hosts.add(it) }
        store.configHost?.hostArray?.forEach { host ->
            if (!host.isNullOrEmpty() && !hosts.contains(host)) hosts.add(host)
        }
        val lives = listOf(viewModel.api1Live, viewModel.api2Live, viewModel.api3Live)
        for (i in 0 until minOf(hosts.size, lives.size)) {
            viewModel.handReqInfo(hosts[i], lives[i])
        }
        if (hosts.size > 2) {
            binding.tvApi3.visibility = View.VISIBLE
            binding.tvApi3Resp.visibility = View.VISIBLE
        }
        netInfo.domain = store.fastHost ?: ""
        binding.tvSocket.text = store.fastWsHost ?: ""
        binding.tvSocketResp.setText(R.string.app_net_testing_running)
        try {
            socket = WebSocketFactory().setConnectionTimeout(10000).createSocket(store.fastWsHost)
                .addListener(SocketTimingListener(this))
            socket?.connectAsynchronously()
        } catch (e: Exception) {
            onTestResult(11, e.javaClass.simpleName)
        }
    }

    /** Shows one host's answer: pending, the time taken, or the failure. */
    fun showReqResult(result: ReqResult, hostView: TextView, respView: TextView) {
        hostView.text = result.host
        when (result.status) {
            0 -> {
                respView.setText(R.string.app_net_testing_running)
                respView.setTextColor(resources.getColor(R.color.theme_txt_color_sub))
            }
            1 -> {
                respView.text = "${result.elapsedMs ?: 0}ms"
                respView.setTextColor(resources.getColor(R.color.f_green))
                if (result.host == netInfo.domain) netInfo.requestTime = "${result.elapsedMs ?: 0}ms"
            }
            else -> {
                respView.text = result.error?.message ?: getString(R.string.app_net_testing_failed)
                respView.setTextColor(resources.getColor(R.color.f_red))
            }
        }
    }

    /** Websocket results, from the socket's thread: 10 the connect time in ms, 11 the error. */
    fun onTestResult(code: Int, text: String) {
        runOnUiThread {
            if (code == 10) {
                binding.tvSocketResp.text = text + "ms"
                binding.tvSocketResp.setTextColor(resources.getColor(R.color.f_green))
                socket?.disconnect()
            } else {
                binding.tvSocketResp.text = text
                binding.tvSocketResp.setTextColor(resources.getColor(R.color.f_red))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The report waits under "testReportInfo" until the app next goes to the background, which
        // sends it (AppLifecycleCallbacks, VerifyResultMapper kinds 7 to 9).
        MMKV.defaultMMKV().encode("testReportInfo", netInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        socket?.disconnect()
        disposables.clear()
    }

    companion object
}
