/*
 * A bottom sheet that walks through the three help pages in a ViewPager2, where each page is a
 * CopyHelpCenterFragment. Swiping is turned off, so the two buttons are the only way to move
 * between pages. The page callback relabels the buttons on every selection, and destroying the
 * sheet records in MMKV that the help has been seen.
 */
package io.garvotix.exchange.trading.copytrading.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.FragmentDialogCopyTradingHelpLayoutBinding
import io.fubit.exchange.R

class DialogCopyTradingHelpFragment : BaseBottomSheetDialogFragment() {
    lateinit var binding: FragmentDialogCopyTradingHelpLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogCopyTradingHelpLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because this is written in onDestroy, the flag is set whenever the fragment is
        // destroyed, whichever way the sheet was closed.
        MMKV.defaultMMKV().encode("has_Cp_Help", true)
        binding.viewPage2.unregisterOnPageChangeCallback(callBack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPagerAdapter = Vp2A(this)
        binding.viewPage2.adapter = viewPagerAdapter
        binding.viewPage2.isUserInputEnabled = false
        binding.viewPage2.registerOnPageChangeCallback(callBack)
        // Next page, or close on the last page
        binding.mbtNext.setOnClickListener {
            val current = binding.viewPage2.currentItem
            // Index 2 is the last of the adapter's 3 pages. Changing getItemCount needs this bound
            // and the callback's checks changed to match.
            if (current >= 2) dismiss() else binding.viewPage2.currentItem = current + 1
        }
        // Previous page, or close on the first page
        binding.mbtSkip.setOnClickListener {
            val current = binding.viewPage2.currentItem
            // On page 1 or 2 this steps back; on page 0 it dismisses the sheet, which matches the
            // Skip label the callback shows there.
            if (current > 0) binding.viewPage2.currentItem = current - 1 else dismiss()
        }

    }

    inner class Vp2A(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return CopyHelpCenterFragment.newInstance(position)
        }

    }

    /**
     * This is kept as a property so that the same instance is registered in onViewCreated and
     * unregistered in onDestroy. It reads binding, so it can only run after onCreateView has set
     * it.
     */
    private val callBack: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.mbtNext.text =
                    if (position >= 2) getString(R.string.copy_trading_help_success) else getString(
                        R.string.copy_trading_help_next
                    )
                binding.mbtSkip.text =
                    if (position > 0) getString(R.string.copy_trading_help_previous) else getString(
                        R.string.copy_trading_help_skip
                    )
            }
        }

    companion object
}
