package io.garvotix.exchange.home.ui.msg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActMsgDetailBinding
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import msg.center.MsgDetailClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A message without a web page, opened from the message center with the message under "data":
 * title, publish time and text, and its link when it has one.
 */
class MsgDetailActivity : BaseActivity() {
    companion object {
        /** No value; the listener modes 0 (open the link) and 1 (close) are what count. */
        const val NO_VALUE = 0
    }

    lateinit var binding: ActMsgDetailBinding

    /** The message shown; an empty one when the screen was opened without "data". */
    @JvmField
    var message: MessageInfo = MessageInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActMsgDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (intent.getSerializableExtra("data") as? MessageInfo)?.let { message = it }
        binding.ivBack.setOnClickListener(MsgDetailClickListener(this, 1))
        binding.tvTitle.text = message.title
        binding.tvTime.text = if (message.publishTime > 0) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(message.publishTime))
        } else {
            ""
        }
        binding.tvContent.text = message.content
        // The link row shows only for a message that carries a link.
        if (TextUtils.isEmpty(message.linkUrl)) {
            binding.tvLink.visibility = View.GONE
        } else {
            binding.tvLink.visibility = View.VISIBLE
            binding.tvLink.setOnClickListener(MsgDetailClickListener(this, 0))
        }
    }
}
