/*
 * Reads a SignInEntity as an int, a string and an int, in that order. The !! throws if the string
 * was written as null.
 */
package calvavio

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.SignInEntity

class SignInEntityCreator : Parcelable.Creator<SignInEntity> {
    override fun createFromParcel(source: Parcel): SignInEntity {
        return SignInEntity(
            source.readInt(), source.readString()!!, source.readInt()
        )
    }

    override fun newArray(size: Int): Array<SignInEntity?> {
        return arrayOfNulls(size)
    }

}
