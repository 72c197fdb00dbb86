/*
 * Wraps one untyped value whose meaning depends on the caller. For push and pop it is an int
 * max-heap stored in a list. For parseSettings it is a settings source, and for e it is a settings
 * request passed to a ListenerStub with a result callback. Each method casts data to the type it
 * needs, so calling one on a holder built for another use fails with ClassCastException.
 */
package app.location;

import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.Z1_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SettingsHolder implements v5.n_2 {

    public final Object data;

    public SettingsHolder(Object data) {
        this.data = data;
    }
    // Kind 3 holds a SparseArray, any other kind a list used as a heap.
    public SettingsHolder(int unused, int kind) {
        if (kind == 3) {
            SparseArray array = new SparseArray(10);

            this.data = array;
        } else {
            ArrayList list = new ArrayList();

            this.data = list;
        }
    }
    // Adds the value to the max-heap unless it equals the first or last element.
    public void push(int element) {
        List heap = (List) this.data;

        // Only the root and the last slot are compared, so a duplicate sitting elsewhere in the
        // heap is still added; pop later drains every copy that reaches the root.
        if (heap.isEmpty() || ((Number) heap.get(0)).intValue() != element && ((Number) heap.get(heap.size() - 1)).intValue() != element) {
            int index = heap.size();

            heap.add(element);

            while (index > 0) {
                // For index above 0 this yields the parent (index - 1) / 2, so 3 gives 1 and 2
                // gives 0.
                int parent_index = index + 1 >>> 1;

                parent_index--;

                int smallest_child = ((Number) heap.get(parent_index)).intValue();

                if (element <= smallest_child) {
                    break;
                }

                // Sift up. Pushing 7 into [5,3,4]: at index 3 the parent 1 holds 3, so 3 moves
                // down to slot 3. The parent 0 holds 5, so 5 moves to slot 1. 7 then lands at the
                // root, giving [7,5,4,3].
                heap.set(index, smallest_child);
                index = parent_index;

            }

            heap.set(index, element);
        }
    }
    // Removes and returns the top value, together with all copies of it.
    public int pop() {
        List heap = (List) this.data;

        // An empty heap throws instead of returning a value.
        if (heap.size() <= 0) {
            T.r_2.c("Set is empty".toString());
            throw null;
        }

            int smallest = ((Number) heap.get(0)).intValue();

            // Each pass refills the root from Q7.t_2.P(heap), drops the last slot and sifts down,
            // repeating while the new root still equals the popped value.
            while (!heap.isEmpty() && ((Number) heap.get(0)).intValue() == smallest) {

                heap.set(0, Q7.t_2.P(heap));
                heap.remove(heap.size() - 1);

                int heap_size = heap.size();

                // Only indexes below size / 2 have a left child 2i+1; the right child 2i+2 exists
                // only when it is below the size.
                int lane = heap.size() >>> 1;

            int index = 0;
            while (index < lane) {

                int current_existng_element = ((Number) heap.get(index)).intValue();

                int right_index = (index + 1) * 2;
                int left_index = right_index - 1;
                int left_element = ((Number) heap.get(left_index)).intValue();

                if (right_index < heap_size) {
                    int right_element = ((Number) heap.get(right_index)).intValue();

                    // With 2 at index 0, left 4 and right 6, the right child is larger and above
                    // 2, so they swap and sifting continues from index 2.
                    if (right_element > left_element) {

                        if (right_element <= current_existng_element) {
                            break;
                        }
                        heap.set(index, right_element);
                        heap.set(right_index, current_existng_element);
                        index = right_index;

                        continue;
                    }
                }

                if (left_element <= current_existng_element) {
                    break;
                }

                heap.set(index, left_element);
                heap.set(left_index, current_existng_element);
                index = left_index;
            }
        }
        return smallest;
    }

      public d7.c_2 parseSettings(JSONObject jsonData) {
          try {
              int version = jsonData.getInt("settings_version");
              d7.f_2 transform;
              // Only version 3 gets d7.j; any other version is logged and handled by d7.a_2. A
              // missing settings_version makes getInt throw JSONException, which rethrow passes on
              // unchecked.
              if (version != 3) {
                  Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
                  transform = new d7.a_2();
              } else {
                  transform = new d7.j();
              }
              return transform.a((Z1_2) this.data, jsonData);
          } catch (Throwable thrown) {
              throw rethrow(thrown);
          }
    }
    @Override
    public void e(u5.a_2.e_2 e2, Object resultHolder) {
        O5.j callback =
                    (O5.j) resultHolder;

        com.google.android.gms.location.k_2 settingsRequest =
                        (com.google.android.gms.location.k_2) this.data;

            u5.a_2 api = DeliveryQueue.API;
            ListenerStub stub = (ListenerStub) e2;
            stub.checkSettings(settingsRequest, callback);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (E) thrown;
    }
}
