/*
 * Unchecked wrapper for an IOException, stored both as the fixed cause and as a reassignable
 * currentCause.
 */
package io;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
	
	public final IOException cause;
	public IOException currentCause;
	
	public WrappedIOException(IOException cause) {
		super(cause);
		this.cause = cause;
		this.currentCause = cause;
	}
	
}
