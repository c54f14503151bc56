/*
 * Loads a list of share functions through the advert provider found at a router path, tells the
 * caller whether any exist, and shows them in a bottom sheet on request. The constructor starts
 * the lookup, and showShareDialog does nothing until that lookup's callback has filled a non-empty
 * list. The sheet and its view binding are built once and reused, so handleActivityResult and
 * later shows all reach the same share view.
 */
package com.wellebex.advert.manager

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wellebex.advert.R
import com.wellebex.advert.databinding.HsDialogShareBinding
import com.wellebex.advert.providers.IAdvertProvider
import com.wellebex.advert.utils.AdvertUtils
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.netbus.response.advert.ShareFunctionRes
import com.wellebex.router.RouterFacade

class ShareManager(val activity: Activity, showShareCallback: (Boolean) -> Unit) {
    private var shareFunctions: List<ShareFunctionRes>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private val binding by lazy { HsDialogShareBinding.inflate(activity.layoutInflater) }

    /**
     * If the route does not resolve to an IAdvertProvider, the callback never runs and
     * shareFunctions stays null.
     */
    init {
        (RouterFacade.build(
            "/bizbridge/advert/provider"
        ).navigation() as? IAdvertProvider)?.fetchParamValue(activity, null, "PATIENTI_THIRD_PARTY_SHARE") { value ->
            shareFunctions = AdvertUtils.parseShareFunctions(value)
            showShareCallback.invoke(!shareFunctions.isNullOrEmpty())
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reading binding here inflates the layout even if no dialog has been shown yet.
        binding.funcView.shareContentManager.onActivityResult2(requestCode, resultCode, data)
    }

    fun showShareDialog(
        shareTitle: String?,
        shareContent: String?,
        shareImage: String?,
        shareTarget: String?
    ) {
        if (shareFunctions.isNullOrEmpty()) {
            return
        }
        // The functions are bound only when the sheet is first created; later calls just refresh
        // the share content below.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(activity)
            binding.closeButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    bottomSheetDialog?.dismiss()
                }
            })
            binding.funcView.setShareFunctions(shareFunctions)
            bottomSheetDialog?.setContentView(binding.root)
            bottomSheetDialog?.setOnShowListener {
                setBottomSheetBackground(it)
            }
        }
        binding.funcView.setShareContent(shareTitle, shareContent, shareImage, shareTarget)
        bottomSheetDialog?.show()
    }

    private fun setBottomSheetBackground(dialog: DialogInterface) {
        bottomSheetDialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.hs_shape_white_top_corner_r10)
    }
}
