/*
 * Continuation whose r hands the result to k_2.b and then returns it unchanged.
 */
package continuations;

import P7.k_2;

import T7.d_2;

import V7.g_2;

public final class NonNullResultContinuation extends g_2 {

	public NonNullResultContinuation(d_2 continuation) {
		super(continuation);
	}

	@Override
	public final Object r(Object obj) {
		k_2.b(obj);
		return obj;
	}
	
}
