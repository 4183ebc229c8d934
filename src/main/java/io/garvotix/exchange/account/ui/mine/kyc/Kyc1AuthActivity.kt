package io.garvotix.exchange.account.ui.mine.kyc

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.mine.kyc.entity.IdTypeResult
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKyc1AuthBinding
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R
import toast.ToastUtil

/**
 * The level-1 KYC form: names, birthday, nationality, ID type and number; Kyc1AuthClickListener
 * checks and submits it (POST /api/a/v1/auth/kyc/level1). The ID types offered depend on the chosen
 * country (GET /api/a/v1/auth/kyc/auto-kyc/idType).
 */
class Kyc1AuthActivity : BaseActivity() {
    companion object {}

    lateinit var binding: ActivityKyc1AuthBinding
    lateinit var authenticationViewModel: UserAuthenticationViewModel

    /** The nationality chosen in KycChooseCityDialogFragment; null until one is chosen. */
    var country: Country? = null

    /** The ID types accepted for [country]. */
    val idTypeList = ArrayList<IdTypeResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKyc1AuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()

        authenticationViewModel = ViewModelProvider(this).get(UserAuthenticationViewModel::class.java)
        binding.tvBirthday.text = getString(R.string.app_auth_choose_tips)
        binding.tvIdType.tag = "-1"
        binding.tvBirthday.setOnClickListener(Kyc1AuthClickListener(this, 0))
        binding.tvIdType.setOnClickListener(Kyc1AuthClickListener(this, 1))
        binding.btnSubmit.setOnClickListener(Kyc1AuthClickListener(this, 2))
        binding.tvCountry.setOnClickListener(Kyc1AuthClickListener(this, 3))

        authenticationViewModel.idTypesLiveData.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess) {
                idTypeList.clear()
                it.data?.forEach { type -> idTypeList.add(IdTypeResult(type)) }
            } else if (it.isError) {
                ToastUtil.show(it.message)
            }
        }
        authenticationViewModel.submitKyc1LiveData.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess) {
                startActivity(Intent(this, Kyc1SuccessActivity::class.java))
                finish()
            } else if (it.isError) {
                // Kyc1AuthClickListener made the button unclickable while the request ran.
                binding.btnSubmit.isClickable = true
                ToastUtil.show(it.message)
            }
        }
    }

    /** A country was picked: shows it and loads the ID types it accepts; a picked ID type is reset. */
    fun onCountryChosen(chosen: Country) {
        country = chosen
        binding.tvCountry.text = if (LocalManageUtil.isSimplifiedChinese()) chosen.ch else chosen.en
        idTypeList.clear()
        binding.tvIdType.text = ""
        binding.tvIdType.tag = "-1"
        authenticationViewModel.idTypeLiveData.value = null
        authenticationViewModel.loadIdTypes(chosen.code)
    }

    /** An ID type was picked in IdTypePopupWindow; the form sends the view's tag. */
    fun onIdTypeChosen(idType: IdTypeResult) {
        idTypeList.forEach { it.isChecked = it === idType }
        binding.tvIdType.text = idType.idType
        binding.tvIdType.tag = idType.idType
        authenticationViewModel.idTypeLiveData.value = idType
    }
}
