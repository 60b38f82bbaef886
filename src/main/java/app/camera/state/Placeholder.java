/*
 * Empty public class with no fields, methods or constructors declared.
 */
package app.camera.state;

public class Placeholder { // 占位
}
