package cc;

import kotlinx.serialization.descriptors.o;

/**
 * k writes one element by index with a strategy and a value.
 */
public interface d_2 {
   void a(o descriptor);

   void k(o descriptor, int index, kotlinx.serialization.b_2 strategy, Object value);

   boolean o(o descriptor);
}
