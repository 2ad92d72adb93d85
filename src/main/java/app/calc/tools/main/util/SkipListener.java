package app.calc.tools.main.util;

/**
 * Told when the splash ad is over and the next page may show.
 */
public interface SkipListener {
    /**
     * Called at once when no ad plays, otherwise when the ad ends.
     */
    void skipNextPager();
}
