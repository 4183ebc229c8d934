/*
 * Shows a bottom sheet with an optional title and one tab per NamedText, each tab's page a
 * ChildTipsFragment showing that entry's content. TabLayoutMediator labels the tabs with the
 * entries' tags and keeps them in step with the ViewPager2. Each time a page resumes, it resizes
 * the parent's pager to its own measured height, so the sheet fits the page shown.
 */
package io.garvotix.exchange.trading.base.dialogframent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.text.model.NamedText
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.DialogBottonTooltipsLayoutBinding
import io.garvotix.exchange.databinding.FmBottomChildTipsTextLayoutBinding
import io.garvotix.exchange.utils.UIUtils

class BottomToolTipsFragment(private val title: String, val contents : ArrayList<NamedText>) : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogBottonTooltipsLayoutBinding
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBottonTooltipsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title leaves the title view as the layout has it.
        if (title.isNotEmpty()) {
            binding.tvTitle.text = title
            UIUtils.makeVisibility(binding.tvTitle)
        }
        binding.viewPage2.adapter = TipsPagerAdapter(this, contents)
        // Keeping every page alive avoids recreating pages on swipe. ViewPager2 rejects a limit of
        // 0, so contents needs at least one entry.
        binding.viewPage2.offscreenPageLimit = contents.size
        TabLayoutMediator(binding.tabLayout, binding.viewPage2, true) { tab, position ->
            tab.text = contents[position].tag
        }.attach()
    }

    /**
     * 存放所要展示的fg
     */
    class TipsPagerAdapter(fragment: Fragment, contentList: List<NamedText>) : FragmentStateAdapter(fragment) {
        private val contents = contentList
        override fun createFragment(position: Int): Fragment {
            // Each position gets a new fragment holding that entry's content.
            return ChildTipsFragment(contents[position].content)
        }

        override fun getItemCount(): Int {
            return contents.size
        }
    }

    /**
     * 设置TabLayout中的item的内容
     */
    class ChildTipsFragment : BaseFragment {
        private lateinit var binding: FmBottomChildTipsTextLayoutBinding
        /**
         * The content is held in a field, not in arguments.
         */
        private var content: CharSequence

        constructor(content: CharSequence) {
            this.content = content
        }

        public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            binding = FmBottomChildTipsTextLayoutBinding.inflate(layoutInflater, container, false)
            binding.tipsText.text = content
            return binding.root
        }

        public override fun onResume() {
            super.onResume()
            // The cast holds because FragmentStateAdapter was built on the BottomToolTipsFragment,
            // so its pages are that fragment's children.
            val parent = requireParentFragment() as BottomToolTipsFragment
            val root = binding.root
            // Fit the pager's height to the page shown
            root.post {
                val pager = parent.binding.viewPage2
                val params = pager.layoutParams
                params.height = root.measuredHeight
                pager.layoutParams = params
            }
        }
    }
}
