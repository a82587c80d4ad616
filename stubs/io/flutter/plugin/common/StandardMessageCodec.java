// Stand-in for Flutter's StandardMessageCodec: only a marker instance; nothing is encoded,
// because values pass between host and plugin as plain Java objects.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
