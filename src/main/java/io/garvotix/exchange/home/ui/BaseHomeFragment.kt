/*
 * Serves as a base for home fragments. When its view is created, it loads initial dashboard data
 * and requests version and maintenance information into a DashBoardViewModel scoped to itself,
 * then observes both with UpdateMaintenanceObserver. After that it checks for an executable su
 * binary and, if one is found, shows RootDeviceDialog. showNotificationDialog shows
 * NotificationDialogFragment only when that dialog's own check allows it.
 */
package io.garvotix.exchange.home.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.home.ui.viewmodel.DashBoardViewModel
import io.garvotix.exchange.main.dialog.NotificationDialogFragment
import io.garvotix.exchange.main.dialog.RootDeviceDialog
import io.garvotix.exchange.utils.RxSchedulersHelper

import java.io.File

import app.display.ShellPermissionChecker
import app.network.ApiClientHolder

open class BaseHomeFragment() : BaseFragment(){

    lateinit var dashBoardViewModel: DashBoardViewModel


    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun showNotificationDialog() {
        if (NotificationDialogFragment.shouldShowNotificationPrompt()) {
            val args = Bundle()
            val notificationDialogFragment = NotificationDialogFragment()
            notificationDialogFragment.arguments = args
            notificationDialogFragment.show(
                childFragmentManager,
                "notification_dialog"
            )
        }
    }


    override fun onResume() {
        super.onResume()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment. dashBoardViewModel is lateinit and stays
        // unset until onViewCreated runs, so reading it earlier throws.
        dashBoardViewModel = ViewModelProvider(this).get(DashBoardViewModel::class.java)
        dashBoardViewModel.loadInitData(false)

        val disposable = ApiClientHolder.getService().getAndroidUpdate("1.0.9")
            .compose(RxSchedulersHelper.io_main())
            .subscribe(dashBoardViewModel.createObserver<Any>(dashBoardViewModel.versionData))
        dashBoardViewModel.loadMaintenanceInfo()

        // Observers attached after the requests still get their results, since LiveData keeps its
        // latest value and delivers it when the observer becomes active.
        dashBoardViewModel.maintenanceData.observe(viewLifecycleOwner, UpdateMaintenanceObserver(1, this))
        dashBoardViewModel.versionData.observe(viewLifecycleOwner, UpdateMaintenanceObserver(0, this))

        // Treat the device as rooted when an executable su binary is found
        val isRooted = if (File("/system/bin/su").exists() && ShellPermissionChecker.isExecutable("/system/bin/su"))
        true else if (File("/system/xbin/su").exists() && ShellPermissionChecker.isExecutable("/system/xbin/su"))
        true else {
            // This fallback scan uses File.canExecute, unlike the two checks above, and stops at
            // the first match. For example, "/sbin/" + "su" gives "/sbin/su".
            val checkPath = arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/")
            var suFound = false
            try {
                var i = 0
                while (i < checkPath.size) {
                    val path = checkPath[i]
                    val file = File("$path" + "su")
                    if (file.exists() && file.canExecute()) {
                        suFound = true
                        break
                    }
                    i++
                }
            } catch (e: Exception) {
                // An exception during the scan leaves suFound false, so the device then counts as
                // not rooted.
                e.printStackTrace()
            }
            suFound
        }
        if (isRooted){
            val args = Bundle()
            val rootDeviceDialog = RootDeviceDialog()
            rootDeviceDialog.arguments = args
            rootDeviceDialog.show(childFragmentManager,"root")
            return
        }
    }






}
