package app.runner;

/** A media timeline which can be controlled by the user. */
public interface PlaybackTimeline {

  /**
   * Sets whether the timeline is enabled.
   *
   * @param enabled Whether the timeline is enabled.
   */
  void setEnabled(boolean enabled);

  /**
   * Sets the duration of the timeline.
   *
   * @param durationUs Duration.
   */
  void setDuration(long durationUs);

  /**
   * Sets the position of the timeline.
   *
   * @param positionUs Position.
   */
  void setPosition(long positionUs);

  /**
   * Sets the buffered position of the timeline.
   *
   * @param bufferedPositionUs Buffered position.
   */
  void setBufferedPosition(long bufferedPositionUs);

  /**
   * Gets the preferred delay for updating the timeline.
   *
   * @return The preferred delay for updating the timeline.
   */
  long getPreferredUpdateDelay();
}
