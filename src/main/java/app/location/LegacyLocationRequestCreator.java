/*
 * Reads a LegacyLocationRequest back from a Parcel by walking numbered fields up to the end
 * position from x5.b_2.m, keeping defaults for those absent, then calls the constructor with them.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LegacyLocationRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = x5.b_2.m(parcel);
    LocationRequest locationRequest = null;
    ArrayList workSources = null;
    // Long.MAX_VALUE and false flags are the values for which the constructor changes nothing.
    long expiration = Long.MAX_VALUE;
    boolean forceMode = false;
    boolean forceThrottle = false;
    boolean forceFlag = false;
    boolean forceOption = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header select the field, so fields may appear in any order.
      switch ((char)header) {
        default:
          x5.b_2.l(parcel, header);
          break;
        case 14:
          expiration = x5.b_2.j(parcel, header);
          break;
        // Field 13 is read and discarded.
        case 13:
          x5.b_2.c(parcel, header);
          break;
        case 12:
          forceOption = x5.b_2.g(parcel, header);
          break;
        case 11:
          forceFlag = x5.b_2.g(parcel, header);
          break;
        case 9:
          forceThrottle = x5.b_2.g(parcel, header);
          break;
        case 8:
          forceMode = x5.b_2.g(parcel, header);
          break;
        case 5:
          workSources = x5.b_2.e(parcel, header, w5.c_2.CREATOR);
          break;
        // Field 1 is required in practice: a null request makes the constructor throw
        // NullPointerException.
        case 1:
          locationRequest = x5.b_2.b(parcel, header, LocationRequest.CREATOR);
          break;
      } 
    } 
    x5.b_2.f(parcel, end);
    return new LegacyLocationRequest(locationRequest, workSources, forceMode, forceThrottle, forceFlag, forceOption, expiration);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new LegacyLocationRequest[size];
  }
}
