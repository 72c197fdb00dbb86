/*
 * Wraps a LocationRequest rebuilt from another: the constructor copies each field of the source
 * into a LocationRequest.a_2 builder, checking numeric fields against the rule in each message,
 * then applies a WorkSource built from the list and the force flags before building. equals,
 * hashCode and toString delegate to the built request, and only that request is parceled.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

@Deprecated
public final class LegacyLocationRequest extends x5.a_2 {
  public static final Parcelable.Creator<LegacyLocationRequest> CREATOR = new LegacyLocationRequestCreator();
  
  public final LocationRequest request;
  
  /**
   * request is dereferenced at once, so it must be non-null; a null workSources keeps the source's
   * value, while an empty list sets it to null.
   */
  public LegacyLocationRequest(LocationRequest request, ArrayList<w5.c_2> workSources, boolean forceMode, boolean forceThrottle, boolean forceFlag, boolean forceOption, long expiration) {
    int i = request.q;
    LocationRequest.a_2 builder = new LocationRequest.a_2(request.r, i);
    long minUpdateIntervalMillis = request.s;
    boolean valid = true;
    // -1 is accepted as the implicit value; any other negative, such as -5, makes the check fail.
    if (minUpdateIntervalMillis != -1L) {
      if (minUpdateIntervalMillis < 0L)
        valid = false; 
    } else {
      valid = true;
    } 
    w5.n_2.a("minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL", valid);
    builder.c = minUpdateIntervalMillis;
    long maxUpdateDelayMillis = request.t;
    if (maxUpdateDelayMillis >= 0L) {
      valid = true;
    } else {
      valid = false;
    } 
    w5.n_2.a("maxUpdateDelayMillis must be greater than or equal to 0", valid);
    builder.d = maxUpdateDelayMillis;
    long durationMillis = request.u;
    if (durationMillis > 0L) {
      valid = true;
    } else {
      valid = false;
    } 
    w5.n_2.a("durationMillis must be greater than 0", valid);
    builder.e = durationMillis;
    i = request.v;
    if (i > 0) {
      valid = true;
    } else {
      valid = false;
    } 
    w5.n_2.a("maxUpdates must be greater than 0", valid);
    builder.f = i;
    float minUpdateDistanceMeters = request.w;
    if (minUpdateDistanceMeters >= 0.0F) {
      valid = true;
    } else {
      valid = false;
    } 
    w5.n_2.a("minUpdateDistanceMeters must be greater than or equal to 0", valid);
    builder.g = minUpdateDistanceMeters;
    builder.h = request.x;
    builder.c(request.y);
    builder.b(request.z);
    i = request.A_3;
    // Throttle values 0, 1 and 2 pass; 3 fails, and the check receives it for the %d in the
    // message.
    if (i != 0 && i != 1) {
      valid = i == 2;
    } else {
      valid = true;
    } 
    w5.n_2.c(valid, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", i);
    builder.k = i;
    builder.l = request.B;
    builder.m = request.C;
    RequestOrigin origin = request.D;
    // Passes only when the origin is null or its source field is null.
    if (origin == null || origin.source == null) {
      valid = true;
    } else {
      valid = false;
    } 
    w5.n_2.b(valid);
    if (workSources != null) {
      WorkSource workSource;
      if (workSources.isEmpty()) {
        workSource = null;
      } else {
        workSource = new WorkSource();
        // Each item's q and r go in reflectively: through A5.i_2.b with both (a null r becomes
        // ""), else through A5.i_2.a with q alone; a failed invoke is logged and the loop
        // continues.
        for (w5.c_2 item : workSources) {
          i = item.q;
          if (A5.i_2.b != null) {
            String name = item.r;
            try {
              A5.i_2.b.invoke(workSource, new Object[] { Integer.valueOf(i), (name != null) ? name : "" });
            } catch (Exception exception) {
              Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", exception);
            } 
            continue;
          } 
          if (A5.i_2.a != null)
            try {
              A5.i_2.a.invoke(workSource, new Object[] { Integer.valueOf(i) });
            } catch (Exception exception) {
              Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", exception);
            }  
        } 
      }
      builder.m = workSource;
    }
    // Overrides run after all copying, so they win; a false flag leaves the copied value.
    if (forceMode)
      builder.b(1); 
    if (forceThrottle)
      builder.k = 2; 
    if (forceFlag)
      builder.l = true; 
    if (forceOption)
      builder.h = true; 
    // Long.MAX_VALUE means no override, matching the creator's default when field 14 is absent.
    if (expiration != Long.MAX_VALUE)
      builder.c(expiration); 
    this.request = builder.a();
  }
  
  @Override
  public final boolean equals(Object other) {
    if (other instanceof LegacyLocationRequest)
      return w5.m_2.a(this.request, ((LegacyLocationRequest)other).request); 
    return false;
  }
  
  @Override
  public final int hashCode() {
    return this.request.hashCode();
  }
  
  @Override
  public final String toString() {
    return this.request.toString();
  }
  
  /**
   * Only field 1 is written, so the creator rebuilds with null work sources, false flags and
   * Long.MAX_VALUE, which add no override.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = A.a_2.u(parcel, 20293);
    A.a_2.q(parcel, 1, this.request, flags);
    A.a_2.v(parcel, header);
  }
}
