package registration;

/** The holder a ListenerRegistry keeps. */
public interface ListenerRegistration {
}
