/*
 * Carries a copy-trading follower's agreement flag and asset list through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same order: the Int first, then the
 * string list.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcel
import android.os.Parcelable

data class FollowerConfigEntity(
    val agreementFlag: Int,
    var assetList:List<String?>
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(agreementFlag)
            writeStringList(assetList)
        }
    }

    /**
     * Only a flag of exactly 1 counts as agreed, so 0, 2 or any other value gives false.
     */
    fun isAgreeFollowerProtocol() = agreementFlag==1

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowerConfigEntity> = Creator()
    }

    class Creator : Parcelable.Creator<FollowerConfigEntity> {
        override fun createFromParcel(parcel: Parcel): FollowerConfigEntity {
            return FollowerConfigEntity(
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<FollowerConfigEntity?> {
            val res = arrayOfNulls<FollowerConfigEntity>(size)
            return res
        }
    }
}
