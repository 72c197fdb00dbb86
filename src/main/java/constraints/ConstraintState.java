/*
 * Closed set of outcomes for a constraint check: either satisfied or not met with an integer
 * reason. Callers tell them apart by type.
 */
package constraints;

public abstract class ConstraintState {

    public static final class ConstraintsNotMet extends ConstraintState {
        /**
         * Equality and hashCode both depend only on this value, so two instances with the same
         * reason are equal and share a hash equal to the reason itself.
         */
        public final int reason;

        public ConstraintsNotMet(int reason) {
            this.reason = reason;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConstraintsNotMet)) {
                return false;
            }
            return this.reason == ((ConstraintsNotMet) obj).reason;
        }

        @Override
        public final int hashCode() {
            return this.reason;
        }

        @Override
        public final String toString() {
            return "ConstraintsNotMet(reason=" + this.reason + ')';
        }
    }

    public static final class Satisfied extends ConstraintState {
        /**
         * Satisfied does not override equals, so comparisons rely on identity; use INSTANCE rather
         * than constructing new objects.
         */
        public static final Satisfied INSTANCE = new Satisfied();

        public Satisfied() {
        }
    }
}
