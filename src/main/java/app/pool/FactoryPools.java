/*
 * Builds object pools on androidx Pools that fill themselves on demand. ManagedPool draws from an
 * inner SimplePool and calls a Factory when it is empty; on release it marks Poolable objects
 * recycled through their StateVerifier, runs a Resetter and returns the object to the inner pool,
 * and acquire() clears that mark again. createPool pairs a Poolable type with a no-op resetter,
 * and the list pools clear each list on release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    private static final String TAG = "FactoryPools";

    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }

    public interface Factory<T> {
        T create();
    }
    public interface Resetter<T> {
        void reset(T object);
    }

    private static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing
                }
            };

    private static <T extends Poolable> Pools.Pool<T> withDefaultResetter(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return create(pool, factory, FactoryPools.<T>noOpResetter());
    }
    private static <T> Pools.Pool<T> create(
            @NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        return new FactoryPools.ManagedPool<>(pool, factory, resetter);
    }

    @NonNull
    private static <T> Resetter<T> noOpResetter() {
        // One shared resetter serves every T because it never reads its argument, so the unchecked
        // cast cannot fail when it is called.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * Wraps an inner pool: acquire() never returns null; release() resets objects before return.
     */
    private static final class ManagedPool<T> implements Pools.Pool<T> {
        @NonNull
        private final Factory<T> factory;
        @NonNull
        private final Resetter<T> resetter;
        @NonNull
        private final Pools.Pool<T> pool;

        ManagedPool(
                @NonNull Pools.Pool<T> pool,
                @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null from the empty inner pool is replaced by a fresh object from the factory.
            T result = pool.acquire();

            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }

            // Clearing the recycled flag marks the object as in use, the reverse of the flag set
            // in release().
            if (result instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) result).getStateVerifier().setRecycled(false /*isReleased*/);
            }

            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) instance).getStateVerifier().setRecycled(true /*isReleased*/);
            }
            // The reset runs before the inner release, so the object is reset even when a full
            // SimplePool turns it away and this returns false.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }


    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int size,
            @NonNull Factory<T> factory) {
        return withDefaultResetter(new Pools.SimplePool<T>(size), factory);
    }


    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool(){
        // Keeps at most 20 cleared lists; releases beyond that are dropped, and later acquires
        // build new ArrayLists.
        return createListPool(20);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size){
        return create(new Pools.SimplePool<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> list) {
                        // Clearing drops the old elements so a reused list starts empty, while the
                        // ArrayList keeps its grown capacity.
                        list.clear();
                    }
                });
    }



}
