// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served here): no Dart runs;
// the messenger between the app and Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
