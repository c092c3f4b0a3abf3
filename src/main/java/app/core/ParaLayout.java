/*
 * Immutable value holding a StaticLayout with its space before, space after and left margin, with
 * field-wise equality, hashing and a readable toString.
 */
package app.core;

import android.text.StaticLayout;

import java.util.Objects;

/** A laid-out paragraph with its spacing and left margin. */
public final class ParaLayout {
  public final StaticLayout layout;
  public final float spaceBefore;
  public final float spaceAfter;
  public final float marginLeft;

  public ParaLayout(
      StaticLayout layout,
      float spaceBefore,
      float spaceAfter,
      float marginLeft) {
    this.layout = layout;
    this.spaceBefore = spaceBefore;
    this.spaceAfter = spaceAfter;
    this.marginLeft = marginLeft;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ParaLayout)) {
      return false;
    }
    ParaLayout that = (ParaLayout) other;
    if (!Objects.equals(layout, that.layout)) {
      return false;
    }
    // Float.compare is used rather than == so that NaN equals NaN and 0.0 differs from -0.0, which
    // keeps equals consistent with Float.hashCode.
    if (Float.compare(spaceBefore, that.spaceBefore) != 0) {
      return false;
    }
    if (Float.compare(spaceAfter, that.spaceAfter) != 0) {
      return false;
    }
    return Float.compare(marginLeft, that.marginLeft) == 0;
  }

  @Override
  public int hashCode() {
    // The hash chains the fields in order: it starts from the layout's hash times 31, folds in
    // spaceBefore and then spaceAfter through StringFormat.mixFloat with 31, and finally adds
    // marginLeft's Float hash.
    int hash = layout.hashCode() * 31;
    int withBefore = StringFormat.mixFloat(spaceBefore, hash, 31);
    int withAfter = StringFormat.mixFloat(spaceAfter, withBefore, 31);
    return Float.hashCode(marginLeft) + withAfter;
  }

  @Override
  public String toString() {
    return "ParaLayout(layout=" + layout + ", spaceBefore=" + spaceBefore + ", spaceAfter=" + spaceAfter + ", marginLeft=" + marginLeft + ")";
  }
}
