/*
 * Shows one page of the copy-trading help, made of a text, a top image and a center image chosen
 * by the "index" argument. newInstance sets that argument, and onViewCreated reads it after
 * onCreateView has inflated the binding, so the views are ready when they are filled. Without
 * arguments the views keep their layout defaults.
 */
package io.garvotix.exchange.trading.copytrading.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmCopyTradingHelpCenterLayoutBinding
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R

class CopyHelpCenterFragment : BaseFragment() {
    lateinit var binding: FmCopyTradingHelpCenterLayoutBinding
    /**
     * This is read once, when the fragment object is built, so a language change only affects
     * newly created instances. Any locale other than simplified Chinese gets the English images,
     * while the text still resolves through the string resources.
     */
    private val isEnglish: Boolean = !LocalManageUtil.isSimplifiedChinese()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmCopyTradingHelpCenterLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A missing key gives 0, which is the first page.
            val index = bundle.getInt("index", 0)
            when (index) {
                0 -> {
                    binding.tvText.text = getString(R.string.copy_trading_help_text1)
                    binding.ivTop.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_en_top1
                        else R.mipmap.img_cp_help_top1
                    )
                    binding.ivCenter.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_center_en1
                        else R.mipmap.img_cp_help_center1
                    )
                }

                1 -> {
                    binding.tvText.text = getString(R.string.copy_trading_help_text2)
                    binding.ivTop.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_en_top2
                        else R.mipmap.img_cp_help_top2
                    )
                    binding.ivCenter.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_center_en2
                        else R.mipmap.img_cp_help_center2
                    )
                }

                else -> {
                    // Any index other than 0 or 1, such as -1 or 5, shows the third page.
                    binding.tvText.text = getString(R.string.copy_trading_help_text3)
                    binding.ivTop.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_en_top3
                        else R.mipmap.img_cp_help_top3
                    )
                    binding.ivCenter.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_center_en3
                        else R.mipmap.img_cp_help_center3
                    )
                }
            }
        }

    }

    companion object {
        /**
         * The index is stored in the arguments Bundle so that it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(index: Int): CopyHelpCenterFragment {
            val bundle = Bundle()
            bundle.putInt("index", index)
            val helpCenterFragment = CopyHelpCenterFragment()
            helpCenterFragment.arguments = bundle
            return helpCenterFragment
        }
    }
}
