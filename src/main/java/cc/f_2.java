/*
 * Interface of single-argument methods accepting each primitive type and String. Further methods
 * take a SerialDescriptor, or a SerializationStrategy with a value. One of them returns a d_2 for
 * a descriptor.
 */
package cc;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface f_2 {
   d_2 b(SerialDescriptor descriptor);

   void c(SerialDescriptor descriptor, int index);

   void d();

   void e(double value);

   void f(short value);

   void g(byte value);

   void h(boolean value);

   void i(float value);

   void j(char value);

   void l(int value);

   void m(kotlinx.serialization.SerializationStrategy strategy, Object value);

   void n(long value);

   void p(String value);
}
