package com.bumptech.glide.load.engine;

import androidx.annotation.NonNull;

/**
 * Wraps a resource of a particular type.
 *
 * @param <Z> The type of data returned by this resource.
 */
public interface OoooO00<Z> {
  /** Returns the {@link Class} of the wrapped resource. */
  @NonNull
  Class<Z> o0OO00O0();

  /** Returns the wrapped resource.*/
  @NonNull
  Z get();

  /** Returns the size of the wrapped resource.*/
  int getSize();

  /** Cleans up and recycles internal resources. */
  void recycle();
}
