/*
 * Interface of descriptor-based methods, one taking an element index, a SerializationStrategy and
 * a value.
 */
package cc;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface d_2 {
   void a(SerialDescriptor descriptor);

   void k(SerialDescriptor descriptor, int index, kotlinx.serialization.SerializationStrategy strategy, Object value);

   boolean o(SerialDescriptor descriptor);
}
