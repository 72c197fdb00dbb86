/*
 * Three unrelated routines share one field, owner, which each casts to its own type. The first
 * maps a key event to a numeric code, the second loads a cached JSON settings file, and the third
 * routes a message to a log channel by category and flags. None calls another, and an instance
 * works only for the routine whose type owner holds.
 */
package app.input;

import app.input2.Key;
import app.input2.KeyEventWrapper;
import app.input2.KeyHelper;
import app.state.AnalyticsService;
import app.state.LogChannel;
import app.state.LogChannels;
import app.state.SwitchMaps;

import android.util.Log;
import android.view.KeyEvent;

import functions.UnaryCallback;

import com.google.android.gms.internal.measurement.B6_2;

import io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.json.JSONObject;


// R8 merged these members of unrelated library classes into KeyEventProcessor (compose foundation's
// default key mapping, Crashlytics' cached settings reader, measurement log routing); moved out of it.
public final class KeyEventProcessorMerged implements KeyEventMapper {
    /**
     * Must hold a UnaryCallback for mapKeyCode, a File for readCachedSettings, or an
     * AnalyticsService for logEvent. Any other type makes that method's cast throw
     * ClassCastException.
     */
    public Object owner;

    /**
     * The callback test comes before the Ctrl and Shift tests. With the callback true, Ctrl never
     * matters; with it false, any Ctrl press returns 0 before Shift or plain keys are looked at.
     * Keys not listed give 0.
     */
    @Override
    public int mapKeyCode(KeyEvent keyEvent) {
        KeyEventWrapper commonKeyEvent = new KeyEventWrapper(keyEvent);
        // When the callback accepts the event and Shift is down, this branch always returns:
        // Shift+SPACE gives 47, and any other key gives 0 without reaching the later checks.
        if (((Boolean) ((UnaryCallback) this.owner).invoke(commonKeyEvent)).booleanValue() && keyEvent.isShiftPressed()) {
            long key = KeyHelper.keyOf(keyEvent.getKeyCode());
            return Key.sameKey(key, KeyCodes.SPACE) ? 47 : 0;
        }

        KeyEventWrapper keyEventWrapper = new KeyEventWrapper(keyEvent);
        // The callback is asked again with a fresh wrapper, so it runs twice for one event.
        // Example: callback true and no Shift gives 19 for TAB and 18 for ENTER.
        if (((Boolean) ((UnaryCallback) this.owner).invoke(keyEventWrapper)).booleanValue()) {
            long key = KeyHelper.keyOf(keyEvent.getKeyCode());
            if (Key.sameKey(key, KeyCodes.FORWARD) || Key.sameKey(key, KeyCodes.SELECT_ALL)) {
                return 17;
            }
            if (!Key.sameKey(key, KeyCodes.ENTER)) {
                if (Key.sameKey(key, KeyCodes.TAB)) {
                    return 19;
                }
                if (Key.sameKey(key, KeyCodes.BACK)) {
                    return 26;
                }
                if (Key.sameKey(key, KeyCodes.ESCAPE)) {
                    return 47;
                }
                if (Key.sameKey(key, KeyCodes.SPACE)) {
                    return 46;
                }
                return 0;
            }
            return 18;
        } else if (keyEvent.isCtrlPressed()) {
            return 0;
        } else {
            // With Shift, the arrow, page and home/end keys map to a second set of codes. For
            // example, Shift+LEFT gives 27 where LEFT alone gives 1.
            if (keyEvent.isShiftPressed()) {
                long key = KeyHelper.keyOf(keyEvent.getKeyCode());
                if (Key.sameKey(key, KeyCodes.LEFT)) {
                    return 27;
                }
                if (Key.sameKey(key, KeyCodes.RIGHT)) {
                    return 28;
                }
                if (Key.sameKey(key, KeyCodes.UP)) {
                    return 29;
                }
                if (Key.sameKey(key, KeyCodes.DOWN)) {
                    return 30;
                }
                if (Key.sameKey(key, KeyCodes.PAGE_UP)) {
                    return 31;
                }
                if (Key.sameKey(key, KeyCodes.PAGE_DOWN)) {
                    return 32;
                }
                if (Key.sameKey(key, KeyCodes.MOVE_HOME)) {
                    return 39;
                }
                if (Key.sameKey(key, KeyCodes.MOVE_END)) {
                    return 40;
                }
                return Key.sameKey(key, KeyCodes.SELECT_ALL) ? 18 : 0;
            }

            long key = KeyHelper.keyOf(keyEvent.getKeyCode());
            if (Key.sameKey(key, KeyCodes.LEFT)) {
                return 1;
            }
            if (Key.sameKey(key, KeyCodes.RIGHT)) {
                return 2;
            }
            if (Key.sameKey(key, KeyCodes.UP)) {
                return 11;
            }
            if (Key.sameKey(key, KeyCodes.DOWN)) {
                return 12;
            }
            if (Key.sameKey(key, KeyCodes.PAGE_UP)) {
                return 13;
            }
            if (Key.sameKey(key, KeyCodes.PAGE_DOWN)) {
                return 14;
            }
            if (Key.sameKey(key, KeyCodes.MOVE_HOME)) {
                return 7;
            }
            if (Key.sameKey(key, KeyCodes.MOVE_END)) {
                return 8;
            }
            if (Key.sameKey(key, KeyCodes.DELETE)) {
                return 44;
            }
            if (Key.sameKey(key, KeyCodes.FORWARD_DELETE)) {
                return 20;
            }
            if (Key.sameKey(key, KeyCodes.INSERT)) {
                return 21;
            }
            if (Key.sameKey(key, KeyCodes.CUT)) {
                // Codes are shared across keys: CUT here, Shift+SELECT_ALL and, with the callback
                // true, ENTER all give 18.
                return 18;
            }
            if (Key.sameKey(key, KeyCodes.PASTE_SHIFT)) {
                return 19;
            }
            if (Key.sameKey(key, KeyCodes.UNDO)) {
                return 17;
            }
            if (Key.sameKey(key, KeyCodes.TAB_KEY)) {
                return 45;
            }
            return 0;
        }
    }

    /**
     * Returns the parsed JSON, or null when the file is missing or reading or parsing throws;
     * failures are logged, not rethrown. Levels 3 and 2 are Android's DEBUG and VERBOSE.
     */
    public JSONObject readCachedSettings() {
        FileInputStream stream;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settingsJson = null;
        stream = null;
        try {
            File settingsFile = (File) this.owner;
            if (settingsFile.exists()) {
                stream = new FileInputStream(settingsFile);
                String settingsStr = StreamUtils.readFully(stream);
                settingsJson = new JSONObject(settingsStr);
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including the one where the file is missing and no stream was
            // opened.
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.");
        }
        return settingsJson;
    }

    public void logEvent(B6_2 category, String name, List params, boolean primary, boolean alternate) {
        final AnalyticsService analytics = (AnalyticsService) this.owner;
        LogChannel logger;

        // Categories whose ordinal the switch map does not list fall to defaultChannel. In the
        // second and third cases, primary true picks the primary channel whatever alternate is.
        switch (SwitchMaps.$SwitchMap$com$google$android$gms$internal$measurement$B6_2[category.ordinal()]) {
            case 1:
                logger = analytics.getChannels().firstChannel;
                break;
            case 2:
                LogChannels secondLevel = analytics.getChannels();
                if (primary) {
                    logger = secondLevel.secondPrimaryChannel;
                } else {
                    logger = alternate ? secondLevel.secondAltChannel : secondLevel.secondChannel;
                }
                break;
            case 3:
                LogChannels thirdLevel = analytics.getChannels();
                if (primary) {
                    logger = thirdLevel.thirdPrimaryChannel;
                } else {
                    logger = alternate ? thirdLevel.thirdAltChannel : thirdLevel.thirdChannel;
                }
                break;
            case 4:
                logger = analytics.getChannels().fourthChannel;
                break;
            default:
                logger = analytics.getChannels().defaultChannel;
                break;
        }

        // One to three parameters are passed on; with none or more than three, only the name is
        // logged. logTwo takes the name last, so parameters a, b call logTwo(a, b, name).
        switch (params.size()) {
            case 1:
                logger.logOne(name, params.get(0));
                break;
            case 2:
                logger.logTwo(params.get(0), params.get(1), name);
                break;
            case 3:
                logger.logThree(name, params.get(0), params.get(1), params.get(2));
                break;
            default:
                logger.log(name);
                break;
        }
    }
}
