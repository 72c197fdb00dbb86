/*
 * A value type holding a Clock and a map of SchedulerValue entries keyed by ValueKey; equality,
 * hashing and the text form are all built from these two fields.
 */
package app.scheduler;

import app.time.Clock;
import app.transport.ValueKey;

import java.util.Map;

public final class SchedulerConfig extends AbstractSchedulerConfig {
  public final Clock clock;

  public final Map<ValueKey, SchedulerValue> values;

  public SchedulerConfig(Clock clock, Map<ValueKey, SchedulerValue> values) {
    // The clock is checked first, so when both arguments are null the message names the clock.
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public final Clock clock() {
    return clock;
  }

  @Override
  public final Map<ValueKey, SchedulerValue> values() {
    return values;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AbstractSchedulerConfig, not only this class, is compared through its clock() and
    // values() accessors.
    if (o instanceof AbstractSchedulerConfig) {
      AbstractSchedulerConfig that = (AbstractSchedulerConfig) o;
      return clock.equals(that.clock()) && values.equals(that.values());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplication binds before XOR and int math wraps, so a clock hash of 0 gives 1000003 *
    // 1000003 = -721379959, which is then XORed with the values hash.
    return (clock.hashCode() ^ 1000003) * 1000003 ^ values.hashCode();
  }

  @Override
  public final String toString() {
    return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
  }
}
