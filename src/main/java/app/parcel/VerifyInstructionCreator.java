/*
 * Parcelable.Creator for VerifyInstruction: it rebuilds an instance through VerifyInstruction's
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.entity.VerifyInstruction;

public final class VerifyInstructionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VerifyInstruction(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VerifyInstruction[size];
    }
}
