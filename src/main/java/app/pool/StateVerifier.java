/*
 * Tracks whether a pooled object has been released so callers can fail fast when using it
 * afterwards. create returns the default implementation, whose volatile flag lets a release on one
 * thread be seen by a check on another.
 */
package app.pool;

import androidx.annotation.NonNull;

public abstract class StateVerifier {

  @NonNull
  public static StateVerifier create() {
    return new DefaultStateVerifier();
  }

  public abstract void throwIfReleased();

  public abstract void setReleased(boolean isReleased);

  public static class DefaultStateVerifier extends StateVerifier {

    public volatile boolean isReleased;

    public DefaultStateVerifier() {}

    @Override
    public void setReleased(boolean isReleased) {
      this.isReleased = isReleased;
    }

    @Override
    public void throwIfReleased() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
