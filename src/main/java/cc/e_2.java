/*
 * Interface of no-argument methods returning each primitive type and String, plus methods taking a
 * descriptor or a DeserializationStrategy. One of them returns a c_2.
 */
package cc;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface e_2 {
   byte B();

   short C();

   float D();

   double E();

   c_2 b(SerialDescriptor descriptor);

   boolean e();

   char g();

   int l();

   Object m(kotlinx.serialization.DeserializationStrategy strategy);

   void o();

   String q();

   long r();

   boolean u();

   int v(SerialDescriptor descriptor);
}
