/*
 * Ties one listener registration to a DeliveryQueue. setHolder swaps the current holder, e
 * forwards the holder's payload to the dispatcher along with the pending flag, and release clears
 * that flag and removes the key from the queue. Both current and pending are guarded by the
 * session's monitor.
 */
package app.location;

public final class ListenerSession implements v5.n_2, Cancelable {

  public final DeliveryQueue manager;

  public v5.h_2 current;

  public final AttachmentReadyCallback dispatcher;

  public boolean  pending;

  public ListenerSession(
      DeliveryQueue manager, v5.h_2 registration,
      AttachmentReadyCallback dispatcher) {
    this.manager = manager;
    this.pending = true;
    this.current = registration;
    this.dispatcher = dispatcher;
  }

  @Override
  public final void release() {
        v5.h_2.a_2 key;
        // The key and flag are read under the lock, but manager.remove runs after it, so the queue
        // is never called while this monitor is held.
        synchronized (this) {
          this.pending = false;
          key = this.current.c;
        }
        if (key != null) {
          this.manager.remove(key, 2441);
        }
  }

  @Override
  public final synchronized v5.h_2 getHolder() {
    return this.current;
  }

  @Override
  public final synchronized void setHolder(
      v5.h_2 newer) {
    if (this.current == newer) {
      return;
    }
    v5.h_2 existing = this.current;
    existing.a();
    this.current = newer;
  }

  @Override
  public final void e(u5.a_2.e_2 key, Object resultHolder) {
    O5.j callback = (O5.j) resultHolder;
    ListenerStub stub = (ListenerStub) key;
    v5.h_2.a_2 payload;
    boolean pending;
    synchronized(this) {
        payload=this.current.c;
        pending = this.pending;
      this.current.a();
    }
    // A null payload answers the callback with false and skips dispatch. Otherwise the pending
    // flag snapshotted under the lock becomes dispatch's third argument.
    if (payload == null) {
      callback.a(false);
      return;
    }
    if (pending) {
      this.dispatcher.dispatch(stub, payload, true, callback);
      return;
    }
    this.dispatcher.dispatch(stub, payload, false, callback);
  }
}
