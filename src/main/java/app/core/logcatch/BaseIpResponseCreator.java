/*
 * Lets Android rebuild BaseIpResponse objects from a Parcel through their Parcel constructor. It
 * also allocates arrays of the requested length, which start with null elements.
 */
package app.core.logcatch;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.core.logcatch.entity.BaseIpResponse;

public final class BaseIpResponseCreator
  implements Parcelable.Creator<BaseIpResponse>
{
  public BaseIpResponse createFromParcel(Parcel paramParcel)
  {
    return new BaseIpResponse(paramParcel);
  }
  
  public BaseIpResponse[] newArray(int paramInt)
  {
    return new BaseIpResponse[paramInt];
  }
}
