package io.garvotix.exchange.market.ui.favorite.edite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.datastate.DataResult
import app.observers.ObserverDispatcher
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFavoriteEditedBinding
import io.fubit.exchange.R

/**
 * Favourites editor (the favourites tab's edit button): the spot or futures favourites list
 * (FavoriteEditedFragment) with select-all, delete and save; save writes the whole list and
 * closes the editor.
 */
class FavoriteEditedActivity : BaseActivity() {

    lateinit var binding: ActivityFavoriteEditedBinding
    lateinit var viewModel: FavEditedViewModel
    lateinit var fragment: FavoriteEditedFragment
    var isFutures = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoriteEditedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        supportActionBar?.title = getString(R.string.fav_edit_title)
        isFutures = !intent.getBooleanExtra("isCash", false)

        viewModel = ViewModelProvider(this).get(FavEditedViewModel::class.java)
        viewModel.saveResult.observe(this, ObserverDispatcher(this, 7))

        val existing = supportFragmentManager.findFragmentById(R.id.container) as? FavoriteEditedFragment
        fragment = existing ?: FavoriteEditedFragment.newInstance(isFutures).also {
            supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
        }
        binding.cbSelectAll.setOnClickListener { fragment.checkAll(binding.cbSelectAll.isChecked) }
        binding.tvDelete.setOnClickListener { fragment.deleteChecked() }
        binding.tvSave.setOnClickListener { viewModel.save(isFutures, fragment.items()) }
    }

    companion object {
        /** Opens the editor; [isCash] true edits the spot favourites, false the futures ones. */
        @JvmStatic
        fun goFavoriteEditedActivity(activity: Activity, isCash: Boolean) {
            activity.startActivity(Intent(activity, FavoriteEditedActivity::class.java).putExtra("isCash", isCash))
        }

        /**
         * The save's outcome (ObserverDispatcher kind 7): LOADING shows the progress dialog, an
         * error shows its message, a success closes the editor.
         */
        @JvmStatic
        fun onLoadResult(activity: FavoriteEditedActivity, result: DataResult<*>) {
            activity.updateLoading(result, true)
            if (result.isSuccess) {
                activity.finish()
            }
        }
    }
}
