package app.camera.state;

/**
 * Empty class with no fields or methods of its own.
 */
public class MessageEvent { // 占位
}
