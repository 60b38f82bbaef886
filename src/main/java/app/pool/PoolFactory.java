/*
 * Builds object pools over androidx Pools.Pool that make objects on demand and reset them on
 * return. ResettingPool wraps an inner pool: acquire takes a pooled object or has the factory make
 * one, and release runs the resetter before handing the object back. For Poolable objects it also
 * flips the StateVerifier flag, marking them not released on acquire and released on release, so
 * holders of a stale reference can call throwIfReleased. List pools clear each list on return,
 * while wrapPool keeps object state through a shared no-op resetter.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class PoolFactory {

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool,
      @NonNull ObjectFactory<T> factory) {
    // The no-op resetter leaves Poolable objects as they are; only their verifier flag changes on
    // release.
    return createPool(pool, factory, PoolFactory.<T>getEmptyResetter());
  }

  @NonNull
  public static <T> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool, @NonNull ObjectFactory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new ResettingPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> Resetter<T> getEmptyResetter() {
    // One shared instance serves every T because reset never reads its argument.
    return (Resetter<T>) emptyResetter;
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size,
      @NonNull ObjectFactory<T> factory) {
    return wrapPool(new Pools.SynchronizedPool<T>(size), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    // Keeps up to 20 idle lists; SynchronizedPool locks so several threads can share it.
    return createListPool(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool(int size) {
    return createPool(new Pools.SynchronizedPool<List<T>>(size),
        new ObjectFactory<List<T>>() {
          @Override
          @NonNull
          public List<T> create() {
            return new ArrayList<T>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            object.clear();
          }
        });
  }

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  public interface ObjectFactory<T> {
    T create();
  }

  public interface Poolable {
    @NonNull
    StateVerifier getStateVerifier();
  }

  public static final class ResettingPool<T> implements Pools.Pool<T> {

    public final Pools.Pool<T> pool;
    public final ObjectFactory<T> factory;
    public final Resetter<T> resetter;

    public ResettingPool(@NonNull Pools.Pool<T> pool, @NonNull ObjectFactory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // The inner pool returns null when it holds no idle object, which triggers a fresh create.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Marked not released on every acquire, whether the object was pooled or newly made.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setReleased(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setReleased(true);
      }
      // Reset runs before the object goes back, so the next acquirer gets a cleared list rather
      // than old contents.
      resetter.reset(instance);
      // Returns the inner pool's answer; when the pool is full it returns false and the instance
      // is not kept.
      return pool.release(instance);
    }
  }

  private static final String TAG = "FactoryPools";

  public static final Resetter<Object> emptyResetter = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
      // Do nothing.
    }
  };
}
