/*
 * Abstract base whose subclasses implement newRandom to supply a Random.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomFactory {
    public abstract Random newRandom();
}
