// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served here): no Dart runs;
// the route the Flutter page would open first.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute;

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }
}
