package cc;

import kotlinx.serialization.descriptors.o;
import kotlinx.serialization.descriptors.p;

/**
 * Each single-value method takes one value. b takes a descriptor and returns a d_2.
 */
public interface f_2 {
   d_2 b(o descriptor);

   void c(p descriptor, int index);

   void d();

   void e(double value);

   void f(short value);

   void g(byte value);

   void h(boolean value);

   void i(float value);

   void j(char value);

   void l(int value);

   void m(kotlinx.serialization.b_2 strategy, Object value);

   void n(long value);

   void p(String value);
}
