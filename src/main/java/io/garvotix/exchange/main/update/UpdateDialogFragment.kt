/*
 * Reads the UpdateEntity that create put into the arguments, derives from isForced whether the
 * dialog may be dismissed, and wires both buttons. The update button either starts
 * ApkDownLoadService with an ApkDownloadTaskInfo or opens the web download page in a browser. The
 * task names the APK URL, a file in the app's external downloads folder and that download page.
 */
package io.garvotix.exchange.main.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.HostManagerHolder
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogUpdateBinding
import io.garvotix.exchange.main.entitiy.ApkDownloadTaskInfo
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.utils.download.ApkDownLoadService
import io.fubit.exchange.R
import java.io.File

/**
 * Tells that a newer version exists (argument "update", an UpdateEntity). "Update" downloads the
 * APK the answer names (ApkDownLoadService), else opens the exchange's download page; a forced
 * update can't be put off.
 */
class UpdateDialogFragment : BaseDialogFragment() {
    lateinit var binding: DialogUpdateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null, which counts as not forced; only isForced == 1 forces the
        // update.
        val entity = arguments?.getSerializable("update") as UpdateEntity?
        val forced = entity != null && entity.isForced == 1
        isCancelable = !forced
        binding.tvTitle.setText(R.string.app_update_title)
        binding.tvContent.setText(if (forced) R.string.app_update_forced_content else R.string.app_update_content)
        binding.btnCancel.visibility = if (forced) View.GONE else View.VISIBLE
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnUpdate.setOnClickListener {
            val url = HostManagerHolder.getInstance().getWebUrl() + "download"
            // A null entity also lands here, because isNullOrEmpty is true for null, so the !!
            // below never sees null.
            if (entity?.downloadUrl.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                val task = ApkDownloadTaskInfo()
                task.apkUrl = entity!!.downloadUrl
                val dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // The file is named after the URL's last path segment, e.g. .../app-release.apk
                // gives app-release.apk, or update.apk when there is none.
                task.apkLocalPath = File(dir, Uri.parse(task.apkUrl).lastPathSegment ?: "update.apk").path
                task.h5DownPage = url
                requireContext().startService(Intent(requireContext(), ApkDownLoadService::class.java)
                    .putExtra(ApkDownLoadService.DO_WHAT, ApkDownLoadService.ACTION_DOWNLOAD)
                    .putExtra("taskInfo", task))
            }
            // A forced dialog stays open and keeps blocking, and its button can be tapped again.
            if (!forced) dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun create(entity: UpdateEntity): UpdateDialogFragment {
            val fragment = UpdateDialogFragment()
            fragment.arguments = Bundle().apply { putSerializable("update", entity) }
            return fragment
        }
    }
}
