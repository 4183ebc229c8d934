/*
 * Interface whose methods mostly take a SerialDescriptor and an element index and return one
 * value, with one method for each primitive type and for String. Two methods also take a kotlinx
 * serialization strategy and a previous value. The others take only a descriptor or nothing, and
 * one returns a SerializersModule.
 */
package cc;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface c_2 {
   double A(SerialDescriptor descriptor, int index);

   void a(SerialDescriptor descriptor);

   short c(SerialDescriptor descriptor, int index);

   float d(SerialDescriptor descriptor, int index);

   char f(SerialDescriptor descriptor, int index);

   long h(SerialDescriptor descriptor, int index);

   byte i(SerialDescriptor descriptor, int index);

   int j(SerialDescriptor descriptor, int index);

   kotlinx.serialization.modules.SerializersModule n();

   Object p(SerialDescriptor descriptor, int index, kotlinx.serialization.DeserializationStrategy strategy, Object previousValue);

   boolean s(SerialDescriptor descriptor, int index);

   String t(SerialDescriptor descriptor, int index);

   int w(SerialDescriptor descriptor);

   void x();

   Object z(SerialDescriptor descriptor, int index, kotlinx.serialization.SerializationStrategy strategy, Object previousValue);
}
