/*
 * Holds a new SettingsState and an enabled flag that is always true.
 */
package settings;

public final class SettingsHolder {

    public final SettingsState state;
    public final boolean enabled;

    public SettingsHolder() {
        state = new SettingsState();
        enabled = true;
    }
}
