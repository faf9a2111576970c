/*
 * Computes where a damped spring is, and how fast it moves, a given time after a known position
 * and velocity, using the closed-form solution of the spring equation. Stiffness and damping ratio
 * set the constants; the roots or damped frequency they imply are computed once in sample and
 * cached until withStiffness clears the solved flag. sample needs finalPosition set first, and it
 * reuses one result object.
 */
package app.core.common.support.internal.misc;

public final class SpringSolver {

    /**
     * The square root of stiffness; the default stiffness 1500 gives about 38.73.
     */
    public double naturalFrequency = Math.sqrt(1500.0D);
    public double dampingRatio = 0.5D;
    public double startPosition;
    /**
     * Double.MAX_VALUE marks an unset rest position, and sample throws while it is unset.
     */
    public double finalPosition = Double.MAX_VALUE;
    public double startVelocity;
    /**
     * Every sample call returns this same object and the next call overwrites it, so callers must
     * read its values before sampling again.
     */
    public final SpringModel.SpringState result = new SpringModel.SpringState();
    public boolean solved = false;
    public double rootPositive;
    public double rootNegative;
    public double dampedFrequency;

    public SpringSolver() {
    }

    public SpringSolver(float finalPosition) {
        this.finalPosition = (double) finalPosition;
    }

    public SpringSolver withStiffness(float stiffness) {
        if (stiffness <= 0.0F) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        } else {
            this.naturalFrequency = Math.sqrt((double) stiffness);
            this.solved = false;
            return this;
        }
    }

    public SpringModel.SpringState sample(double position, double velocity, long deltaMillis) {
        if (!this.solved) {
            if (this.finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }

            // Above 1 the spring is overdamped, with two real decay rates; below 1 it oscillates
            // at the damped frequency, for example 38.73 * sqrt(1 - 0.25), about 33.54, with the
            // defaults.
            if (this.dampingRatio > 1.0D) {
                this.rootPositive = -this.dampingRatio * this.naturalFrequency + this.naturalFrequency * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0D);
                this.rootNegative = -this.dampingRatio * this.naturalFrequency - this.naturalFrequency * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0D);
            } else if (this.dampingRatio >= 0.0D && this.dampingRatio < 1.0D) {
                this.dampedFrequency = this.naturalFrequency * Math.sqrt(1.0D - this.dampingRatio * this.dampingRatio);
            }

            this.solved = true;
        }

        double deltaSeconds = (double) deltaMillis / 1000.0D;
        // The math works relative to the rest point so the solution decays toward 0; the result
        // adds finalPosition back.
        position -= this.finalPosition;
        double newPosition;
        double newVelocity;
        if (this.dampingRatio > 1.0D) {
            // Solves A + B = position and A*rootNegative + B*rootPositive = velocity;
            // 2.718281828459045 is e, so each Math.pow below is an exponential of rate times
            // elapsed seconds.
            double coeffB = (this.rootNegative * position - velocity) / (this.rootNegative - this.rootPositive);
            double coeffA = position - coeffB;
            newPosition = coeffA * Math.pow(2.718281828459045D, this.rootNegative * deltaSeconds) + coeffB * Math.pow(2.718281828459045D, this.rootPositive * deltaSeconds);
            newVelocity = coeffA * this.rootNegative * Math.pow(2.718281828459045D, this.rootNegative * deltaSeconds) + coeffB * this.rootPositive * Math.pow(2.718281828459045D, this.rootPositive * deltaSeconds);
        } else if (this.dampingRatio == 1.0D) {
            // Critical damping: position is (x0 + (v0 + w*x0) t) e^(-w t), where w is the natural
            // frequency.
            double coeffB = velocity + this.naturalFrequency * position;
            newPosition = (position + coeffB * deltaSeconds) * Math.pow(2.718281828459045D, -this.naturalFrequency * deltaSeconds);
            newVelocity = coeffB * Math.pow(2.718281828459045D, -this.naturalFrequency * deltaSeconds) + newPosition * -this.naturalFrequency;
        } else {
            double inverseFrequency = 1.0D / this.dampedFrequency;
            double coeffB = ((velocity + this.dampingRatio * this.naturalFrequency * position) * inverseFrequency);
            newPosition = Math.pow(2.718281828459045D, -this.dampingRatio * this.naturalFrequency * deltaSeconds)
                    * (position * Math.cos(this.dampedFrequency * deltaSeconds) + coeffB * Math.sin(this.dampedFrequency * deltaSeconds));
            newVelocity = Math.pow(2.718281828459045D, -this.dampingRatio * this.naturalFrequency * deltaSeconds)
                    * (-this.dampedFrequency * position * Math.sin(this.dampedFrequency * deltaSeconds) + this.dampedFrequency * coeffB * Math.cos(this.dampedFrequency * deltaSeconds))
                    + -this.naturalFrequency * newPosition * this.dampingRatio;
        }

        this.result.position = (float) (newPosition + this.finalPosition);
        this.result.velocity = (float) newVelocity;
        return this.result;
    }
}
