/*
 * Android activity that hosts the Flutter UI, inheriting all FlutterActivity behavior unchanged.
 */
package com.soldador.shop.saas_shop_app;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
