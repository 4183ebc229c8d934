/*
 * Parcelable.Creator that rebuilds PickerOptions through its Parcel constructor and makes typed
 * PickerOptions arrays of the requested size.
 */
package picker.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.configure.PickerOptions;

public final class PickerOptionsCreator
        implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new PickerOptions[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PickerOptions(parcel);
    }
}
