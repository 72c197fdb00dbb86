/*
 * Chooses, once during class initialisation, the RandomProvider held in provider, and exposes a
 * shared SerializableRandomFactory as defaultProvider.
 */
package app.random;

import app.random2.ThreadLocalRandomProvider;
import runtime.RuntimeEnvironment;
import sdk.BuildInfo;

import java.io.Serializable;

public abstract class RandomFactory {
    public static final SerializableRandomFactory defaultProvider = new SerializableRandomFactory();
    public static final RandomProvider provider;

    public static final class SerializableRandomFactory extends RandomFactory implements Serializable { }

    static {
        // Dereferencing environment throws NullPointerException if it is null, and it brings
        // RuntimeEnvironment in before the SDK level is read.
        RuntimeEnvironment.environment.getClass();
        Integer sdkLevel = BuildInfo.SdkVersion.sdkLevel;
        // Unknown SDK level or API 34+ uses the platform provider; older levels use the fallback.
        if (sdkLevel == null || sdkLevel.intValue() >= 34) {
            provider = new ThreadLocalRandomProvider();
        } else {
            provider = new ThreadLocalRandomSource();
        }
    }
}
