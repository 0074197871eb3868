package me.goldze.mvvmhabit.crash;

/**
 * Stand-in for the crash-screen settings of MVVMHabit (not served). The crash screen is not
 * rebuilt: the app turns it off (enabled(false)), so the settings change nothing.
 */
public class CaocConfig {
    public static class Builder {
        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            return this;
        }

        public Builder enabled(boolean enabled) {
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            return this;
        }

        public Builder errorDrawable(int errorDrawable) {
            return this;
        }

        public Builder restartActivity(Class<?> restartActivity) {
            return this;
        }

        public void apply() {
        }
    }
}
