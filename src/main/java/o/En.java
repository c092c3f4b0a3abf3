/*
 * Declares an interface of single-letter members, mostly float, int and long getters and
 * one-argument setters, plus methods that take a DrawingSurface, an Outline with a long size, or a
 * density, layout direction, Dn and Function1. It also holds a shared MultiTypeHelper constant and
 * a default l that returns true.
 */
package o;

import android.graphics.Matrix;
import android.graphics.Outline;

import app.core.Density2;
import app.core.LayoutDirection;
import app.core.Function1;
import app.core.DrawingSurface;
import app.core.MultiTypeHelper;

// properties and operations of a drawing layer
public interface En {

    /**
     * As an interface field, a is implicitly public static final and is distinct from the method
     * a().
     */
    MultiTypeHelper a = MultiTypeHelper.INSTANCE_SEVEN;

    default boolean l() {
        return true;
    }

    float A();

    float B();

    int C();

    void D(long value);

    long E();

    void F(long value, int width, int height);

    float G();

    void H(boolean enabled);

    int I();

    float J();

    float a();

    void b();

    void c(float value);

    void d(float value);

    void e(float value);

    void f(int value);

    void g();

    void h(long value);

    void i(float value);

    void j();

    void k(float value);

    void m(float value);

    void n();

    float o();

    void p(DrawingSurface surface);

    Matrix q();

    void r(float value);

    float s();

    float t();

    void u(Density2 density, LayoutDirection direction, Dn drawing, Function1 context);

    long v();

    void w(long value);

    float x();

    void y(Outline outline, long size);

    float z();
}
