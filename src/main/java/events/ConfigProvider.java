/*
 * Wraps one value whose type depends on the constructor used, and each method casts value to the
 * type it needs, so a method only works on an instance built for it. accept forwards a Bundle to
 * an N6.a_2 handler, spreadInto appends to an ArrayList, and get reads a clock from an O7.a_2
 * provider to build an m5.b_2 with one setting per priority.
 */
package events;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ConfigProvider implements BundleListener, i5.b_2 {
    public final Object value;

    public ConfigProvider() {
        p5.b_2 instance = p5.b_2.a_2.a;
        this.value = instance;
    }

    public ConfigProvider(int capacity) {
        ArrayList list = new ArrayList(capacity);
        this.value = list;
    }

    public ConfigProvider(N6.a_2 onBundle) {
        this.value = onBundle;
    }

    public ConfigProvider(Q8.t_2 urlBase) {
        // The concatenation uses urlBase's toString, so value holds a String with the fixed path
        // appended.
        this.value = urlBase + "domain-assets/images/logo-hrz.svg";
    }

    public void accept(Bundle bundle) {
        ((N6.a_2)this.value).a(bundle);
    }

    /**
     * Appends the elements of an array, collection, iterable or iterator to the ArrayList held in
     * value; null and empty arrays add nothing.
     */
    public void spreadInto(Object arr) {
        if(arr == null) {
            return;
        }

        // Primitive arrays such as int[] are not Object[] and end up at the exception below.
        boolean isArray = arr instanceof Object[];
        ArrayList host = (ArrayList)this.value;
        if(isArray) {
            Object[] array = (Object[])arr;
            if(array.length <= 0) {
                return;
            }

            int size = host.size();
            // Example: 3 held elements and a 2-element array reserve room for 5 before anything is
            // added.
            host.ensureCapacity(size + array.length);
            Collections.addAll(host, array);
        }
        else if(arr instanceof Collection) {
            host.addAll(((Collection)arr));
        }
        else {
            if (arr instanceof Iterable) {
                Iterator iter = ((Iterable)arr).iterator();
                while (iter.hasNext()) {
                    Object addable = iter.next();
                    host.add(addable);
                }

                return;
            }

            // An Iterator is drained, so it is exhausted after this call.
            if (arr instanceof Iterator) {
                Iterator iter = (Iterator)arr;
                while (iter.hasNext()) {
                    Object addable = iter.next();
                    host.add(addable);
                }
                return;
            }

            Object[] tmp = new Object[1];
            tmp[0] = arr.getClass();
            UnsupportedOperationException ex = new UnsupportedOperationException("Don\'t know how to spread " + tmp[0]);
            throw ex;
        }
    }

    /**
     * Builds an m5.b_2 from the clock and a priority map: DEFAULT gets m5.c_2(30000, 86400000, no
     * flags), HIGHEST gets m5.c_2(1000, 86400000, no flags), and VERY_LOW gets 86400000 for both
     * values plus the DEVICE_IDLE flag.
     */
    public Object get() {
        p5.a_2 clock = (p5.a_2)((O7.a_2)this.value).get();
        HashMap configs = new HashMap();
        d5.d_2 priority = d5.d_2.DEFAULT;
        Set flags = Collections.emptySet();
        if(flags != null) {
            m5.c_2 defaultConfig = new m5.c_2(30000L, 86400000L, flags);
            configs.put(priority, ((m5.e_2.a_2)defaultConfig));
            d5.d_2 highest = d5.d_2.HIGHEST;
            Set flagSet = Collections.emptySet();
            if (flagSet != null) {
                m5.e_2.a_2 highestConfig = new m5.c_2(1000L, 86400000L, flagSet);
                configs.put(highest, highestConfig);
                priority = d5.d_2.VERY_LOW;
                Set veryLowFlags = (Set)Collections.emptySet();
                if (veryLowFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                else {
                    m5.e_2.b_2 deviceIdle = m5.e_2.b_2.DEVICE_IDLE;
                    m5.e_2.b_2[] flagArray = new m5.e_2.b_2[1];
                    flagArray[0] = deviceIdle;
                    // The flag set is copied into a HashSet and made unmodifiable before it is
                    // stored.
                    flagSet = new HashSet(Arrays.asList(flagArray));
                    veryLowFlags = Collections.unmodifiableSet(((Set)flagSet));
                    if(veryLowFlags == null) {
                        throw new NullPointerException("Null flags");
                    }

                    long maxDelay = 86400000;
                    m5.e_2.a_2 veryLowConfig = new m5.c_2(maxDelay, maxDelay, veryLowFlags);
                    configs.put(priority, veryLowConfig);
                    // The clock is fetched first but only checked here, after the map is built; a
                    // null clock throws NullPointerException.
                    if(clock != null) {
                        int configuredCount = configs.keySet().size();
                        int priorityCount = d5.d_2.values().length;
                        // Every d5.d_2 constant needs an entry, and only three are configured
                        // here, so an enum with four constants would throw IllegalStateException.
                        if (configuredCount >= priorityCount) {
                            new HashMap();
                            m5.b_2 schedulerConfig = new m5.b_2(clock, configs);
                            return schedulerConfig;
                        } else {
                            String s = "Not all priorities have been configured";
                            IllegalStateException illegalStateExcept = new IllegalStateException(s);
                            throw illegalStateExcept;
                        }
                    } else {
                        String s = "missing required property: clock";
                        NullPointerException nullPointerException = new NullPointerException(s);
                        throw nullPointerException;
                    }
                }
            } else {
                throw new NullPointerException("Null flags");
            }
        } else {
            throw new NullPointerException("Null flags");
        }
    }
}
