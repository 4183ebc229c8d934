/*
 * Turns the int that RegisterType.writeToParcel writes, its ordinal, back into the enum constant
 * by indexing values(); an index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
 */
package io.garvotix.exchange.account.ui.regist.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class RegisterTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType[] types = RegisterContent.RegisterType.values();
        return types[parcel.readInt()];
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegisterContent.RegisterType[size];
    }
}
