/*
 * Three shape preferences: no forced shape, a forced square, or a forced rectangle.
 */
package barcode;

public enum ShapeHint {
  FORCE_NONE,
  FORCE_SQUARE,
  FORCE_RECTANGLE;
}
