/*
 * Declares an empty class with no fields or methods.
 */
package silica.xianyou.fallingshapes.model;

public class MainModel {
}
