/*
 * Map keyed by object identity, with keys and values in parallel arrays kept sorted by
 * System.identityHashCode. Both get and put find entries through indexOf; put either overwrites a
 * found value or shifts later entries right to insert, doubling both arrays when they are full.
 * Distinct keys that share a hash sit next to each other and are told apart with ==.
 */
package collections;

import kotlin.collections.ArraysKt;

public final class IdentityArrayMap<Key, Value> {
	
   public Object[] keys;
   public int size;
   public Object[] values;

   public IdentityArrayMap() {
	  Object[] objArr = new Object[16];
	  this.keys = objArr;
	  objArr = new Object[16];
	  this.values = objArr;
   }

   // Binary search by identity hash; equal hashes are scanned linearly in both directions.
   // Returns the index of the key, or -(insertion point + 1) when absent.
   public final int indexOf(Object obj) {
	  int id = System.identityHashCode(obj);
	  int high = this.size - 1;
	  int low = 0;

	  while(low <= high) {
		 int mid = low + high >>> 1;
		 Object midKey = this.keys[mid];
		 int id1 = System.identityHashCode(midKey);
		 if (id1 < id) {
			 low = mid + 1;
			 continue;
		 }

		 if (id1 > id) {
			 high = mid - 1;
			 continue;
		 }

		 if (obj == midKey) {
			 return mid;
		 }

		 int size = this.size;

		 // Identity hashes can collide, so neighbours with the same hash are checked in both
		 // directions before the key counts as absent.
		 int i = mid - 1;
		 while(i > -1) {
			 Object keyAt = this.keys[i];
			 if (keyAt == obj) {
				 mid = i;
				 return mid;
			 }
			 if(System.identityHashCode(keyAt) != id) break;
			 i -= 1;
		 }

		 mid += 1;
		 while(true) {
			 if (mid < size) {
				 Object keyAt = this.keys[mid];
				 if (keyAt == obj) {
					 return mid;
				 }
				 id = System.identityHashCode(keyAt);
				 mid += 1;
				 if (id != id1) {
					 mid = -mid;
					 return mid;
				 }
				 continue;
			 }

			 mid = size + 1;
			 mid = -mid;
			 return mid;
		 }
	  }

	  // Example: with hashes 10, 20 and 30, a key hashing to 25 ends with low at 2, so the result
	  // is -3.
	  low += 1;
	  return -low;
   }

   public final Value get(Key obj) {
	  int i = this.indexOf(obj);
	  return i >= 0 ? (Value) this.values[i] : null;
   }

   public final void put(Object key, Value obj2) {
	  Object[] keys = this.keys;
	  Object[] values = this.values;
	  int size = this.size;
	  int i = this.indexOf(key);
	  if (i >= 0) {
		  values[i] = obj2;
		  return;
	  }
	  
	  i = -(i + 1);
	  boolean resize = size == keys.length;
	  Object[] arr = keys;
	  // The arrays start with 16 slots, so the 17th insert moves everything into 32-slot arrays.
	  if (resize) {
		  arr = new Object[size * 2];
	  }

	  int index = i + 1;
	  ArraysKt.copyInto(keys, arr, index, i, size);
	  if (resize) {
		  ArraysKt.copyInto(keys, arr, 0, 0, i);
	  }
	  arr[i] = key;
	  this.keys = arr;
	  arr = values;
	  if (resize) {
		  arr = new Object[size * 2];
	  }

	  ArraysKt.copyInto(values, arr, index, i, size);
	  if (resize) {
		  ArraysKt.copyInto(values, arr, 0, 0, i);
	  }
	  arr[i] = obj2;
	  this.values = arr;
	  this.size = size + 1;
   }
}
