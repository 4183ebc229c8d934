package cc;

import kotlinx.serialization.descriptors.o;
import kotlinx.serialization.internal.u0_2;

/**
 * Each read takes a descriptor and an element index. p and z also take the value already held for
 * that element.
 */
public interface c_2 {
   double A(u0_2 descriptor, int index);

   void a(o descriptor);

   short c(u0_2 descriptor, int index);

   float d(u0_2 descriptor, int index);

   char f(u0_2 descriptor, int index);

   long h(o descriptor, int index);

   byte i(u0_2 descriptor, int index);

   int j(u0_2 descriptor, int index);

   ec.c_2 n();

   Object p(o descriptor, int index, kotlinx.serialization.a_2 strategy, Object previousValue);

   boolean s(o descriptor, int index);

   String t(o descriptor, int index);

   int w(o descriptor);

   void x();

   Object z(o descriptor, int index, kotlinx.serialization.b_2 strategy, Object previousValue);
}
