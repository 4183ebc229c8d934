/*
 * Base bottom-sheet dialog whose content is capped at 80% of the screen height, between an
 * optional header row and an optional two-button footer. Subclasses supply the content view and
 * the header and footer configs, which onViewCreated turns into visible, styled views with click
 * listeners. onStart pins the window to the bottom at full screen width. A MaxHeightLayoutListener
 * is attached to the activity content view while the fragment's view exists. It sizes the scroll
 * container and the window from the visible frame and the measured header, content and footer
 * heights.
 */
package io.garvotix.exchange.base.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.display.DensityUtil2
import io.garvotix.exchange.base.ui.ActionClickListener.Companion.TOP_LEFT_ACTION
import io.garvotix.exchange.base.ui.ActionClickListener.Companion.TOP_MIDDLE_ACTION
import io.garvotix.exchange.base.ui.ActionClickListener.Companion.TOP_RIGHT_ACTION
import io.garvotix.exchange.base.ui.DialogButtonClickListener.Companion.BUTTON_SIDE_LEFT
import io.garvotix.exchange.base.ui.DialogButtonClickListener.Companion.BUTTON_SIDE_RIGHT
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.BaseMaxHeightBottomDialogBinding
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

abstract class BaseMaxHeightBottomDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView. It is read by MaxHeightLayoutListener on every global layout pass.
     */
    private var _binding: BaseMaxHeightBottomDialogBinding? = null
    val frameBinding: BaseMaxHeightBottomDialogBinding? get() = _binding

    /**
     * Reused Rect that MaxHeightLayoutListener fills with the visible display frame, so no Rect is
     * allocated per layout pass.
     */
    val visibleFrame = Rect()

    /**
     * Computed once on first read. For example, a 2000 px screen gives a cap of 1600.0.
     */
    val maxHeightPx: Double by lazy {
        DensityUtil2.getScreenHeight(BMApplication.instance) * 0.8
    }

    /**
     * Lazy, so the activity content view found on first access is cached. If there is no activity
     * at that moment, null is cached for good.
     */
    val rootView: View? by lazy {
        activity?.findViewById(android.R.id.content)
    }

    abstract fun getTopConfig(): DialogTopConfig?
    abstract fun getBottomConfig(): DialogBottomConfig?

    abstract fun createContentView(inflater: LayoutInflater): View

    /**
     * Holds a reference to this fragment. It is added in onViewCreated and removed in
     * onDestroyView on the same cached rootView.
     */
    private val globalLayoutListener = MaxHeightLayoutListener(this)

    /**
     * Final so every subclass shares the header, scroll and footer frame. Subclass content goes in
     * through createContentView instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BaseMaxHeightBottomDialogBinding.inflate(inflater, container, false)
        return frameBinding?.root!!
    }

    /**
     * The transparent background lets the layout's own background show. Only the width is set
     * here; the window height is set later by MaxHeightLayoutListener.
     */
    final override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.let { window ->
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.attributes.gravity = Gravity.BOTTOM
                window.attributes.width = DensityUtil2.getScreenWidth(window.context)
                window.setWindowAnimations(R.style.dialog_bottom_animation)
            }
        }
    }

    override fun onDestroyView() {
        // Removed before super so the listener stops resizing once the view is being torn down.
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the content is added. The first layout pass after this sizes the
        // dialog.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        frameBinding?.let {
            // With no top config, the header row and its divider are left as the layout defines
            // them. With a config, each missing action's view is set to GONE.
            getTopConfig()?.let { dTopConfig ->

                dTopConfig.leftAction?.let { leftAction ->
                    it.tvLeftAction.apply {
                        visibility = View.VISIBLE
                        // Style and click handler are applied only when given. Without an action,
                        // the view is shown but does nothing on click.
                        leftAction.title?.let { title -> text = title }
                        leftAction.textStyle?.let { textStyle ->
                            setTextAppearance(textStyle)
                        }
                        leftAction.action?.let { action ->
                            setOnClickListener(ActionClickListener(TOP_LEFT_ACTION, action))
                        }
                    }
                } ?: run {
                    it.tvLeftAction.visibility = View.GONE
                }

                dTopConfig.middleAction?.let { middleAction ->
                    it.tvMiddleAction.apply {
                        visibility = View.VISIBLE
                        middleAction.title?.let { title -> text = title }
                        middleAction.textStyle?.let { textStyle ->
                            setTextAppearance(textStyle)
                        }
                        middleAction.action?.let { action ->
                            setOnClickListener(ActionClickListener(TOP_MIDDLE_ACTION, action))
                        }
                    }
                } ?: run {
                    it.tvMiddleAction.visibility = View.GONE
                }

                dTopConfig.rightAction?.let { rightAction ->
                    it.tvRightAction.apply {
                        visibility = View.VISIBLE
                        rightAction.title?.let { title -> text = title }
                        rightAction.textStyle?.let { textStyle ->
                            setTextAppearance(textStyle)
                        }
                        // Only the right header action applies a background resource.
                        rightAction.backgroundRes?.let { bgRes ->
                            setBackgroundResource(bgRes)
                        }
                        rightAction.action?.let { action ->
                            setOnClickListener(ActionClickListener(TOP_RIGHT_ACTION, action))
                        }
                    }
                } ?: run {
                    it.tvRightAction.visibility = View.GONE
                }

                // The title bar and its divider line are made visible only when a top config
                // exists.
                UIUtils.makeVisibility(it.llTitleBar)
                UIUtils.makeVisibility(it.vTitleLine)
            }

            // The content goes into svMaxHeightFragment. MaxHeightLayoutListener measures its
            // first child.
            createContentView(this@BaseMaxHeightBottomDialogFragment.layoutInflater).let { child ->
                it.svMaxHeightFragment.addView(child)
            }

            // Whenever a bottom config exists, both buttons are shown. Clicks are routed by side
            // to leftAction or rightAction through DialogButtonClickListener.
            getBottomConfig()?.let { dbConfig ->
                it.mBtnCancel.run {
                    visibility = View.VISIBLE
                    text = dbConfig.leftText
                    setOnClickListener(
                        DialogButtonClickListener(
                            dbConfig,
                            BUTTON_SIDE_LEFT
                        )
                    )
                }
                it.mBtnConfirm.run {
                    visibility = View.VISIBLE
                    text = dbConfig.rightText
                    setOnClickListener(
                        DialogButtonClickListener(
                            dbConfig,
                            BUTTON_SIDE_RIGHT
                        )
                    )
                }

                UIUtils.makeVisibility(it.llcBottom)
            }
        }
    }
}
