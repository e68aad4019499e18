// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served here): no Dart runs;
// how a FlutterFragment would draw.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture
}
