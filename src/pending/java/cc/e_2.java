package cc;

import kotlinx.serialization.descriptors.o;
import kotlinx.serialization.descriptors.p;

/**
 * Reads take no element index. b takes a descriptor and returns a c_2.
 */
public interface e_2 {
   byte B();

   short C();

   float D();

   double E();

   c_2 b(o descriptor);

   boolean e();

   char g();

   int l();

   Object m(kotlinx.serialization.a_2 strategy);

   void o();

   String q();

   long r();

   boolean u();

   int v(p descriptor);
}
