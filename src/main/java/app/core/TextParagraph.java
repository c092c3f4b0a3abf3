/*
 * Contract for a text paragraph that exposes its line span, range, bounds, size and painting, plus
 * comparison with another paragraph through sameAs.
 */
package app.core;

import app.core.Function1;
import app.core.Zw;
import app.core.dK;
import app.core.hK;

public interface TextParagraph {
  boolean isEmpty();

  dK getBounds();

  dK getLastBounds();

  int getFirstLine();

  hK getRange();

  int getLineCount();

  dK getCurrentBounds();

  boolean sameAs(TextParagraph other);

  void paint(Function1 draw);

  dK getFirstBounds();

  int getLastLine();

  Zw measureRange(hK range);

  int getSize();
}
