package app.runner;

/**
 * A listener for scrubbing events.
 */
public interface TimeListener {

  /**
   * Called when a scrubbing operation starts.
   */
  void onScrubStart(long timeMs);

  /**
   * Called with a scrubbing position and a flag.
   */
  void onScrubPosition(long timeMs, boolean scrubbing);

  /**
   * Called when a scrubbing operation stops.
   */
  void onScrubStop(long timeMs);
}
