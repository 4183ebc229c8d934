/*
 * Holds a trader's status code, a Chinese declaration and nickname, and optional English ones. The
 * sign and nowNickName properties pick the text that fits the current locale, and the class is
 * Parcelable. The nullable English fields go through plain writeString and readString, so a null
 * survives the round trip, while the Chinese fields are read back with !!.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import io.garvotix.exchange.core.BMApplication
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R

data class TraderSignStatus(
    var status: Int,
    var declaration: String,
    var declarationEn: String?,
    var nickName: String,
    var nickNameEn: String?,
) : Parcelable {
    // Falls back to the default sign when no declaration is available
    val sign: String
        get() {
            return if (LocalManageUtil.isChinese()) {
                declaration
            } else {
                // In a non-Chinese locale, a null declarationEn goes straight to the default sign.
                // An empty one is caught by the check below, which also catches an empty Chinese
                // declaration.
                declarationEn ?: BMApplication.instance.getString(R.string.cp_trader_def_sign)
            }.let {
                if (TextUtils.isEmpty(it)) {
                    BMApplication.instance
                        .getString(R.string.cp_trader_def_sign)
                } else {
                    it
                }
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeString(declaration)
        out.writeString(declarationEn)
        out.writeString(nickName)
        out.writeString(nickNameEn)
    }

    /**
     * A non-Chinese locale falls back to the Chinese nickname only when nickNameEn is null; an
     * empty nickNameEn is returned as it is.
     */
    val nowNickName: String
        get() = if (LocalManageUtil.isChinese()) nickName else nickNameEn ?: nickName


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TraderSignStatus> = Creator()
    }

    class Creator : Parcelable.Creator<TraderSignStatus> {
        override fun createFromParcel(parcel: Parcel): TraderSignStatus {
            return TraderSignStatus(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TraderSignStatus?> {
            return arrayOfNulls(size)
        }

    }
}
