/*
 * Contract for two float-to-float mappings, a and b.
 */
package o;

public abstract interface Cm
{
  public abstract float a(float value);
  
  public abstract float b(float value);
}
