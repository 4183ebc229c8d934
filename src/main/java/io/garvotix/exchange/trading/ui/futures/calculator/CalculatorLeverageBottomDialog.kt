/*
 * Bottom sheet for choosing a leverage from 1 up to the product's maximum. It reads the symbol and
 * starting leverage from its arguments and keeps a text field and a SeekBar in step, with progress
 * equal to leverage minus 1. Each change shows the maximum position for that leverage. OK writes
 * progress plus 1 to the shared leverageLivedata, which BaseCalculatorFragment observers then
 * receive. Cancel closes the sheet without writing anything.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider

import app.futures.info.CacheRegistry

import app.trading.calc.TradeInputConfigurator

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogCalculatorLevrageLayoutBinding

class CalculatorLeverageBottomDialog : BaseBottomSheetDialogFragment() , SeekBar.OnSeekBarChangeListener {

    lateinit var binding: DialogCalculatorLevrageLayoutBinding
    lateinit var calCulatorViewModel: CalculatorViewModel

    /**
     * The highest leverage for the symbol. It sets the SeekBar range to 0..maxLeverage-1.
     */
    private var maxLeverage: Int = 0
    private var leverage: Int = 0 // 当前杠杆倍数
    private var symbol: String? = null // Symbol 参数

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCalculatorLevrageLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and taps outside don't close the sheet. Only OK or Cancel do.
        setCancelable(false)
        // 获取 ViewModel
        calCulatorViewModel = ViewModelProvider(requireActivity())
            .get(CalculatorViewModel::class.java)

        // 从 arguments 中获取参数
        arguments?.let { args ->
            symbol = args.getString("symbol")
            // A missing argument gives 0. The later setText("0") then sets progress to -1, which
            // SeekBar clamps to 0, so OK commits leverage 1.
            leverage = args.getInt("leverage", 0) // 从 arguments 读取 leverage
        }

        // 初始化杠杆输入框
        binding.inputLeverage.apply {
            // Integer steps of 1 with a numeric keyboard, because leverage is a whole number.
            stepValue = "1"
            decimalPlaces = 0
            edContent.inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.seekbarDepositAmount.setOnSeekBarChangeListener(this)

        // 获取最大杠杆（根据 symbol）
        val futuresourceCache = CacheRegistry.getFuturesProductCache()
        // Falls back to 0 if the symbol is null or the cache returns no maximum. For example, a
        // max of 125 gives SeekBar max 124, so progress 0..124 maps to leverage 1..125.
        maxLeverage = futuresourceCache.getMaxLeverage(symbol ?: "") ?: 0

        // 显示最大杠杆
        binding.leverageView.setLeverage(maxLeverage)

        // 设置 SeekBar 最大值
        binding.seekbarDepositAmount.max = maxLeverage - 1

        // 设置杠杆输入监听
        val leverageChangeTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text is ignored, and the SeekBar keeps its last position.
                val value = s?.toString()?.toIntOrNull() ?: return
                // SeekBar clamps the progress to its range. If the max is 125 and 200 is typed,
                // progress becomes 124, and OK commits 125 while the upper-bound text is computed
                // for 200.
                binding.seekbarDepositAmount.progress = value - 1
                updateLeverageText(value)
            }
        }
        // The watcher is attached before the initial setText, so the starting leverage also moves
        // the SeekBar and fills the upper-bound text.
        binding.inputLeverage.edContent.addTextChangedListener(leverageChangeTextWatcher)

        // 设置初始杠杆值
        binding.inputLeverage.setText(leverage.toString())

        // 设置按钮点击监听
        binding.mbtOk.setOnClickListener {
            // The committed leverage always comes from the SeekBar (progress + 1), which follows the
            // text field.
            val value: Int = binding.seekbarDepositAmount.progress
            // Adding 1 reverses the progress-to-leverage offset.
            calCulatorViewModel.leverageLivedata.value = value + 1
            dismiss()
        }

        binding.mbtCancle.setOnClickListener {
            dismiss()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignores progress values outside 0..max.
        if (progress !in 0..binding.seekbarDepositAmount.max) return

        // Progress set in code by the text watcher arrives with fromUser false. That keeps it from
        // writing the text back and looping.
        if (fromUser) { // 只在用户操作时更新
            val newLeverage = progress + 1
            binding.inputLeverage.setText(newLeverage.toString())
            updateLeverageText(newLeverage)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    // 使用 ViewModel 计算最大可开仓位值
    private fun updateLeverageText(leverage: Int) {
        // The ViewModel formats the maximum position size for this leverage.
        val maxPositionResult = calCulatorViewModel.formatMaxPositionForLeverage(leverage)
        binding.tvLeverageUpperBound.text = maxPositionResult
    }

    companion object {
        /**
         * The arguments carry the symbol for the max-leverage lookup and the leverage that is
         * shown at first.
         */
        fun newInstance(symbol: String?, leverage: Int): CalculatorLeverageBottomDialog =
            CalculatorLeverageBottomDialog().apply {
                arguments = Bundle().apply {
                    putString("symbol", symbol)
                    putInt("leverage", leverage)
                }
            }
    }
}
