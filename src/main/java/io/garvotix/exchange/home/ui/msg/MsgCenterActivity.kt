package io.garvotix.exchange.home.ui.msg

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ui.ChainedMapper
import app.api.AccountApi
import app.country.search.DispatchConsumer
import app.callback.MultiTypeCallback
import app.datastate.ListResult
import app.network.ApiClientHolder
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActMsgCenterBinding
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LocalManageUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveDataDispatcher
import msg.center.MessageItemClickListener
import msg.center.MsgCenterClickListener

/**
 * The user's messages (AccountApi.getMessages), newest first, paged by the id of the last message
 * shown. Pull to refresh reloads from the newest; loading more continues after the last one.
 */
class MsgCenterActivity : BaseActivity() {
    companion object {
        /** The id of no message: loadMessages(NO_VALUE, ...) starts from the newest message. */
        const val NO_VALUE = 0

        /** Messages asked for per page. */
        const val PAGE_SIZE = 20
    }

    lateinit var binding: ActMsgCenterBinding

    @JvmField
    val messages = ArrayList<MessageInfo>()

    @JvmField
    val adapter = MsgCenterAdapter(messages)

    /** The language the messages are shown in; set on a message before it is opened. */
    @JvmField
    var localeSet: String = LocalManageUtil.getLanguageCode()

    /** Each page loaded, or the failure, for LiveDataDispatcher kind 28. */
    val messagesResult = MutableLiveData<Any?>()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActMsgCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(MsgCenterClickListener(this, 0))
        binding.tvReadAll.setOnClickListener(MsgCenterClickListener(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        val itemClickListener = MessageItemClickListener(this)
        adapter.setOnItemClickListener(itemClickListener)
        binding.refreshLayout.setOnRefreshLoadMoreListener(MultiTypeCallback(this, 1))
        messagesResult.observe(this, LiveDataDispatcher(this, 28))
        showProgressbarLoading()
        // The messages read before (stored in this language) show as read.
        disposables.add(
            Observable.just(0).map(ChainedMapper(localeSet, 6))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(DispatchConsumer(this, 21))
        )
        loadMessages(NO_VALUE.toLong(), false)
    }

    /**
     * Loads the page after the message maxId (0: from the newest). The result is posted with
     * hasMore true for a reload from the newest, so the list is replaced, and false for a next
     * page, which is appended; refreshing tells whether the server has further pages.
     */
    fun loadMessages(maxId: Long, loadMore: Boolean) {
        val reload = !loadMore
        disposables.add(
            ApiClientHolder.createService(AccountApi::class.java)
                .getMessages(maxId, PAGE_SIZE)
                .compose(RxSchedulersHelper.io_main())
                .subscribe({ result ->
                    if (result.isSuccess()) {
                        val page = result.data
                        val list: MutableList<MessageInfo> = page?.list ?: ArrayList()
                        messagesResult.value = ListResult<MutableList<MessageInfo>>(
                            list, reload, false, page != null && page.hasNext()
                        )
                    } else {
                        messagesResult.value = ListResult<MutableList<MessageInfo>>(
                            result.getErrorMsg(), result.code, reload, false
                        )
                    }
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }, { error ->
                    val code = if (error is ServerException) error.code else -1
                    messagesResult.value = ListResult<MutableList<MessageInfo>>(
                        error.message, code, reload, false
                    )
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                })
        )
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
