/*
 * Shows a dialog with a title and a column of sections, each an optional bold centered tag above
 * centered body text, closed by its close button. Title, tags and contents are stored in the
 * fragment arguments by the two-argument constructor and read back on demand. The no-argument
 * constructor alone leaves them missing, so requireArguments fails. spanListener may style each
 * body text, and LinkMovementMethod makes its clickable spans respond.
 */
package io.garvotix.exchange.trading.base.dialogframent

import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.text.model.NamedText
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.BaseToolTipsLayoutBinding
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitTooltipCallback
import io.fubit.exchange.R

class ToolTipsDialogFragment() : BaseDialogFragment() {
    private lateinit var binding: BaseToolTipsLayoutBinding
    // Title and contents live in the arguments, so a fragment the system recreates keeps them.
    private val title: String get() = requireArguments().getString("title")!!
    /**
     * The tags and contents are stored as two parallel lists and zipped back by index into
     * NamedText entries.
     */
    private val contents: List<NamedText> get() = requireArguments().run {
        getStringArrayList("tags")!!.zip(getCharSequenceArrayList("contents")!!) { tag, content -> NamedText(tag, content) }
    }
    /**
     * Not kept in arguments, so a dialog the system recreates has no listener and shows unstyled
     * text.
     */
    var spanListener: TraderProfitTooltipCallback? = null

    constructor(title: String, contents: ArrayList<NamedText>) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putStringArrayList("tags", ArrayList(contents.map { it.tag }))
            putCharSequenceArrayList("contents", ArrayList(contents.map { it.content }))
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BaseToolTipsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.mbtClose.setOnClickListener { this.dismiss() }
        for (content in contents) {
            // A null or blank tag adds no heading, leaving only the body text.
            if(!content.tag.isNullOrBlank()) {
                val textTag = TextView(requireContext())
                textTag.text = content.tag
                textTag.textSize = 16f
                textTag.typeface = Typeface.DEFAULT_BOLD
                textTag.gravity = Gravity.CENTER
                textTag.setTextColor(requireContext().getColor(R.color.f_text_3))
                binding.llContent.addView(textTag)
            }
            val textContent = TextView(requireContext())
            val contentText = content.content
            textContent.text = contentText
            textContent.textSize = 14f
            textContent.gravity = Gravity.CENTER
            textContent.setTextColor(requireContext().getColor(R.color.f_text_2))
            if (spanListener != null){
                spanListener?.applySpan(textContent, contentText)
            }
            // Without this movement method, clickable spans added by applySpan would not react to
            // taps.
            textContent.setMovementMethod(LinkMovementMethod.getInstance())
            binding.llContent.addView(textContent)
        }
    }
}
