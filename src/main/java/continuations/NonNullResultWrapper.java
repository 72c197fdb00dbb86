/*
 * Context-carrying continuation whose r hands the result to k_2.b and then returns it unchanged.
 */
package continuations;

import P7.k_2;

import T7.d_2;
import T7.f_2;

import V7.c_2;

public final class NonNullResultWrapper extends c_2 {
	

	public NonNullResultWrapper(d_2 continuation, f_2 coroutineContext) {
		super(continuation, coroutineContext);
	}

	@Override
	public final Object r(Object obj) {
		k_2.b(obj);
		return obj;
	}

}
