/*
 * Rebuilds TestReportInfo objects from a Parcel through its Parcel constructor and allocates
 * arrays of that type when Android asks for them.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting;

import android.os.Parcel;
import android.os.Parcelable;

public final class TestReportInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    return new TestReportInfo(in);
  }

  @Override
  public final Object[] newArray(int size) {
    return new TestReportInfo[size];
  }
}
