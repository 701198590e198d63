/*
 * Logs each eCPM report and forwards its adnName, slotId, ecpm, adRitType and extra unchanged to
 * SzkRetailSdk.reportECPM.
 */
package com.calvetec

import android.util.Log
import com.alralin.nounsdk.api.EcpmInfo
import com.alralin.nounsdk.api.IEcpmCallback

class NounHolderEcpmCallback : IEcpmCallback {
    override fun onEcpm(ecpmInfo: EcpmInfo) {
        Log.d("NounHolder", "ecpm: $ecpmInfo")
        //case : 上报ecpm

        SzkRetailSdk.reportECPM(ecpmInfo.adnName, ecpmInfo.slotId, ecpmInfo.ecpm, ecpmInfo.adRitType, ecpmInfo.extra)

    }
}
