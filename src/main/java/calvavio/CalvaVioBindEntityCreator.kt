/*
 * Rebuilds a CalvaVioBindEntity by reading two SignInEntity records back to back, and newArray
 * returns a null-filled array of the requested size.
 */
package calvavio

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.SignInEntity
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.CalvaVioBindEntity

class CalvaVioBindEntityCreator : Parcelable.Creator<CalvaVioBindEntity> {
    override fun createFromParcel(source: Parcel): CalvaVioBindEntity {
        // The first record read becomes the first constructor argument, so the writing side must
        // put the two records in that same order.
        return CalvaVioBindEntity(
            SignInEntity.CREATOR.createFromParcel(source),
            SignInEntity.CREATOR.createFromParcel(source)
        )
    }

    override fun newArray(size: Int): Array<CalvaVioBindEntity?> {
        return arrayOfNulls(size)
    }

}
